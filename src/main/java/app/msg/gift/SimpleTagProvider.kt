/*
 * Supplies a tag string set to this class's simple name.
 */
package app.msg.gift

class SimpleTagProvider: TagProvider {
    val tag: String =  SimpleTagProvider::class.java.simpleName
}
