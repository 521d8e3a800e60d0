// AndroidX fragment transaction (BackStackRecord) under its obfuscated name: j(...) replace, f() commit.
package t2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class a_2(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    /** replace */
    fun j(containerViewId: Int, fragment: Fragment, tag: String?) = apply { transaction.replace(containerViewId, fragment, tag) }

    /** commit */
    fun f(): Int = transaction.commit()
}
