package live

import app.network.call.ResultCall

object NoopAsync {

    /**
     * Registers no handlers; results and errors are ignored.
     */
    fun configure(builder: ResultCall.Callback<Any>) {
        // Empty placeholder
    }
}
