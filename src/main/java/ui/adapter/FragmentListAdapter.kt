/*
 * Pager adapter over fragments held in a SparseArray. Each position is used as the key, so every
 * page from 0 to size - 1 must be stored under its own index.
 */
package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListAdapter(fragmentManager: FragmentManager, val fragments: android.util.SparseArray<Fragment>) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }
    
    override fun getCount() = fragments.size()
}
