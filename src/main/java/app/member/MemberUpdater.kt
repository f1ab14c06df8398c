/*
 * Declares a member update that can report a member string and a code through an optional
 * callback.
 */
package app.member

interface MemberUpdater {
    fun updateMember(callback: ((member:String?,code:Int?) -> Unit)? = null)
}
