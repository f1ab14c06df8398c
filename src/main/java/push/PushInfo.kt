/*
 * Carries a push message id and task id, each with a default value.
 */
package push

data class PushInfo (
    val messageId : String = "",
    val taskId    : String = "",
)
