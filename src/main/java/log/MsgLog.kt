package log

import app.log2.Logger
import app.messaging.MessageManager

/**
 * The message module's logger ("msg:msg-common") for the conversation screens.
 */
object MsgLog : Logger by MessageManager.logger
