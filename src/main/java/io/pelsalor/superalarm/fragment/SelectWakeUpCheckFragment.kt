/*
 * Edits the alarm's wake-up check. A switch sets isWakeUpCheckOn and enables the interval list,
 * which offers checks after 1, 3, 5 or 10 minutes. The list is built in one chain: a viewType 1000
 * row, a header, then one option row per interval whose value is the minutes as text. The chain
 * submits the list to the adapter and selects the row matching wakeUpCheckInterval.
 */
package io.pelsalor.superalarm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentSelectWakeUpCheckBinding
import ui.decor.GroupedItemDecoration
import insets.applyInsets
import io.pelsalor.superalarm.R
import options.ListItem
import app.alarm.ui.AlarmEditFragment
import ui.OptionAdapter

class SelectWakeUpCheckFragment : AlarmEditFragment() {
    private var binding: FragmentSelectWakeUpCheckBinding? = null
    val intervalAdapter = OptionAdapter(this, 1)
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectWakeUpCheckBinding.inflate(inflater, container, false)
        applyInsets(binding!!.root)
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.also {
            it.wakeUpSwitch.also {
                // The state is set before the listener is attached, so setting up the view does
                // not copy alarm.
                it.isChecked = alarm.isWakeUpCheckOn
                it.setOnCheckedChangeListener { _, isChecked ->
                    alarm = alarm.copy(isWakeUpCheckOn = isChecked)
                    intervalAdapter.setEnabled(isChecked)
                }
            }
            it.intervalsList.also {
                // The list's enabled state starts from the saved alarm and afterwards follows the
                // switch.
                intervalAdapter.setEnabled(alarm.isWakeUpCheckOn)
                it.adapter = intervalAdapter
                it.itemAnimator = null
                it.addItemDecoration(
                    GroupedItemDecoration(
                        it.context
                    )
                )
            }
            // The two leading rows put the first interval option at index 2.
            listOf(
                ListItem(
                    viewType = 1000,
                ),
                ListItem(
                    viewType = 1,
                    title = getString(R.string.wuc_select_check_interval),
                )
            )
                .plus(listOf(1, 3, 5, 10).map {
                    // The minute count is the id, the value, the plural quantity and the format
                    // argument alike.
                    ListItem(
                        id = it.toString(),
                        viewType = 2,
                        title = resources
                            .getQuantityString(
                                /*id =*/ R.plurals.minutes_later,
                                /*quantity =*/ it,
                                /*...formatArgs =*/ it,
                            ),
                        value = it.toString(),
                    )
                })
                .toList()
                .also {
                    intervalAdapter.submit(it)
                    // A wakeUpCheckInterval of 5 in [1000 row, header, 1, 3, 5, 10] matches index
                    // 4. A value not offered, such as 2, gives -1, and nothing is selected.
                    val index = it.indexOfFirst {
                        it.value ==
                            alarm.wakeUpCheckInterval.toString()
                    }
                    if (index >= 0) {
                        intervalAdapter.select(index)
                    }
                }
        }
    }
    
}
