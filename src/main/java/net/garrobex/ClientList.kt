/*
 * Holds a mutable list of ClientBase instances, which clear() empties.
 */
package net.garrobex

class ClientList {
    val tag = ClientList::class.java.simpleName
    val items = arrayListOf<ClientBase>()
    
    fun clear() = items.clear()
}
