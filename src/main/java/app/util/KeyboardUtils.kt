package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    /**
     * Hide soft input
     *
     * @param et : view to get windowToken from
     */
    @JvmStatic
    fun hideSoftInput(et: View?) {
        if (et == null) return
        val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(et.windowToken, 0)
    }

    /**
     * Hide soft input, then clear the text and the focus of the edit
     *
     * @param activity : activity
     * @param et : edit to get windowToken, the decor view is used if null
     */
    @JvmStatic
    fun clearAndHideSoftInput(activity: Activity?, et: EditText?) {
        try {
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = activity.window.peekDecorView()

                val tokenView = et ?: view
                imm.hideSoftInputFromWindow(tokenView.windowToken, 0)
                et?.run {
                    setText("")
                    clearFocus()
                }

            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Hide Soft Input and clear the focus of the edit
     *
     * @param activity : activity
     * @param et : edit to get windowToken, the decor view is used if null
     */
    @JvmStatic
    fun hideSoftInputAndClearFocus(activity: Activity?, et: EditText?) {
        try {
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = activity.window.peekDecorView()

                val tokenView = et ?: view
                imm.hideSoftInputFromWindow(tokenView.windowToken, 0)

                et?.run { clearFocus() }
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Show soft input alternative
     *
     * @param activity : activity
     * @param et : edittext view
     */
    @JvmStatic
    fun focusAndShowSoftInput(activity: Activity?, et: EditText?) {
        if (et != null) {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.requestFocus()
        }
        try {
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (ignored: Exception) {
        }

    }

    // The names callers use: with a view, hide from that view; with an activity, hide and clear the focus.
    @JvmStatic fun hideKeyboard(view: View?) = hideSoftInput(view)
    @JvmStatic fun hide(view: View?) = hideSoftInput(view)
    @JvmStatic fun hideKeyboard(activity: Activity?, view: View?) = hideSoftInputAndClearFocus(activity, view as? EditText)
    @JvmStatic fun hideSoftInput(activity: Activity?, view: View?) = hideKeyboard(activity, view)
    @JvmStatic fun closeSoftInput(activity: Activity?, view: View?) = hideKeyboard(activity, view)
    @JvmStatic fun closeKeyboard(activity: Activity?, view: View?) = hideKeyboard(activity, view)
    @JvmStatic fun showKeyboard(activity: Activity?, view: View?) = focusAndShowSoftInput(activity, view as? EditText)
    @JvmStatic fun showSoftInput(activity: Activity?, view: View?) = showKeyboard(activity, view)
    @JvmStatic fun show(activity: Activity?, view: View?) = showKeyboard(activity, view)
}
