/*
 * Keeps resource encoders in append order. get returns the first encoder whose class equals the
 * requested class or is a supertype of it, or null when none does.
 */
package app.registry;

import androidx.annotation.NonNull;

import codec.SwipeViewModel;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
  public final List<TypedResourceEncoderEntry<?>> entries = new ArrayList<>();

  @SuppressWarnings("unchecked")
  public synchronized <Z> SwipeViewModel<Z> get(@NonNull Class<Z> resourceClass) {
    // Caching the size is sound because append synchronizes on the same monitor, so the list
    // cannot grow during the loop.
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      TypedResourceEncoderEntry<?> entry = entries.get(i);
      if (entry.handles(resourceClass)) {
        return (SwipeViewModel<Z>) entry.encoder;
      }
    }
    return null;
  }

  public synchronized <Z> void append(
      @NonNull Class<Z> resourceClass, SwipeViewModel<Z> encoder) {
    entries.add(new TypedResourceEncoderEntry<>(resourceClass, encoder));
  }

  public static final class TypedResourceEncoderEntry<T> {
    public final Class<T> dataClass;

    @NonNull public final SwipeViewModel<T> encoder;

    public TypedResourceEncoderEntry(
        @NonNull Class<T> dataClass, SwipeViewModel<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    public boolean handles(@NonNull Class<?> aClass) {
      // For example, an entry for Object handles every class, and one for String handles only
      // String.
      return dataClass.isAssignableFrom(aClass);
    }
  }
}
