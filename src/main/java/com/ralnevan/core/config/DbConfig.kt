/*
 * Database settings: minTime 20 plus sets of database and table names.
 */
package com.ralnevan.core.config

import androidx.annotation.Keep

@Keep
class DbConfig : BaseConfig() {

    var minTime = 20L

    var databases: HashSet<String> = hashSetOf()

    var tables: HashSet<String> = hashSetOf()

}
