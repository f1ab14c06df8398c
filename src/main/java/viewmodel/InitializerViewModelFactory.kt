/*
 * Creates view models by matching the requested class exactly against the registered initializers,
 * so a subclass does not match. The one-argument create passes empty extras, and an unmatched
 * class throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

	fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
		// The last initializer registered for the class decides the result.
		return (initializers.fold<Initializer<*>, ViewModel?>(null) { acc, initializer ->
			if (initializer.clazz == modelClass) {
				initializer.initializer.invoke(extras) as? ViewModel
			} else {
				acc
			}
		} ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")) as T
	}
}
