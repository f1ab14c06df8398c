package random

import java.util.Random

/**
 * Base for random sources that delegate to the Java [Random] returned by [getRandom].
 */
abstract class JavaRandom : RandomBase() {

    override fun nextInt() = getRandom().nextInt()

    /**
     * Java Random throws IllegalArgumentException unless bound is positive.
     */
    override fun nextInt(bound: Int) = getRandom().nextInt(bound)

    abstract fun getRandom(): Random
}
