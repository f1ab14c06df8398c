package extras

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Copies route params into a Bundle or an Intent: strings, numbers, booleans, Parcelables and
 * lists of strings or Parcelables as they are, any other object as its JSON text (the injector
 * parses it back into the field's type). Null values are left out.
 */
object BundleHelper {

    private val gson = Gson()

    fun addBundleExtras(bundle: Bundle, params: Map<String, Any?>?): Bundle {
        params?.forEach { (key, value) -> put(bundle, key, value) }
        return bundle
    }

    fun addExtras(intent: Intent, params: Map<String, Any?>?): Intent {
        return intent.putExtras(addBundleExtras(Bundle(), params))
    }

    private fun put(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            null -> {}
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is List<*> -> when {
                value.all { it is String } -> bundle.putStringArrayList(key, ArrayList(value.map { it as String }))
                value.all { it is Parcelable } -> bundle.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
                else -> bundle.putString(key, gson.toJson(value))
            }
            else -> bundle.putString(key, gson.toJson(value))
        }
    }
}
