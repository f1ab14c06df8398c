package base

import java.io.Serializable

/** The base of the app's models: an id, a name, a type, two flags and an extra value. */
open class BaseModel(
    val id: String?,
    val name: String?,
    val type: String?,
    val selected: Boolean,
    val locked: Boolean,
    val extra: Any?
) : Serializable
