package app.alarm.ui

import android.view.View
import io.pelsalor.superalarm.fragment.AlarmsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the footer of the alarm list and sets its click listener.
 */
class AlarmsVisibilityCoroutine(private val fragment: AlarmsFragment, private val visible: Boolean) : suspend (CoroutineScope) -> Unit {
    /**
     * Fails when the binding is null, so this must run only while the fragment's view exists.
     */
    override suspend fun invoke(scope: CoroutineScope) { fragment.binding!!.footer.root.setVisibility(if (visible) View.VISIBLE else View.GONE)
        fragment.binding!!.footer.root.setOnClickListener(AlarmsClickHandler(fragment, 4)) }
}
