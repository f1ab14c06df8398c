/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread uses its own generator.
 */
package app.random

import random.JavaRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : JavaRandom() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
