/*
 * Binds a card layout of thirteen child views below a ConstraintLayout root, with no variables to
 * bind. mapBindings fills a fourteen-slot array: slot 0 is the root, and slots 1 to 13 come from
 * the ids in sViewsWithIds. The constructor casts each slot and passes the children to the
 * superclass in its parameter order, keeping the root in its own field. Dirty flags only record
 * that a rebind is pending, since executeBindings changes no views.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class ProfileDetailBinding extends ProfileCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers map directly to the array indexes the constructor reads; both must change
        // together.
        sViewsWithIds.put(ViewIds.cardLayout, 1);
        sViewsWithIds.put(ViewIds.subtitleText, 2);
        sViewsWithIds.put(ViewIds.avatarFrame, 3);
        sViewsWithIds.put(ViewIds.avatarView, 4);
        sViewsWithIds.put(ViewIds.nameText, 5);
        sViewsWithIds.put(ViewIds.badgeFrame, 6);
        sViewsWithIds.put(ViewIds.iconLeft, 7);
        sViewsWithIds.put(ViewIds.iconRight, 8);
        sViewsWithIds.put(ViewIds.timeText, 9);
        sViewsWithIds.put(ViewIds.infoText, 10);
        sViewsWithIds.put(ViewIds.cardActionButton, 11);
        sViewsWithIds.put(ViewIds.iconExtra, 12);
        sViewsWithIds.put(ViewIds.firstText, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public ProfileDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 14: one slot for the root plus the thirteen ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not slot order. For example, slot 11, the card action button,
        // goes first and slot 1 goes second, so a cast must be checked against its slot, not its
        // position.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (com.core.uikit.view.room.UiKitAvatarView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root ConstraintLayout, which the superclass does not take, so it is held
        // here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to every bit once super returns, then narrowed to 1 by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
