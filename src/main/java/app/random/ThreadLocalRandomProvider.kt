package app.random

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun random(): Random {
        // ThreadLocalRandom.current() is bound to the calling thread, so the returned Random must
        // not be shared with or handed to other threads.
        return ThreadLocalRandom.current()
    }
}
