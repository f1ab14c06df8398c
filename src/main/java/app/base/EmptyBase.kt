/*
 * An open class with no members, for others to extend.
 */
package app.base

open class EmptyBase {}
