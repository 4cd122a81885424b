package app.random

import java.util.Random

/** Hands out the Random to use. */
abstract class RandomProvider {
    abstract fun getRandom(): Random
}
