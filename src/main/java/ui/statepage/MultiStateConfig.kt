/*
 * Holds the texts, icons, button color and fade duration used by state pages for the error, empty
 * and loading states. Most defaults are read from app resources through ResourceStrings, but
 * loadingMsg is a fixed literal. Builder starts from the same defaults, lets callers change
 * fields, and build copies them into a new config.
 */
package ui.statepage

import app.res.ColorRes
import app.res.DrawableRes
import app.res.StringRes
import com.core.common.utils.ResourceStrings

/**
 * Every field except alphaDuration is read-only. alphaDuration is a var, so it can be changed on
 * an existing config.
 */
data class MultiStateConfig( val errorMsg: String = ResourceStrings.getStringById(StringRes.state_error_msg), val errorIcon: Int = DrawableRes.state_error_icon
                             , val buttonColor: Int = ColorRes.state_button_color
                             , val emptyMsg: String = ResourceStrings.getStringById(StringRes.state_empty_msg), val emptyButtonMsg: String = ResourceStrings.getStringById(StringRes.state_empty_button)
                             , val emptyIcon: Int = DrawableRes.state_empty_icon, val loadingMsg:String="loading...", var alphaDuration:Long=500) {

    /**
     * The string defaults are looked up each time a Builder is created, not shared with any config
     * instance.
     */
    class Builder {

        var errorMsg: String = ResourceStrings.getStringById(StringRes.state_error_msg)
        var errorIcon: Int = DrawableRes.state_error_icon
        var buttonColor: Int = ColorRes.state_button_color

        /**
         * Initial values of emptyMsg and emptyButtonMsg match the data class
         * defaults.
         */
        var emptyMsg: String = ResourceStrings.getStringById(StringRes.state_empty_msg)
        var emptyButtonMsg: String = ResourceStrings.getStringById(StringRes.state_empty_button)
        var emptyIcon: Int = DrawableRes.state_empty_icon

        var loadingMsg:String="loading..."
        var alphaDuration:Long=500

        /**
         * Only the color and the two icons have chained setters. The texts and alphaDuration are
         * changed by assigning the public properties directly.
         */
        fun setButtonColor(buttonColor: Int):Builder{
            this.buttonColor=buttonColor
            return this
        }

        fun setEmptyIcon(emptyIcon: Int):Builder{
            this.emptyIcon=emptyIcon
            return this
        }

        fun setErrorIcon(errorIcon: Int):Builder{
            this.errorIcon=errorIcon
            return this
        }

        /**
         * Arguments are positional, so emptyMsg lands in emptyMsg and emptyButtonMsg in
         * emptyButtonMsg; with the Builder defaults above, the built config gets the same texts as
         * MultiStateConfig().
         */
        fun build(): MultiStateConfig {
            return MultiStateConfig(
                errorMsg, errorIcon, buttonColor, emptyMsg, emptyButtonMsg, emptyIcon,loadingMsg,alphaDuration
            )
        }
    }
}
