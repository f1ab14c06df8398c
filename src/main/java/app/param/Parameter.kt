/*
 * Wraps a key and an arbitrary value and, at construction, classifies the value into a ParamType.
 * For primitives and JSON-serialised objects it also produces a text form. The init block sends
 * the requested type to one resolve method. AUTO tries the primitive check first and falls back to
 * JSON. Each resolve method may overwrite type, but only the primitive and JSON paths fill
 * resolvedValue, so getValueText stays null for the serializable and parcelable kinds.
 */
package app.param

import log.queue.LogManager
import utils.JsonHelper
import utils.PrimitiveChecker
import helpers.CollectionUtils2
import java.io.Serializable

/**
 * Key/value parameter whose value type is resolved on creation
 */
class Parameter(
    val key: String,
    var value: Any?,
    var type: ParamType = ParamType.AUTO
) {

    /**
     * Text form read by getValueText and toString. It is null until a primitive or JSON resolution
     * runs, and it stays null after JSON resolution of a null value.
     */
    var resolvedValue: String? = null

    private val tag: String = Parameter::class.java.simpleName

    init {
        // This runs before any resolution, so the logged value is always null here.
        LogManager.get().log(tag, "init :: $this")
        when (type) {
            ParamType.AUTO -> autoResolveType()
            ParamType.PRIMITIVE -> resolveBasicType()
            ParamType.SERIALIZABLE -> resolveSerializableType()
            ParamType.PARCELABLE -> resolveParcelableType()
            ParamType.PARCELABLE_LIST -> resolveParcelableArrayListType()
            ParamType.JSON -> resolveJsonType()
            else -> {}
        }
    }

    fun getValueText(): String? {
        return resolvedValue
    }

    fun getKeyText(): String {
        return key
    }

    fun getRawValue(): Any? {
        return value
    }

    fun autoResolveType() {
        LogManager.get().log(tag, "autoResolveType :: $key")

        // 首先尝试解析为基础类型
        if (resolveBasicType()) {
            return // 成功解析为基础类型，直接返回
        }

        // 如果不是基础类型，尝试解析为 json
        resolveJsonType()
    }

    fun resolveBasicType(): Boolean {
        LogManager.get().log(tag, "autoResolveType :: $key")
        if (PrimitiveChecker.isPrimitive(value)) {
            type = ParamType.PRIMITIVE
            resolvedValue = value.toString()
            LogManager.get().log(tag, "resolveBasicType :: key = $key, value = $resolvedValue")
            return true
        }
        return false
    }

    fun resolveJsonType(): Boolean {
        type = ParamType.JSON
        // A null value still sets type to JSON, with null text; the method returns true for any
        // value.
        resolvedValue = value?.let { JsonHelper.toJson(it) }
        LogManager.get().log(tag, "resolveJsonType :: key = $key, value = $resolvedValue")
        return true
    }

    fun resolveSerializableType(): Boolean {
        if (value is Serializable) {
            type = ParamType.SERIALIZABLE
            LogManager.get().log(tag, "resolveSerializableType :: key = $key, value = $resolvedValue")
            return true
        }
        return false
    }

    fun resolveParcelableType(): Boolean {
        // Any value that is not Serializable is accepted, null included.
        if (value !is Serializable) {
            LogManager.get().log(tag, "resolveParcelableType :: key = $key, value = $resolvedValue")
            type = ParamType.PARCELABLE
            return true
        }
        return false
    }

    fun resolveParcelableArrayListType(): Boolean {
        if (value is List<*>) {
            type = ParamType.PARCELABLE_LIST
            LogManager.get().log(tag, "resolveParcelableArrayListType :: key = $key, value = $resolvedValue")
            // 当 value 是 List 但不是 ArrayList 时，转换为 ArrayList
            if (value !is ArrayList<*>) {
                // A smart cast is not possible on a mutable property, hence the safe cast. Since
                // the List check has just passed, the copy holds the same elements: for example,
                // listOf(a, b) becomes a new ArrayList [a, b], which is stored back in value.
                value = ArrayList<Any?>(value as? List<*> ?: CollectionUtils2.empty())
                LogManager.get().log(tag, "resolveParcelableArrayListType :: wrap with array list key = $key, value = $resolvedValue")
            }
            return true
        }
        return false
    }

    override fun toString(): String {
        return "Parameter(key=$key,value=$resolvedValue,type=$type)"
    }
}
