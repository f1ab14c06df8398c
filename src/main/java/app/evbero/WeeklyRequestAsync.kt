package app.evbero

import app.network.call.ResultCall
import app.evbero.WeeklyRequestBlock.WeeklyRequestErrorHandler
import app.evbero.WeeklyRequestBlock.WeeklyRequestSuccessHandler
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean

/**
 * Adapts a nullable (Boolean, NorviTraRequestWeeklyBean?) callback to a ResultCall callback; a
 * null onResult leaves every outcome unreported.
 */
class WeeklyRequestAsync(
    private val onResult: ((Boolean, NorviTraRequestWeeklyBean?) -> Unit)?
) : Function1<ResultCall.Callback<NorviTraRequestWeeklyBean>, Unit> {

    override fun invoke(callback: ResultCall.Callback<NorviTraRequestWeeklyBean>) {
        callback.onSuccess(WeeklyRequestSuccessHandler(onResult))
        callback.onError(WeeklyRequestErrorHandler(onResult))
    }
}
