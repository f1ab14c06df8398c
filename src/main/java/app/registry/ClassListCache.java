/*
 * Caches class lists keyed by three classes, with the map guarded by its own monitor. get borrows
 * one spare lookup key through an AtomicReference so that repeated reads do not allocate. put
 * always builds a new key.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.ArrayMap;
import util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> modelClass, @NonNull Class<?> dataClass, @NonNull Class<?> encoderTranscodeClass) {
        List<Class<?>> result;

        // getAndSet(null) gives this caller sole use of the spare key; a concurrent caller sees
        // null and allocates its own, so no two threads mutate one key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, encoderTranscodeClass);
        } else {
            key.set(modelClass, dataClass, encoderTranscodeClass);
        }
        synchronized (cache) {
            result = cache.get(key);
        }

        // The borrowed key goes back only after the lookup; null is returned when no list was
        // stored.
        reusableKey.set(key);

        return result;
    }

    public void put(
            @NonNull Class<?> modelClass,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull List<Class<?>> decoderClasses) {
        synchronized (cache) {
            // A new key is used because a stored key that later had set() called on it would
            // corrupt the map.
            cache.put(new MultiClassKey(modelClass, dataClass, resourceClass), decoderClasses);
        }
    }
}
