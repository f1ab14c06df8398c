/*
 * Wraps a message item view whose root is itself a LiveMsgItem, exposing that one view through
 * both fields.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quararo.iwee.live.view.LiveMsgItem;

public final class ItemLiveMsgBinding implements ViewBinding {

    public final LiveMsgItem rootView;

    public final LiveMsgItem msgItemAlias;

    public ItemLiveMsgBinding(LiveMsgItem rootView, LiveMsgItem msgItemAlias) {
        this.rootView = rootView;
        this.msgItemAlias = msgItemAlias;
    }

    @Override
    public LiveMsgItem getRoot() {
        return this.rootView;
    }

    public static ItemLiveMsgBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException naming the parameter, before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Throws ClassCastException if the root is not a LiveMsgItem; the same object goes
            // into both fields.
            LiveMsgItem msgItem = (LiveMsgItem) rootView;
            return new ItemLiveMsgBinding(msgItem, msgItem);
        }
    }
}
