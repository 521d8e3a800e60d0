/*
 * Handles a result value delivered back to one of six fragment screens, with index choosing the
 * branch that runs and the types that owner, target and value are cast to. Each branch first calls
 * c on the chain built from the owner fragment, passing the branch's result key. It then casts
 * value to an Alarm, Mission or Barcode and applies it to the target fragment's state. Any index
 * other than 0 to 4 takes the barcode branch, and a fragment or value of another type than the
 * branch expects makes its cast throw ClassCastException.
 */
package app.alarm.ui

import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.SelectMissionAddFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.onboarding.FirstMissionConfigFragment
import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment
import storage.MissionStorage
import storage.MissionStorageAction
import java.util.LinkedHashSet

/**
 * Owner is used only for the keyed c call at the start of each branch, and target is the fragment
 * that receives the value; in every branch both are cast to the same fragment class.
 */
class ResultCallback(
    private val owner: androidx.fragment.app.Fragment,
    private val target: androidx.fragment.app.Fragment,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                com.bumptech.glide.d_2.R(owner as EditAlarmFragment).g()?.b()?.c<Any>("KEY_ALARM_RESULT")
                val alarm = value as Alarm
                val fragment = target as EditAlarmFragment
                // copy() makes a new Alarm instance, so newAlarm is a separate object from the one
                // that was delivered.
                fragment.newAlarm = alarm.copy()
                fragment.updateMissionViews()
                fragment.updateAlarmOptionLabels()
            }
            1 -> {
                com.bumptech.glide.d_2.R(owner as SelectMissionAddFragment).g()?.b()?.c<Any>("KEY_RESULT_MISSION")
                val mission = value as Mission
                val fragment = target as SelectMissionAddFragment
                val navController = com.bumptech.glide.d_2.R(fragment)
                // The mission is passed on under the same key it arrived with; if l() or b()
                // returns null nothing is passed on, but q() still runs.
                navController.l()?.b()?.d(mission, "KEY_RESULT_MISSION")
                navController.q()
            }
            2 -> {
                com.bumptech.glide.d_2.R(owner as SelectMissionFragment).g()?.b()?.c<Any>("KEY_RESULT_MISSION")
                val mission = value as Mission
                val liveData = (target as SelectMissionFragment).missionsData
                val currentList = liveData.value
                // With no current value the merge starts from an empty ArrayList; otherwise it
                // works on the list built by A0 from the current one.
                val nextList = currentList?.let { source: List<Mission> ->
                    ll.h_2.A0(source) as MutableList<Mission>
                } ?: ArrayList<Mission>()

                // Merges by id: for [m1, m2] and a mission with m2's id, index 1 is replaced; a
                // new id is appended, so [m1, m2, m3]; if several entries share the id, only the
                // first is replaced.
                val existingIndex = nextList.indexOfFirst { it.id == mission.id }
                if (existingIndex != -1) {
                    nextList[existingIndex] = mission
                } else {
                    nextList.add(mission)
                }
                // A new list object is assigned, never the old one changed in place.
                liveData.value = nextList
            }
            3 -> {
                val fragment = target as FirstMissionConfigFragment
                com.bumptech.glide.d_2.R(owner as FirstMissionConfigFragment).g()?.b()?.c<Any>("KEY_RESULT_MISSION")
                val mission = value as Mission
                // Same hand-off as index 1: the mission is passed on under KEY_RESULT_MISSION
                // before q() is called.
                com.bumptech.glide.d_2.R(fragment).l()?.b()?.d(mission, "KEY_RESULT_MISSION")
                com.bumptech.glide.d_2.R(fragment).q()
            }
            4 -> {
                com.bumptech.glide.d_2.R(owner as FirstMissionSettingFragment).g()?.b()?.c<Any>("KEY_RESULT_MISSION")
                val mission = value as Mission
                val fragment = target as FirstMissionSettingFragment
                val vm = fragment.viewModel.value
                vm.mission = mission
                // Sets the mission on the view model first, then gives its missionTask to the
                // adapter.
                fragment.adapter.n(mission.missionTask)
            }
            else -> {
                com.bumptech.glide.d_2.R(owner as MissionBarcodeConfigFragment).g()?.b()?.c<Any>("KEY_BARCODE_RESULT")
                val barcode = value as Barcode
                val liveData = (target as MissionBarcodeConfigFragment).selectedBarcodeIds
                val currentIds = liveData.d() as Set<String>?
                // At most three barcodes are kept
                val nextIds: Set<String>? = currentIds?.let { source: Set<String> ->
                    LinkedHashSet(source).also { candidate ->
                        if (candidate.size < 3) {
                            candidate.add(barcode.id)
                        }
                    }
                }
                liveData.k(nextIds)
                // The storage task is queued even when the id was not added because of the limit
                // or a null set.
                MissionStorage.runTask(MissionStorageAction(0, barcode))
            }
        }
    }
}
