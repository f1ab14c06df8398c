/*
 * Holds the last ImStatus written by changeStatus, INVALID until then.
 */
package app.im

import imtypes.ImStatus

internal object StatusHolder {

    var status: ImStatus = ImStatus.INVALID

}
