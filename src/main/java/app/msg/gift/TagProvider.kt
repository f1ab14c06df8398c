/*
 * Declares a marker interface with no members to implement.
 */
package app.msg.gift

interface TagProvider {

}
