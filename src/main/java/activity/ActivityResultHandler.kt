/*
 * Contract for an object that takes activity and permission results, reports the outcome through a
 * boolean callback, and is released by onDestroy.
 */
package activity

import android.content.Intent

interface ActivityResultHandler {
	fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?,
	)

	fun handleRequest(
		requestCode: Int,
		permissionsResult: Int?,
		otherCallback: () -> Unit
	)

	fun setCallback(callback: ((Boolean) -> Unit)?)

	fun setCancelListener(listener: (() -> Unit)?)

	fun onDestroy()

}
