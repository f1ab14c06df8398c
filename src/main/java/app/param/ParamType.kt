package app.param

/**
 * AUTO resolves to PRIMITIVE or JSON when a Parameter is created.
 */
enum class ParamType {
    AUTO,                   // 自动识别数据类型
    PRIMITIVE,              // 基础类型和字符串
    JSON,                   // 对象类型
    SERIALIZABLE,           // 序列化类型
    PARCELABLE,             // Parcelable 类型
    PARCELABLE_LIST         // Parcelable 数组类型
}
