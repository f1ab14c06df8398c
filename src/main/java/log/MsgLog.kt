package log

import app.log.Logger
import app.log.LoggerFactory

/**
 * The message module's logger ("msg:msg-common", as MessageManager's) for the conversation screens.
 */
object MsgLog : Logger by LoggerFactory.createLogger("msg:msg-common")
