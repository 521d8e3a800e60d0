package rateapp

import kotlinx.coroutines.delay

class ActionAnimationLoop(
    private val fragment: RateAppFragment
) {

    /**
     * This never returns by itself. It ends only when its coroutine is cancelled, which happens at
     * one of the delays.
     */
    suspend fun run() {
        delay(2200L)
        // Each round plays actions 1 to 7 once each, in a new random order.
        val actions = (1..7).toMutableList()
        actions.shuffle()
        var iter = actions.iterator()
        if (iter.hasNext()) {
            delay(playAction(iter.next()))
        }

        while (true) {
            // Only move on to the next action while the fragment is resumed
            if (fragment.isResumed) {
                if (!iter.hasNext()) {
                    actions.shuffle()
                    iter = actions.iterator()
                    // continue checks isResumed again before playing from the reshuffled order.
                    continue
                }
                delay(playAction(iter.next()))
            } else {
                delay(1000L)
            }
        }
    }

    // Plays the marked segment of the given action and returns how long to wait for it, in ms
    private fun playAction(actionId: Int): Long {
        val peekabooView = fragment.binding!!.ratePeekaboo
        peekabooView.setMinAndMaxFrame("Action $actionId", "Action $actionId End", false)
        peekabooView.playAnimation()
        val fps = 30
        // The segment length in frames at 30 fps, plus a one-second pause. For example, 60 frames
        // gives 1000 + 2000 = 3000 ms.
        return (1000L + (peekabooView.maxFrame - peekabooView.minFrame) / fps.toFloat() * 1000).toLong()
    }
}
