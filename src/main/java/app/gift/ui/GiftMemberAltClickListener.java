/*
 * Click listener that forwards each click to GiftMemberPView's static onPanelNameClick, passing
 * null as the first argument, then the member view captured at construction, then the clicked
 * view.
 */
package app.gift.ui;

import android.view.View;

import com.business.gift.panel.memberpanel.GiftMemberPView;

import gift.panel.MemberSelector;

/**
 * Wrapper click listener for gift member panel views (alternate handler).
 */
public final class GiftMemberAltClickListener implements View.OnClickListener {
    public final GiftMemberPView memberView;

    public GiftMemberAltClickListener(MemberSelector.MemberCallback callback, GiftMemberPView memberView) {
        this.memberView = memberView;
    }

    @Override
    public final void onClick(View view) {
        GiftMemberPView.onPanelNameClick(null, memberView, view);
    }
}
