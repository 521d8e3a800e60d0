/*
 * Supplies the Random obtained from its holder each time impl is called.
 */
package app.util.random

import java.util.Random

class RandomHolder : RandomSource() {

    private val random = ThreadLocalRandomHolder(0)

    override fun impl(): Random {
        return random.get() as Random
    }
}
