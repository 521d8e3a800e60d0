/*
 * Observes adapter data changes. For kind 1, each range change becomes a queued operation on the
 * target RecyclerView's d helper, and a layout update is scheduled only when that queue goes from
 * empty to one entry. Kind 0 reacts only to single-item inserts in a typing config fragment: it
 * either posts a deferred action for the new row or adds the inserted sentence's id to the
 * fragment's typing value. Other kinds ignore the callbacks or defer to the base class, except
 * onRangeInserted, which treats every nonzero kind like kind 1.
 */
package app.typing

import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import observer.DataObserver

class RecyclerViewObserver(
    val target: Any,
    val kind: Int,
) : DataObserver() {
    override fun onChanged(): Unit =
        when (kind) {
            // Unlike the range callbacks, a full data change queues no operation on d, and the
            // layout request is skipped when d.j() reports true.
            1 -> (target as RecyclerView).run {
                i(null)
                g1.f = true
                X(true)
                if (!d.j()) {
                    requestLayout()
                }
            }
            else -> Unit
        }

    override fun onRangeChanged(
        positionStart: Int,
        itemCount: Int,
        payload: Any?,
    ): Unit =
        when (kind) {
            1 ->
                (target as RecyclerView).run {
                    i(null)
                    val adapterHelper = d
                    // Empty ranges are dropped, so an itemCount of 0 queues nothing and schedules
                    // no update.
                    if (itemCount >= 1) {
                        adapterHelper.c.add(
                            adapterHelper.k(
                                4,
                                positionStart,
                                itemCount,
                                payload,
                            ),
                        )
                        // Each operation kind is also OR'd into a_3 as its own bit (4 here, 1
                        // insert, 2 remove, 8 move), so an insert followed by a change leaves a_3
                        // at 1 or 4 = 5.
                        adapterHelper.a_3 = adapterHelper.a_3 or 4
                        // While c already holds operations, new ones are only appended, so three
                        // changes in a row trigger a single postLayoutUpdate.
                        if (adapterHelper.c.size == 1) {
                            postLayoutUpdate()
                        }
                    }
                }
            else -> super.onRangeChanged(positionStart, itemCount, payload)
        }

    override fun onRangeInserted(
        positionStart: Int,
        itemCount: Int,
    ): Unit =
        when (kind) {
            0 -> (target as MissionTypingConfigFragment).run {
                typingLiveData.apply {
                    // Only single-row inserts are handled; batch inserts do nothing here.
                    if (itemCount == 1) {
                        // compareAndSet consumes the observerAttached flag once: the first single
                        // insert after the flag is set may only post a kind 0 DispatchRunnable,
                        // and later inserts take the else path.
                        if (observerAttached.compareAndSet(true, false)) {
                            if (binding!!.recyclerView.F(positionStart) == null) {
                                binding!!.recyclerView.post(DispatchRunnable(positionStart, 0, this@run))
                            }
                        } else {
                            val list = sentenceAdapter.currentList
                            list.getOrNull(positionStart)?.sentence?.let {
                                val old = value
                                if (old != null) {
                                    // sentenceIds is a Set, so an id that is already present
                                    // leaves it unchanged; when value is null, the insert is not
                                    // recorded.
                                    value = old.copy(sentenceIds = old.sentenceIds + it.id)
                                }
                            }
                            // Targets the last row, for example index 4 in a five-row list,
                            // whether or not a sentence was found at positionStart.
                            binding!!.recyclerView.g0(list.size - 1)
                        }
                    }
                }
            }
            else ->
                (target as RecyclerView).run {
                    i(null)
                    val adapterHelper = d
                    if (itemCount >= 1) {
                        adapterHelper.c.add(
                            adapterHelper.k(
                                1,
                                positionStart,
                                itemCount,
                                null,
                            ),
                        )
                        adapterHelper.a_3 = adapterHelper.a_3 or 1
                        if (adapterHelper.c.size == 1) {
                            postLayoutUpdate()
                        }
                    }
                }
        }

    override fun onRangeMoved(
        fromPosition: Int,
        toPosition: Int,
    ) =
        when (kind) {
            1 ->
                (target as RecyclerView).run {
                    i(null)
                    val adapterHelper = d
                    // A move onto the same position is ignored; for moves, k receives the
                    // destination in the count slot, so moving from 2 to 5 queues (8, 2, 5).
                    if (fromPosition != toPosition) {
                        adapterHelper.c.add(
                            adapterHelper.k(
                                8,
                                fromPosition,
                                toPosition,
                                null,
                            ),
                        )
                        adapterHelper.a_3 = adapterHelper.a_3 or 8
                        if (adapterHelper.c.size == 1) {
                            postLayoutUpdate()
                        }
                    }
                }
            else -> Unit
        }

    override fun onRangeRemoved(
        positionStart: Int,
        itemCount: Int,
    ) = when (kind) {
        1 ->
            (target as RecyclerView).run {
                i(null)
                val adapterHelper = d
                if (itemCount >= 1) {
                    adapterHelper.c.add(
                        adapterHelper.k(
                            2,
                            positionStart,
                            itemCount,
                            null,
                        ),
                    )
                    adapterHelper.a_3 = adapterHelper.a_3 or 2
                    if (adapterHelper.c.size == 1) {
                        postLayoutUpdate()
                    }
                }
            }
        else -> Unit
    }

    // Runs the pending update on the next animation frame when possible, otherwise requests a layout
    fun postLayoutUpdate() {
        (target as RecyclerView).run {
            // The animation-frame path returns early and leaves C0 untouched; only the fallback
            // sets it.
            if (v0 && u0) {
                postOnAnimation(l0)
                return
            }
            C0 = true
            requestLayout()
        }
    }
}
