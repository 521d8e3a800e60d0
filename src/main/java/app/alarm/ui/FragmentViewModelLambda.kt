/*
 * Groups several zero-argument callbacks in one class, chosen by kind. Kinds 0 and 1, and any kind
 * above 4, first try the c() result of the lazily resolved other. Kinds 2 and 3 act on a g5.m_2
 * state and return Unit, and kind 4 builds a file path. The secondary constructors fix kind at 3
 * or 2 and store only two of their arguments.
 */
package app.alarm.ui

import android.content.Context
import android.util.Log
import app.functions.NullaryFunction
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.fragment.WeatherFragment
import java.io.File

/** View-model factories, navigation callbacks and the preferences file location, selected by [kind]. */
class FragmentViewModelLambda(
    val kind: Int,
    val owner: Any,
    val other: Any,
) : kotlin.jvm.internal.k_2(0), NullaryFunction {
    /**
     * Stores state as owner and fragment as other.
     */
    constructor(entry: g5.j_2, state: g5.m_2, navigator: i5.f_2, fragment: t2.x_2) : this(3, state, fragment)

    constructor(owner: g5.m_2, other: g5.j_2, flag: Boolean) : this(2, owner, other)

    override fun invoke(): Any? {
        return when (kind) {
            // The return inside let leaves invoke early when other resolves to a j_2 whose c() is
            // non-null; only otherwise is the fragment's c() used.
            0 -> {
                ((other as kl.d_2).getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.c()?.let { factory ->
                    return factory
                }
                (owner as SelectRingtoneFragment).c()
            }
            1 -> {
                ((other as kl.d_2).getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.c()?.let { factory ->
                    return factory
                }
                (owner as WeatherFragment).c()
            }
            2 -> {
                (owner as g5.m_2).e(other as g5.j_2)
                Unit
            }
            3 -> {
                val state = owner as g5.m_2
                val fragment = other as t2.x_2
                // Calls state.b for every entry of state.f.a.g(), logging each one first when
                // i5.f_2.n() is true.
                for (entry in state.f.a.g() as Iterable<g5.j_2>) {
                    if (i5.f_2.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.b(entry)
                }
                Unit
            }
            4 -> {
                val context = owner as Context
                val name = (other as l2.b_2).a
                // A name of "settings" gives filesDir/datastore/settings.preferences_pb. Using
                // applicationContext keeps the path the same whichever context is passed.
                val fileName = "$name.preferences_pb"
                File(context.applicationContext.filesDir, "datastore/${fileName}")
            }
            else -> {
                ((other as kl.d_2).getValue() as androidx.lifecycle.f1_2).let { it as? androidx.lifecycle.j_2 }?.c()?.let { factory ->
                    return factory
                }
                (owner as MembershipUpgradeFragment).c()
            }
        }
    }
}
