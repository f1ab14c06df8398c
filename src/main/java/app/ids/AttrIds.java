/*
 * Holds two fixed integer constants, which Java copies into any class that reads them.
 */
package app.ids;

// Resource identifiers.
public final class AttrIds
{
public static final int attrA = 2130772057;
public static final int attrB = 2130772060;
}
