package app.alarm.ui

import android.view.animation.AccelerateDecelerateInterpolator
import app.alarms.MissionItem
import app.detection.BootRestorer
import app.executor.DurationFactory
import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.ExtraStep
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.SelectMissionFragment

/**
 * The id selects the branch: 0 enables or dims the mission list, 1 rebuilds the list from a
 * mission list, and any other id rebinds the trailing item after a membership change.
 */
class SelectMissionCallback(
    private val fragment: SelectMissionFragment,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (id) {
            0 -> {
                val enable = arg as Boolean

                val list = fragment.binding!!.missionList
                list.isEnabled = enable

                // A disabled list is drawn at a quarter of full opacity.
                val alpha = if (enable) 1f else 0.25f
                // Before the first layout there is nothing on screen to animate, so the final
                // alpha is set at once.
                if (list.isLaidOut) {
                    list.animate()
                        .alpha(alpha)
                        .setDuration(250L)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()
                } else {
                    list.alpha = alpha
                }
                fragment.updateAlarm(DeferredAlarmAction(1, fragment, enable))
            }

            1 -> {
                val missions = arg as List<Mission>
                val items = ArrayList<Any>()
                val missionItems = ArrayList<MissionItem>()

                // Missions whose task id is not in DurationFactory.missionTasks are dropped, so
                // items can be shorter than missions.
                for (value in missions) {
                    val task = DurationFactory.missionTasks.firstOrNull {
                        it.id == value.missionTask
                    }
                    if (task != null) {
                        val missionTask = value.missionTask
                        // Unknown task types get a null label. OBJECT gets an empty label when no
                        // detectable object matches its extra.
                        val text = when (missionTask) {
                            "STEP" -> {
                                val stepMission =
                                    ExtraStep.fromExtra(value.extra)
                                // The count both picks the plural form and fills the placeholder,
                                // e.g. 1 picks the singular form and 5000 the plural.
                                fragment.resources.getQuantityString(
                                    R.plurals.mission_step_count,
                                    stepMission.stepCount,
                                    stepMission.stepCount
                                )
                            }
                            "SHAKE" -> {
                                val shakeMission =
                                    ExtraShake.fromExtra(value.extra)
                                fragment.resources.getQuantityString(
                                    R.plurals.mission_count,
                                    shakeMission.shakeCount,
                                    shakeMission.shakeCount
                                )
                            }
                            "MEMORY" -> {
                                fragment.resources.getQuantityString(
                                    R.plurals.mission_count,
                                    value.count,
                                    value.count
                                )
                            }
                            "MATH" -> {
                                fragment.resources.getQuantityString(
                                    R.plurals.mission_count,
                                    value.count,
                                    value.count
                                )
                            }
                            "OBJECT" -> {
                                val label = BootRestorer.detectableObjects.firstOrNull {
                                    it.id == value.extra
                                }?.let {
                                    fragment.getString(it.name)
                                } ?: ""
                                label
                            }
                            else -> null
                        }

                        val item = MissionItem(
                            2, value, task, text
                        )
                        missionItems.add(item)
                    }
                }

                items.addAll(missionItems)
                // The kind 1 item is always appended last, so the submitted list is never empty.
                // The membership branch looks for this item.
                items.add(MissionItem(1, null, null, null))
                fragment.adapter.submitList(items)
                // This checks the raw mission list, so it is false even when every mission was
                // dropped above.
                fragment.binding?.invalidateMissionsEnabled(missions.isEmpty())
                fragment.updateAlarm(DeferredAlarmAction(0, fragment, missions))
            }

            else -> {
                val status = arg as MembershipStatus
                val adapter = fragment.adapter
                val currentList = adapter.currentList

                // Rebind the trailing item (kind 1) after a membership change
                var footerIndex = -1
                // Only the first kind 1 item is rebound. If none is present, nothing is notified.
                for (i in currentList.indices) {
                    val item = currentList[i] as MissionItem
                    if (item.viewType == 1) {
                        footerIndex = i
                        break
                    }
                }
                if (footerIndex != -1) {
                    adapter.notifyItemChanged(footerIndex)
                }
            }
        }
    }
}
