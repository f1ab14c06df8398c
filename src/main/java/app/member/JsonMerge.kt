package app.member

import org.json.JSONObject

// Copies every key of [properties] into this object; nested objects present on both sides are merged in place.
fun JSONObject.merge(properties:JSONObject):JSONObject{
    val keys = properties.keys()
    for (key in keys) {
        val value = properties.opt(key)
        val origin = this.opt(key)
        // Only when both sides are objects does the merge recurse; arrays and scalars are replaced
        // outright.
        if (origin!=null && (origin is JSONObject) && value is JSONObject){
            origin.merge(value)
        }else{
            this.put(key, value)
        }
    }
    return this
}
