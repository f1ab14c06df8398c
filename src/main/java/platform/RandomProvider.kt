package platform

import random.RandomBase

/**
 * Loads the default random source: the compat provider's when that class is present, else the plain one.
 */
object RandomProvider {

    fun loadImpl(): RandomBase = try {
        val provider = Class.forName("compat.ApiCompatProvider").getDeclaredConstructor().newInstance() as RandomProviderSpi
        provider.defaultRandom()
    } catch (e: Throwable) {
        RandomProviderSpi().defaultRandom()
    }
}
