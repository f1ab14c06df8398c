/*
 * Reads the type argument that an anonymous subclass supplies for T and interns it in a shared
 * concurrent map, so equal types share one Type instance; listOfStringType shows the pattern, an
 * empty-bodied subclass.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TypeToken<T> {

    // Interns captured types so that equal types share one instance.
    public static ConcurrentMap<Type, Type> typeCache = new ConcurrentHashMap<>(16, 0.75F, 1);

    public final Type actualType;

    public TypeToken() {
        // Needs a direct subclass that fills in T; a raw subclass or the base class itself has no
        // ParameterizedType superclass, so this cast throws ClassCastException.
        Type target = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        Type targetTemp = typeCache.get(target);
        if (targetTemp == null) {
            // putIfAbsent followed by get means threads racing on the same type all read back the
            // one instance that won.
            typeCache.putIfAbsent(target, target);
            targetTemp = typeCache.get(target);
        }
        actualType = targetTemp;
    }

    public Type getActualType() {
        return actualType;
    }

    public static final Type listOfStringType = new TypeToken<List<String>>() {}.getActualType();

}
