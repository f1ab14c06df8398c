package platform

import random.RandomBase
import random.ThreadLocalRandom

/**
 * Supplies the default random source; a subclass picks a better one where the platform has it.
 */
open class RandomProviderSpi {

    open fun defaultRandom(): RandomBase = ThreadLocalRandom()
}
