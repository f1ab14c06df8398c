package loader

import android.content.Context

/** Loads a native library of the app by name. */
object NativeLoader {
    @JvmStatic
    fun load(context: Context, libName: String) {
        System.loadLibrary(libName)
    }
}
