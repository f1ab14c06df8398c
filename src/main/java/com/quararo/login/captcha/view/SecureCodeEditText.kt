/*
 * A four-slot code entry built from a hidden input field and four labels. Each character typed
 * into the field is moved into `codes`, and the field is emptied again. Every change to `codes`
 * goes through showCode. It redraws the labels for the current count, puts a blinking cursor in
 * the next empty slot, then reports through InputListener: onSuccess at four entries and
 * onInputChanged otherwise. A clipboard listener, registered during construction, fills all four
 * slots when the copied text starts with four digits. On detach that listener is removed and the
 * blink is cancelled; on attach the blink restarts if the code is still incomplete.
 */
package com.quararo.login.captcha.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.ArrayList
import java.util.regex.Pattern
import app.login.R
import com.quararo.login.api.databinding.EditInputBinding

class SecureCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    /**
     * Entries in typing order, normally one character each. The text watcher stops adding at four,
     * and showCode only draws sizes 0 to 4.
     */
    private val codes = ArrayList<String>()
    private var imm: InputMethodManager? = null
    private var cm: ClipboardManager? = null
    /**
     * An ARGB int. updateCursor splits it into RGB channels and animates only the alpha.
     */
    private var cursorColor: Int = 0

    /**
     * The current cursor blink. updateCursor cancels the old one before replacing it, so the
     * cursor leaves the previous label when it moves on.
     */
    private var animator: Animator? = null

    private var onInputListener: InputListener? = null

    private var _binding: EditInputBinding? = null

    /**
     * Throws if read before loadView sets `_binding`; init calls loadView, so it is set once
     * construction finishes.
     */
    private val binding get() = _binding!!

    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null

    init {
        // Must come before loadView, because loadView → setCaptchaCode0 → updateCursor reads
        // cursorColor to build the first blink.
        cursorColor = ContextCompat.getColor(context, R.color.uBlue)
        loadView()
    }

    interface InputListener {
        fun onSuccess(captcha: String)
        fun onInputChanged(captcha: String)
    }

    private fun getClipboardData() {
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm?.let {
            listener = ClipboardManager.OnPrimaryClipChangedListener {
                try {
                    val data = cm?.primaryClip
                    // A null clip text becomes the string "null" through toString(). It passes the
                    // length check but fails the digit pattern below.
                    val text = data?.getItemAt(0)?.text.toString().trim()
                    if (!TextUtils.isEmpty(text) && text.length > 3) {
                        // Only the first four characters must be digits, and anything may follow.
                        // "1234 is your code" fills 1, 2, 3, 4; "12a4" is ignored.
                        val p = Pattern.compile("^[0-9]{4}.*")
                        val matches = p.matcher(text).matches()
                        if (matches) {//是验证码
                            codes.clear()
                            for (i in 0 until 4) {
                                if (matches) {
                                    // Fills `codes` and the label together. setCaptcha(3) stops
                                    // the cursor, and showCode then redraws via setCaptchaCode4
                                    // and reports onSuccess.
                                    codes.add(text[i].toString().trim())
                                    setCaptcha(i, text[i].toString())
                                }
                            }
                            showCode()
                        }
                    }
                } catch (error: Exception) {
                    // Any failure is only logged, and `codes` is left as it was when the error
                    // happened.
                    Log.e("PhoneCodeView", "error:$error")
                }
            }
            it.addPrimaryClipChangedListener(listener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cm?.removePrimaryClipChangedListener(listener)
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // `isStarted == false` is false when animator is null, so nothing starts before a cursor
        // exists, and nothing starts once all four slots are filled.
        if (codes.size < 4 && animator?.isStarted == false) {
            animator?.start()
        }
    }

    fun setOnInputListener(onInputListener: InputListener) {
        this.onInputListener = onInputListener
    }

    private fun loadView() {
        // Attaches the layout to this view; every later step reads `binding`, so this must run
        // first.
        _binding = EditInputBinding.inflate(LayoutInflater.from(context), this, true)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs both binding and cursorColor. It shows the empty state with the cursor in slot
        // one.
        setCaptchaCode0()
        initEvent()
        showSoftInput()
        getClipboardData()
    }

    fun clearCode() {
        codes.clear()
        showCode()
    }

    private fun clearText(view: TextView) {
        view.text = ""
    }

    /**
     * Writes a single label without touching `codes`. Index 3 stops the cursor because no slot is
     * left; indices outside 0..3 are ignored.
     */
    private fun setCaptcha(index: Int, code: String) {
        when (index) {
            0 -> {
                binding.labelOne.text = code
            }
            1 -> {
                binding.labelTwo.text = code
            }
            2 -> {
                binding.labelThree.text = code
            }
            3 -> {
                binding.labelFour.text = code
                animator?.removeAllListeners()
                animator?.cancel()
            }
        }
    }

    private fun setCaptchaCode0() {
        updateCursor(binding.labelOne)
        clearText(binding.labelTwo)
        clearText(binding.labelThree)
        clearText(binding.labelFour)
    }

    /**
     * The colour is reset to black because the blink left alpha-faded colours on labels the cursor
     * passed through. updateCursor then puts "|" in the next slot.
     */
    private fun setCaptchaCode1() {
        binding.labelOne.text = codes[0]
        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        updateCursor(binding.labelTwo)
        clearText(binding.labelThree)
        clearText(binding.labelFour)
    }

    private fun setCaptchaCode2() {
        binding.labelOne.text = codes[0]
        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelTwo.text = codes[1]
        binding.labelTwo.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        updateCursor(binding.labelThree)
        clearText(binding.labelFour)
    }

    private fun setCaptchaCode3() {
        binding.labelOne.text = codes[0]
        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelTwo.text = codes[1]
        binding.labelTwo.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelThree.text = codes[2]
        binding.labelThree.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        updateCursor(binding.labelFour)
    }

    /**
     * All slots are filled, so the blink is cancelled and labelFour keeps the black set above.
     */
    private fun setCaptchaCode4() {
        binding.labelOne.text = codes[0]
        binding.labelOne.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelTwo.text = codes[1]
        binding.labelTwo.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelThree.text = codes[2]
        binding.labelThree.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        binding.labelFour.text = codes[3]
        binding.labelFour.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
        animator?.removeAllListeners()
        animator?.cancel()
    }

    private fun showCode() {
        // A size above 4 matches no branch, so the labels stay as they are, but validateInput
        // still reports.
        when (codes.size) {
            0 -> {
                setCaptchaCode0()
            }
            1 -> {
                setCaptchaCode1()
            }
            2 -> {
                setCaptchaCode2()
            }
            3 -> {
                setCaptchaCode3()
            }
            4 -> {
                setCaptchaCode4()
            }
        }
        // Runs after every redraw, so the listener hears about each keystroke, deletion, clearCode
        // and clipboard fill.
        validateInput()
    }

    private fun initEvent() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Uses the field as a one-shot buffer. setText("") calls this method again with empty
            // text, which the isNotEmpty check skips. A multi-character paste such as "12" becomes
            // one entry, and input beyond four entries is dropped.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    binding.inputField.setText("")
                    if (codes.size < 4) {
                        codes.add(s.toString())
                        showCode()
                    }
                }
            }
        })
        // The field is always empty, so DEL has nothing to delete there and instead removes the
        // last entry. It returns true only when an entry was removed; with no entries the key
        // passes on.
        binding.inputField.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (codes.size > 0) {
                    codes.removeAt(codes.size - 1)
                    showCode()
                    return@setOnKeyListener true
                }
            }
            false
        }
        binding.inputField.onFocusChangeListener =
            OnFocusChangeListener { _, _ ->
            }
    }

    /**
     * Joins entries in order, e.g. ["1","2","3"] gives "123".
     */
    private fun getPhoneCode(): String {
        val buf = StringBuilder()
        codes.forEach {
            buf.append(it)
        }
        return buf.toString()
    }

    /**
     * 验证输入
     */
    private fun validateInput() {
        if (codes.size == 4) {
            onInputListener?.onSuccess(getPhoneCode())
        } else {
            onInputListener?.onInputChanged(getPhoneCode())
        }
    }

    /**
     * Cancels the previous blink, writes "|" into the label and fades it from full alpha to zero
     * every second. This repeats until the next updateCursor or the cancel in
     * setCaptcha/setCaptchaCode4.
     */
    private fun updateCursor(view: TextView) {
        animator?.removeAllListeners()
        animator?.cancel()
        view.text = "|"
        // Shift-and-mask channel extraction, e.g. 0xFF112233 gives R 0x11, G 0x22, B 0x33.
        val colorR = cursorColor shr 16 and 0xff
        val colorG = cursorColor shr 8 and 0xff
        val colorB = cursorColor and 0xff
        ValueAnimator.ofFloat(1f, 0f).let {
            it.duration = 1000
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.startDelay = 100
            // animatedValue runs 1→0, mapped to alpha 255→0; halfway, 0.5 gives 127.
            it.addUpdateListener { animation ->
                view.setTextColor(
                    Color.argb(
                        ((animation.animatedValue as Float) * 255).toInt(),
                        colorR,
                        colorG,
                        colorB
                    )
                )
            }
            animator = it
            it.start()
        }
    }

    fun hindSoftInput() {
        // Focus is cleared first so the field stops holding input before the window hides the
        // keyboard.
        binding.inputField.clearFocus()
        imm?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
    }

    fun setUnderLineColor(color: Int) {
        binding.dividerOne.setBackgroundColor(color)
        binding.dividerTwo.setBackgroundColor(color)
        binding.dividerThree.setBackgroundColor(color)
        binding.dividerFour.setBackgroundColor(color)
    }

    fun showSoftInput() {
        binding.inputField.apply {
            // Focusability is set before requestFocus so the request can succeed; the keyboard is
            // then asked for implicitly.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        imm?.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
    }
}
