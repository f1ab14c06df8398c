/*
 * Event settings using only the inherited storage and upload defaults.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class EventConfig : BaseConfig() {

}
