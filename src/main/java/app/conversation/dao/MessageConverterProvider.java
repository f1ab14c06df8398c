/*
 * Reports that no type converters are needed by returning an immutable empty list.
 */
package app.conversation.dao;

import java.util.Collections;
import java.util.List;

public final class MessageConverterProvider implements ConverterKey{
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
