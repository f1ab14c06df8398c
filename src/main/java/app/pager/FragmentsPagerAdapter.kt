/*
 * Adapts a list of fragments to a ViewPager, whose page count always follows the current list
 * size.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import collection.safeGetItem

/**
 * ViewPager的Fragment适配器
 * 取不到对应位置的Fragment时返回第一个Fragment
 */
class FragmentsPagerAdapter(fragments: ArrayList<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    @JvmField
    var fragments: ArrayList<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        // If the list is empty, fragments[0] throws IndexOutOfBoundsException.
        return fragments.safeGetItem(position) ?: fragments[0]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
