package testing

import android.view.View
import android.widget.EditText
import com.ixlazo.R
import java.util.concurrent.TimeUnit

/** What the phone-login tests share: asking for the SMS code, which the backend stand-in "texts" (prints). */
object Login {
    /** The next code the stand-in texts: the number it went to and the code, or null after 5 s of silence. */
    fun textedCode(): Pair<String, String>? = generateSequence { BackendStandIn.output.poll(5, TimeUnit.SECONDS) }
        .firstNotNullOfOrNull { Regex("captcha for (.+): (\\d+)").find(it)?.destructured?.let { (to, code) -> to to code } }

    /** On the phone page [page] (PhoneInputFragment), types [phone] and taps next: the number texted and its code. */
    fun askCode(page: View, phone: String): Pair<String, String>? {
        page.findViewById<EditText>(R.id.phone_input_number)!!.setText(phone)
        page.findViewById<View>(R.id.phone_input_next)!!.performClick()
        return textedCode()
    }
}
