/*
 * Caches LoadPath objects by data, resource and transcode class. put stores a null path as the
 * shared EMPTY_LOAD_PATH, so get returns null for a triple never stored and the placeholder for
 * one known to have no path, which callers test with isEmptyLoadPath. Lookups recycle one key
 * through reusableKey, in the same way as the class-list cache.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collection.ArrayMap;
import engine.DecodePath;
import engine.LoadPath;
import transcode.StringCodec;
import util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Placeholder path over Object.class with a single DecodePath that has no decoders; one shared
     * instance stands for every missing path.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH = new LoadPath(Object.class, Object.class,
            Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new StringCodec(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            @NonNull Class<Data> dataClass,
            @NonNull Class<TResource> resourceClass,
            @NonNull Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        // getKey borrows or allocates the key, and get returns it to reusableKey once the lookup
        // is done.
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        reusableKey.set(key);
        return result;
    }

    @NonNull
    public final MultiClassKey getKey(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
        // Taking the spare with getAndSet(null) gives the caller sole use of it; if a caller never
        // sets it back, later calls just allocate new keys.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Returns true if the given LoadPath is the placeholder stored for a missing path.
     */
    public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
        return EMPTY_LOAD_PATH.equals(path);
    }

    public void put(@NonNull Class<?> dataClass,
                    @NonNull Class<?> resourceClass,
                    @NonNull Class<?> transcodeClass,
                    @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // A new key is stored, because a reused key would change under the map; a null path is
            // replaced by the placeholder.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_LOAD_PATH : path);
        }
    }
}
