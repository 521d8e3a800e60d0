/*
 * Maps AbstractMissionFragment's members onto abstract methods a subclass implements. Each
 * property read or hook call forwards to the matching method, so a subclass only supplies these
 * four; updateMenu adds nothing unless overridden.
 */
package app.typing

import android.view.Menu
import app.mission.ui.AbstractMissionFragment
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.mission.data.Mission
import yj.CacheRequest

/** AbstractMissionFragment under the names the typing config screen overrides. */
abstract class BaseMissionFragment : AbstractMissionFragment() {
    abstract fun getMissionType(): CacheRequest
    abstract fun createDefaultMission(): Mission
    abstract fun getSaveButton(): MaterialButton
    open fun updateMenu(menu: Menu) {}

    /**
     * Runs again on every read, so nothing is cached between reads.
     */
    override val viewModel: CacheRequest get() = getMissionType()
    override val defaultMission: Mission get() = createDefaultMission()
    override fun getActionButton(): MaterialButton = getSaveButton()
    override fun setupMenu(menu: Menu) = updateMenu(menu)
}
