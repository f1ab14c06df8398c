/*
 * Describes field encryption settings: the field names, the supported APIs and two flags that both
 * default to true. Equality, hashing and text form are computed from all four properties.
 */
package app.config

class FieldEncryption(
    // 字段加密
    val fields: List<String> = emptyList(),
    // 是否启用明文字段
    val enablePlainTextField: Boolean = true,
    val supportApi: List<String> = emptyList(),
    val enable: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldEncryption) return false

        // List equality is element by element and in order, so the same names in a different order
        // make the configs unequal.
        if (fields != other.fields) return false
        if (enablePlainTextField != other.enablePlainTextField) return false
        if (supportApi != other.supportApi) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fields.hashCode()
        // Each flag adds 1 when true and 0 when false.
        result = 31 * result + (if (enablePlainTextField) 1 else 0)
        result = 31 * result + supportApi.hashCode()
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FieldEncryption(fields=$fields, enablePlainTextField=$enablePlainTextField, supportApi=$supportApi, enable=$enable)"
    }


}
