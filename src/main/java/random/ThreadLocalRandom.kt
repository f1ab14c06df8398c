/*
 * Gives each calling thread its own lazily created Random, which the inherited nextInt calls use.
 */
package random

import java.util.Random

/**
 * A [ThreadLocal] wrapper around Java [Random].
 */
class ThreadLocalRandom : JavaRandom() {

    override fun getRandom(): Random = randomHolder.get()

    private val randomHolder = PerThreadRandom()

    private class PerThreadRandom : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
