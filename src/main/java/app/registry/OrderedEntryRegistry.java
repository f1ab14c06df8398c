/*
 * Groups loader factory entries into named buckets. Queries walk the buckets in bucketOrder and,
 * within each bucket, the entries in append order. append creates a bucket on first use, adding
 * its name to the end of the order. setBucketOrder reorders the names without dropping any. Every
 * method that touches the lists synchronizes on the registry, so the order and the bucket map
 * change together.
 */
package app.registry;

import androidx.annotation.NonNull;

import codec.ModelLoaderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds entries in nameable buckets. {@link
 * #get(Class, Class)} returns entries in the order specified by {@link
 * #setBucketOrder(List)}.
 */
public class OrderedEntryRegistry {
    @NonNull
    public final List<String> bucketOrder = new ArrayList<>();
    @NonNull
    public final Map<String, List<Entry<?, ?>>> buckets = new HashMap<>();

    public synchronized <T, R> void append(
            @NonNull String name,
            @NonNull ModelLoaderFactory<T, R> factory,
            @NonNull Class<T> inputClass,
            @NonNull Class<R> resourceClass) {
        List<Entry<?, ?>> bucket = bucket(name);
        bucket.add(new Entry<>(inputClass, resourceClass, factory));
    }

    @NonNull
    public synchronized <T, R> List<ModelLoaderFactory<T, R>> get(
            @NonNull Class<T> inputClass, @NonNull Class<R> resourceClass) {

        List<ModelLoaderFactory<T, R>> result = new ArrayList<>();

        for (String bucket : bucketOrder) {
            List<Entry<?, ?>> entries = buckets.get(bucket);
            // A name can be in bucketOrder with no list when setBucketOrder named it before
            // anything was appended to it.
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                // Matches when the entry's input class is a supertype of the query input and the
                // query resource class is a supertype of the entry output: entry (Object, String)
                // matches get(File.class, CharSequence.class).
                if (entry.handles(inputClass, resourceClass)) {
                    @SuppressWarnings("unchecked") Entry<T, R> castEntry =
                            (Entry<T, R>) entry;
                    result.add(castEntry.factory);
                }
            }
        }

        return result;
    }

    /**
     * Adds the name to the end of the order if it is new, creates its list, and returns the live
     * list, so entries added through it show up in later queries. It uses the same monitor as the
     * synchronized methods, which makes the call from append reentrant.
     */
    public final List<Entry<?, ?>> bucket(@NonNull String name) {
        synchronized (this) {
            if (!bucketOrder.contains(name)) {
                bucketOrder.add(name);
            }

            List<Entry<?, ?>> entries = buckets.get(name);
            if (entries == null) {
                entries = new ArrayList<>();
                buckets.put(name, entries);
            }

            return entries;
        }
    }

    @NonNull
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized <T, R>
    List<Class<R>> getRegisteredClasses(@NonNull Class<T> inputClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();

        for (String bucket : bucketOrder) {
            List<Entry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }

            for (Entry<?, ?> entry : entries) {
                // The contains check keeps one copy of each output class, in first-seen order; the
                // class added is the entry's own output, which may be a subtype of resourceClass.
                if (entry.handles(inputClass, resourceClass) && !result.contains(entry.outputClass)) {
                    result.add((Class<R>) entry.outputClass);
                }
            }
        }

        return result;
    }

    /**
     * Buckets not named in the given order are appended after it, keeping their previous order.
     */
    public synchronized void setBucketOrder(@NonNull List<String> order) {
        // The old order is copied before clearing. Existing [a, b, c] with order [c, x] becomes
        // [c, x, a, b].
        List<String> currentOrder = new ArrayList<>(bucketOrder);
        bucketOrder.clear();
        for (String bucket : order) {
            bucketOrder.add(bucket);
        }

        for (String leftoverBucket : currentOrder) {
            if (!order.contains(leftoverBucket)) {
                bucketOrder.add(leftoverBucket);
            }
        }
    }

    public static class Entry<T, R> {
        @NonNull
        public final Class<T> inputClass;
        @NonNull
        public final Class<R> outputClass;
        @NonNull
        public final ModelLoaderFactory<T, R> factory;

        public Entry(
                @NonNull Class<T> inputClass,
                @NonNull Class<R> outputClass,
                @NonNull ModelLoaderFactory<T, R> factory) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> inputClass, @NonNull Class<?> outputClass) {
            // The parameters shadow the fields, so this. picks the entry's classes; the
            // assignability checks run in opposite directions for input and output.
            return this.inputClass.isAssignableFrom(inputClass)
                    && outputClass.isAssignableFrom(this.outputClass);
        }
    }
}
