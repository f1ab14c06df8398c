/*
 * Pairs a view-model class with the function that builds it from extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T : ViewModel>(val clazz: Class<T>, val initializer: (CreationExtras) -> T)
