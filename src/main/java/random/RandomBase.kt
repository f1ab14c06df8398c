package random

import platform.RandomProvider
import java.io.Serializable

/**
 * Base class for sources of random integers.
 */
abstract class RandomBase {

    abstract fun nextInt(): Int
    abstract fun nextInt(bound: Int): Int

    /**
     * Shared instance that delegates to the implementation supplied by [RandomProvider].
     */
    companion object DefaultRandom : RandomBase(), Serializable {

        /**
         * Loaded once when the companion initializes; every call delegates to it.
         */
        private val implementation: RandomBase = RandomProvider.loadImpl()

        override fun nextInt(bound: Int) = implementation.nextInt(bound)
        override fun nextInt() = implementation.nextInt()

        // Deserializes back to the shared instance.
        private fun writeReplace(): Any = SerialHolder

        /**
         * Written in place of DefaultRandom, so the loaded implementation is never serialized.
         */
        private object SerialHolder : Serializable {
            private fun readResolve(): Any = DefaultRandom
        }
    }
}
