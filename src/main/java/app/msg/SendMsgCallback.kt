/*
 * Reports a send result: the message bean and an optional error, both nullable.
 */
package app.msg

import com.garsavo.bean.SendMsgError
import com.garsavo.database.bean.MsgBean

interface SendMsgCallback {
    fun onSendMsgResult(bean: MsgBean?, error: SendMsgError? = null)
}
