/*
 * Shows a list of CountryBean rows in a RecyclerView, each with area code, flag text and English
 * name, plus a sort-key header shown only where the key changes from the row above. The list and
 * click callback are fixed at construction. Binding reads rows by position with getOrNull, so a
 * null list or an out-of-range position gives empty fields instead of an exception. A row tap goes
 * to handleItemClick, which calls the callback and then reports the click to the Sensors tracking
 * helper.
 */
package app.country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.login.api.databinding.TextRowBinding
import com.core.common.bean.login.CountryBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CountryListAdapter(

    private val mContext: Context,

    private var countries: ArrayList<CountryBean>?,

    private val onItemClick: ((CountryBean?) -> Unit)?

)
    : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    /**
     * ViewHolder封装数据
     */
    class CountryViewHolder(val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the same list reference the adapter displays, or null.
     */
    fun getCountries(): ArrayList<CountryBean>? = countries

    @SensorsDataInstrumented
    private fun handleItemClick(
        currentCountry: CountryBean?,
        view: View?
    ) {
        onItemClick?.invoke(currentCountry)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val currentCountry: CountryBean? = countries?.getOrNull(position)
        val preCountry: CountryBean? = if (0 == position) null else countries?.getOrNull(position - 1)
        val binding = holder.binding
        binding.apply {
            firstText.text = currentCountry?.area_code
            secondText.text = currentCountry?.national_flag
            thirdText.text = currentCountry?.english_name
            val currentKey = currentCountry?.sort_key
            // Header rule: for keys A, A, B the rows show headers A, none, B. Equal keys share one
            // header only when they are adjacent, so the list is expected to be ordered by
            // sort_key.
            if (position == 0) {
                contentLayout.visibility = View.VISIBLE
                fourthText.text = currentKey
            } else {
                if (currentKey == preCountry?.sort_key) {
                    contentLayout.visibility = View.GONE
                } else {
                    contentLayout.visibility = View.VISIBLE
                    fourthText.text = currentKey
                }
            }
            // Set again on every bind, so a recycled holder's listener reports the item now at
            // this position.
            root.setOnClickListener {
                handleItemClick(currentCountry, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = TextRowBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return CountryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return countries?.size ?: 0
    }

}
