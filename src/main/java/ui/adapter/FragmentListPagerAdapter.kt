/*
 * Same SparseArray-backed pager as FragmentListAdapter, built with the two-argument
 * FragmentPagerAdapter constructor. Positions are used directly as keys into fragments, so keys
 * must run from 0 to size - 1.
 */
package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// behavior 1: only the current fragment is resumed
class FragmentListPagerAdapter(fragmentManager: FragmentManager, val fragments: android.util.SparseArray<Fragment>) : FragmentPagerAdapter(
    fragmentManager, 1){
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }
    
    override fun getCount() = fragments.size()
}
