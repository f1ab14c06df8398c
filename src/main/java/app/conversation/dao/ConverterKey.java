package app.conversation.dao;

/**
 * Marks a class that lists the type converters a DAO needs (getRequiredConverters).
 */
public interface ConverterKey {
}
