package app.util.random

import java.util.Random

/** Hands out the Random to draw from. */
abstract class RandomSource {
    abstract fun impl(): Random
}
