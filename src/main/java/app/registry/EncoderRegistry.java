/*
 * Keeps encoders in registration order and hands back the first one whose registered class equals
 * the requested class or is a supertype of it.
 */
package app.registry;

import codec.SeatIconRes;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
  public final List<TypedEncoderEntry<?>> entries = new ArrayList<>();

  public synchronized <T> void register(Class<T> dataClass, SeatIconRes<T> encoder) {
    entries.add(new TypedEncoderEntry<>(dataClass, encoder));
  }


  @SuppressWarnings("unchecked")
  public synchronized <T> SeatIconRes<T> get(Class<T> dataClass) {
    // Earlier, broader entries shadow later ones: with Object registered before String,
    // get(String.class) returns the Object encoder; null when nothing matches.
    for (TypedEncoderEntry<?> entry : entries) {
      if (entry.handles(dataClass)) {
        return (SeatIconRes<T>) entry.encoder;
      }
    }
    return null;
  }

  public static final class TypedEncoderEntry<T> {
    public final Class<T> type;
    public final SeatIconRes<T> encoder;

    public TypedEncoderEntry(Class<T> type, SeatIconRes<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }

    public boolean handles(Class<?> targetType) {
      return type.isAssignableFrom(targetType);
    }
  }
}
