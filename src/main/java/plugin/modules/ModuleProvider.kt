/*
 * Implements p_2 and l_2: d returns one new y3.a_2, and g ignores its arguments.
 */
package plugin.modules

import n7.d_2
import n7.l_2
import x3.m_2
import x3.p_2

class ModuleProvider : p_2, l_2 {
    override fun d() = arrayOf<m_2>(y3.a_2())
    override fun g(source: d_2, list: List<*>?) {}
}
