/*
 * Block settings: minimum 4500 mills, check interval 2000, check count 3.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class BlockConfig : BaseConfig() {
    var minBlockMills: Long = 4500
    var checkInterval: Long = 2000
    var checkTimes: Long = 3
}
