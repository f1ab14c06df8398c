package app.party

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import evbero.EvbeRoRepository as EvbeRoApi2
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean

class WeeklyRankViewModel:ViewModel() {
    val weeklyLiveData = MutableLiveData<NorviTraRequestWeeklyBean?>()
    val errorLiveData = MutableLiveData<String>()
    fun loadWeekly(params: String?, date: String?) {
        EvbeRoApi2.instance.getRoomWeekRank(params, date) { success, result ->
            if (success) {
                // Only successful responses reach weeklyLiveData. The result may still be null.
                weeklyLiveData.postValue(result)
            } else {
                // A failure posts an empty string, so observers should not rely on its text.
                errorLiveData.postValue("")
            }
        }
    }
}
