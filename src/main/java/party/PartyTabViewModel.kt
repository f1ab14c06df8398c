/*
 * Loads the party tab list once at creation and publishes it through tabLiveData with postValue,
 * which may be called off the main thread.
 */
package party

import androidx.lifecycle.MutableLiveData

import evbero.EvbeRoRepository
import com.zaldanor.evbero.data.bean.PartyTabBean
import base.BaseViewModel

class PartyTabViewModel : BaseViewModel() {
    companion object {
        val TAG = PartyTabViewModel::class.java.simpleName }

    private val tabLiveData = MutableLiveData<PartyTabBean>()

    override fun onCreate() {
        super.onCreate()

        loadTabs(); }

    fun loadTabs() {

        EvbeRoRepository.getPartyTabs(callback = { success: Boolean, data: PartyTabBean? ->

            if (success) {

                // Uses l, not n, unlike EvbeRoViewModel, for publishing results from the
                // network callback.
                getTabLiveData().postValue(data); }

            else {
                // A failed request posts null, so observers get null in place of any earlier tab
                // list and must handle it.
                getTabLiveData().postValue(null); } }); }

    /**
     * Returns the mutable LiveData itself, so callers can also post to it.
     */
    fun getTabLiveData(): MutableLiveData<PartyTabBean> {
        return tabLiveData; }
}
