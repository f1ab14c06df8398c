package party

import androidx.lifecycle.v_2

import app.evbero.EvbeRoApi2
import com.zaldanor.evbero.data.bean.PartyTabBean
import do_.BaseViewModel

class PartyTabViewModel : BaseViewModel() {
    companion object {
        val TAG = PartyTabViewModel::class.java.simpleName }

    private val tabLiveData = v_2<PartyTabBean>()

    override fun onCreate() {
        super.onCreate()

        // Tabs load once on create; call loadTabs again to refresh.
        loadTabs(); }

    fun loadTabs() {

        EvbeRoApi2.loadTabs(onResult = { success: Boolean, data: PartyTabBean? ->

            if (success) {

                // Uses l, not n, unlike EvbeRoViewModel, for publishing results from the
                // network callback.
                getTabLiveData().l(data); }

            else {
                // Failure publishes null, so observers must handle a null tab bean.
                getTabLiveData().l(null); } }); }

    fun getTabLiveData(): v_2<PartyTabBean> {
        return tabLiveData; }
}
