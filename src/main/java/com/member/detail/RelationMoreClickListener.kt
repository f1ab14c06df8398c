/*
 * Handles the "more" tap on a member page. The parent listener is built from the page name, the
 * content "more" and the relation name. A click routes to the report screen with the member's
 * block state, follow state, id, gender flag and nickname.
 */
package com.member.detail

import android.view.View
import router.Router
import com.core.common.bean.member.MemberRelationBean
import com.member.detail.sensros.SensorPersonClickListener
import kotlin.jvm.internal.Ref.BooleanRef

class RelationMoreClickListener(
    private val relation: MemberRelationBean,
    private val isFollow: BooleanRef,
    private val fragment: MemberDetailFragment,
    pageName: String,
    relationName: String
) : SensorPersonClickListener(
    title = pageName,
    ele_content = "more",
    target_user_id = relationName
) {
    /**
     * 点击更多展示举报弹框
     */
    override fun click(view: View?) {
        // Relation types 4 and 8 both count as blocked; every other type sends false.
        val isBlocked = relation.type == 4 || relation.type == 8
        // Follow state is read from the shared ref at click time, and the report source is always
        // "4".
        Router.route("/report/more")
            .with("is_blocked", isBlocked)
            .with("is_follow", isFollow.element)
            .with("member_id", fragment.memberId)
            .with("is_female", fragment.mIsFemale)
            .with("nick_name", fragment.nickName)
            .with("report_source", "4")
            .go()
    }
}
