/*
 * Contract a host implements to supply its Fragment and an origin code, and to receive a list of
 * avatar items.
 */
package avatar

import androidx.fragment.app.Fragment

import com.quararo.common.data.bean.AvatarListItem

import java.util.ArrayList

interface AvatarHost {

    fun getFragment(): Fragment
    fun getComefrom(): Int
    fun getAnchorAvatars(data: ArrayList<AvatarListItem>)
}
