/*
 * Settings state with flags, text and an item list, all public to read but private to set; the
 * protected constructor passes fixed nulls and false flags to BaseModel.
 */
package app.model.config

import base.BaseModel

class ConfigState protected constructor() : BaseModel(null, null, null, false, false, null) {
    var isEnabled: Boolean = false
        private set
    var isVisible: Boolean = false
        private set
    var items: List<String>? = null
        private set
    var value: String? = null
        private set
    var description: String? = null
        private set
    var isChecked: Boolean = false
        private set
    var title: String? = null
        private set

    companion object
}
