/*
 * Connects a gift card layout rooted in a CardView to its abstract base binding; the layout has an
 * avatar, icons, SVGA and video effect views, groups and texts. The static id table gives each
 * view a slot in a 16-element array that mapBindings fills, with slot 0 holding the root. The
 * second constructor casts every slot to its view type and passes the views to the base. Without
 * variables or observed fields, rebinding only clears the dirty flag.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

import com.core.uikit.effect.mp4.TransparentVideoView;
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateTextView;

public class GiftCardBinding extends AbstractGroupBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // View id -> index in the bound views array
    public static final SparseIntArray viewIdIndexes;
    /**
     * -1 marks the binding as pending before the first executeBindings. The constructor's
     * invalidateAll narrows it to 1 and schedules a rebind.
     */
    public long dirtyFlags = -1;
    public final CardView rootCard;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(ViewIds.cardBackground, 1);
        viewIdIndexes.put(ViewIds.avatarView, 2);
        viewIdIndexes.put(ViewIds.cardContent, 3);
        viewIdIndexes.put(ViewIds.cardIcon, 4);
        viewIdIndexes.put(ViewIds.cardSvga, 5);
        viewIdIndexes.put(ViewIds.cardTitle, 6);
        viewIdIndexes.put(ViewIds.cardMask, 7);
        viewIdIndexes.put(ViewIds.transparentVideo, 8);
        viewIdIndexes.put(ViewIds.giftVideo, 9);
        viewIdIndexes.put(ViewIds.effectSvga, 10);
        viewIdIndexes.put(ViewIds.contentGroup, 11);
        viewIdIndexes.put(ViewIds.extraGroup, 12);
        viewIdIndexes.put(ViewIds.cardSubtitle, 13);
        viewIdIndexes.put(ViewIds.cardInfo, 14);
        viewIdIndexes.put(ViewIds.cardAction, 15);
    }

    public GiftCardBinding(DataBindingComponent component, View view) {
        // 16 covers slots 0 to 15, matching the highest index, which is 15 for cardAction.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, includedLayouts, viewIdIndexes));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public GiftCardBinding(DataBindingComponent component, View view, Object[] objArr) {
        // The casts must match the layout: objArr[9] must be a GiftTransparentVideoView, and
        // objArr[7] is taken as a plain View. A mismatch throws ClassCastException when the
        // binding is built.
        super(component, view, 0, (Group) objArr[11], (UiKitAvatarView) objArr[2], (ConstraintLayout) objArr[3], (Group) objArr[12], (UiKitSVGAImageView) objArr[10], (TransparentVideoView) objArr[8], (GiftTransparentVideoView) objArr[9], (ImageView) objArr[1], (ImageView) objArr[4], (StateTextView) objArr[15], (UiKitSVGAImageView) objArr[5], (TextView) objArr[14], (TextView) objArr[6], (TextView) objArr[13], (View) objArr[7]);
        rootCard = (CardView) objArr[0];
        // Clears the root's tag before setRootTag(view) records this binding on the view.
        rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
