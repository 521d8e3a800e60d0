// Shim for androidx.fragment.app.Fragment under its obfuscated name: the lifecycle callbacks the
// screens override by short names (H onCreateView, S onViewCreated, P onSaveInstanceState,
// J onDestroyView) and short getters (o context, X requireArguments, Y requireContext).
package t2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class x_2 : Fragment() {
    /** Set when onDestroyView has reached this class (the base class's "called" flag). */
    @JvmField
    var G0: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        H(inflater, container, savedInstanceState)

    open fun H(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? =
        super.onCreateView(inflater, viewGroup, bundle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        S(view, savedInstanceState)
    }

    open fun S(view: View, bundle: Bundle?) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        P(outState)
    }

    open fun P(bundle: Bundle) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        J()
    }

    open fun J() {
        G0 = true
    }

    fun o(): Context? = context

    fun X(): Bundle = requireArguments()

    fun Y(): Context = requireContext()
}
