package injector

import app.param.ParamType
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Gives a generated injection the route param under key, converted to type (clazz is its raw
 * class); null when the target has no such param or it can't be converted.
 */
interface Injector {

    fun <T> get(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T?

    fun <T> getParam(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T? = get(injection, target, key, type, clazz, mode)

    fun <T> resolve(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T? = get(injection, target, key, type, clazz, mode)

    fun <T> getVariable(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T? = get(injection, target, key, type, clazz, mode)

    fun <T> getValue(injection: Any, target: Any?, key: String, type: Type, clazz: KClass<T & Any>, mode: ParamType): T? = get(injection, target, key, type, clazz, mode)
}
