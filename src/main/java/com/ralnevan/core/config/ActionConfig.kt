/*
 * Action settings that add nothing beyond the inherited storage and upload defaults.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class ActionConfig : BaseConfig() {

}
