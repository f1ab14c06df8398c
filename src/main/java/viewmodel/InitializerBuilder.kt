/*
 * Collects class and initializer pairs in call order, because the factory lets the last matching
 * one win; build copies them into an array, so later additions do not reach a factory that was
 * already built.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
	private val initializers = mutableListOf<Initializer<*>>()

	fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
		this.initializers.add(Initializer(clazz.java, initializer))
	}

	fun build(): ViewModelProvider.Factory {
		return InitializerViewModelFactory(*initializers.toTypedArray())
	}
}
