/*
 * Function settings with minBlockMills defaulting to 100.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class FunctionConfig : BaseConfig() {
    var minBlockMills: Long = 100
}
