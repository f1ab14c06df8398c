/*
 * Click listener that forwards each click to GiftMemberPView's static onAvatarClick, passing null,
 * then the member view captured at construction, then the clicked view.
 */
package app.gift.ui;

import android.view.View;

import com.business.gift.panel.memberpanel.GiftMemberPView;

import gift.panel.MemberSelector;

/**
 * Wrapper click listener for gift member panel views.
 */
public final class GiftMemberClickListener implements View.OnClickListener {
    public final GiftMemberPView memberView;

    public GiftMemberClickListener(MemberSelector.MemberCallback callback, GiftMemberPView memberView) {
        this.memberView = memberView;
    }

    @Override
    public final void onClick(View view) {
        GiftMemberPView.onAvatarClick(null, memberView, view);
    }
}
