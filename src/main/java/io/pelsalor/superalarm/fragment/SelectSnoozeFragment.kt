/*
 * Edits the alarm's snooze settings: a switch, a list of snooze intervals in minutes and a list of
 * repeat counts, each backed by its own SnoozeAdapter. Both lists are built the same way. A header
 * row goes at position 0, followed by option rows whose id and value are the number as text. The
 * list is then submitted, and the row whose value matches the alarm's current setting is selected.
 * The switch writes isSnoozeOn into alarm and enables or disables both adapters together.
 */
package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentSelectSnoozeBinding
import ui.decor.GroupedItemDecoration
import insets.applyInsets
import io.pelsalor.superalarm.R
import options.ListItem
import app.alarm.ui.AlarmEditFragment
import ui.SnoozeAdapter

class SelectSnoozeFragment : AlarmEditFragment() {
    private var binding: FragmentSelectSnoozeBinding? = null
    /**
     * Both adapters are created with the fragment, so they are set up again each time the view is
     * created.
     */
    val intervalAdapter = SnoozeAdapter(this, 0)
    val repeatAdapter = SnoozeAdapter(this, 1)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectSnoozeBinding.inflate(inflater, container, false)
        applyInsets(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the data-binding layout the alarm as it stands when the view is created.
        binding!!.also { it ->
            it.alarm = alarm
            it.intervalsList.also {
                // Enabled state comes from the saved alarm before the adapter is attached, so the
                // first layout already reflects it.
                intervalAdapter.setEnabled(alarm.isSnoozeOn)
                it.adapter = intervalAdapter
                // With no item animator, selection and enable changes redraw rows without
                // animation.
                it.itemAnimator = null
                it.addItemDecoration(
                    GroupedItemDecoration(
                        it.context,
                    )
                )
            }
            // Each option uses the minute count as its id and value, and as both the plural
            // quantity and the format argument of its title.
            val intervalItems = listOf(1, 3, 5, 10, 30)
                .map {
                    ListItem(
                        id = it.toString(),
                        viewType = 2,
                        title = resources
                            .getQuantityString(
                                /*id =*/ R.plurals.snooze_interval_minutes,
                                /*quantity =*/ it,
                                /*...formatArgs =*/ it,
                            ),
                        value = it.toString(),
                    )
                }.toMutableList()
            // Inserting the header at index 0 shifts every option down by one, so the selection
            // index is looked up in this final list.
            intervalItems.add(
                0,
                ListItem(
                    viewType = 1,
                    title = getString(R.string.snooze_interval),
                )
            )
            intervalAdapter.submit(intervalItems)
            // For a snoozeInterval of 5 in [header, 1, 3, 5, 10, 30], the match is at index 3. The
            // header has no value, so it never matches.
            val index = intervalItems
                .indexOfFirst {
                    it.value ==
                            alarm.snoozeInterval.toString()
                }
            // An interval not offered here, such as 7, gives -1, and no row is selected.
            if (index >= 0) {
                intervalAdapter.select(index)
            }
            it.repeatsList.also {
                repeatAdapter.setEnabled(alarm.isSnoozeOn)
                it.adapter = repeatAdapter
                it.itemAnimator = null
                it.addItemDecoration(
                    GroupedItemDecoration(
                        it.context,
                    )
                )
            }
            // Same layout as the interval list, with -1 as the first option.
            val repeatItems = listOf(-1, 1, 3, 5, 10)
                .map {
                    ListItem(
                        id = it.toString(),
                        viewType = 2,
                        // -1 stands for repeating without limit
                        title = if (it == -1) {
                            resources
                                .getString(
                                    /*id =*/ R.string.snooze_repeat_forever,
                                )
                        } else {
                            resources
                                .getQuantityString(
                                    /*id =*/ R.plurals.snooze_repeat_count,
                                    /*quantity =*/ it,
                                    /*...formatArgs =*/ it,
                                )
                        },
                        value = it.toString(),
                    )
                }.toMutableList()
            repeatItems.add(
                0,
                ListItem(
                    viewType = 1,
                    title = getString(R.string.snooze_repeat),
                )
            )
            repeatAdapter.submit(repeatItems)
            // A snoozeRepeatCount of -1 matches index 1, right after the header, and a count of 10
            // matches index 5.
            val updatedIndex = repeatItems
                .indexOfFirst {
                    it.value ==
                            alarm.snoozeRepeatCount.toString()
                }
            if (updatedIndex >= 0) {
                repeatAdapter.select(updatedIndex)
            }
            // The switch only updates alarm and the two adapters; both lists keep their submitted
            // items and selection.
            it.snoozeSwitch.setOnCheckedChangeListener { _, isChecked ->
                alarm = alarm.copy(isSnoozeOn = isChecked)
                intervalAdapter.setEnabled(isChecked)
                repeatAdapter.setEnabled(isChecked)
            }
        }
    }
}
