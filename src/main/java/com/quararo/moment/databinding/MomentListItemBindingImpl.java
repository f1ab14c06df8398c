/*
 * Builds a moment list item binding from an inflated root. mapBindings places each of 26 child
 * views into a 27-slot array by the id table. The second constructor then casts every slot, root
 * included, into the superclass constructor's parameters in that constructor's order. Dirty flags
 * start fully set, are set to 1 by invalidateAll and are cleared by executeBindings, all under
 * this object's lock.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.ViewIds;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.member.common.view.SampleCoverVideo;

public class MomentListItemBindingImpl extends FullPageBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view id to bindings slot. Slot 0 is the root, so indices 1 to 26 plus the root need an
     * array of 27, the size passed to mapBindings below. Adding a view means adding an entry here,
     * raising that size and passing the new slot to the constructor.
     */
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        VIEW_ID_INDICES = new SparseIntArray();
        VIEW_ID_INDICES.put(ViewIds.avatarImage, 1);
        VIEW_ID_INDICES.put(ViewIds.countLabel, 2);
        VIEW_ID_INDICES.put(ViewIds.badgeImage, 3);
        VIEW_ID_INDICES.put(ViewIds.followButton, 4);
        VIEW_ID_INDICES.put(ViewIds.headerLayout, 5);
        VIEW_ID_INDICES.put(ViewIds.moreImage, 6);
        VIEW_ID_INDICES.put(ViewIds.contentText, 7);
        VIEW_ID_INDICES.put(ViewIds.headerBarrier, 8);
        VIEW_ID_INDICES.put(ViewIds.mediaContainer, 9);
        VIEW_ID_INDICES.put(ViewIds.descText, 10);
        VIEW_ID_INDICES.put(ViewIds.locationText, 11);
        VIEW_ID_INDICES.put(ViewIds.mediaGroup, 12);
        VIEW_ID_INDICES.put(ViewIds.timeText, 13);
        VIEW_ID_INDICES.put(ViewIds.dateText, 14);
        VIEW_ID_INDICES.put(ViewIds.imageContainer, 15);
        VIEW_ID_INDICES.put(ViewIds.imageList, 16);
        VIEW_ID_INDICES.put(ViewIds.videoCard, 17);
        VIEW_ID_INDICES.put(ViewIds.videoPlayer, 18);
        VIEW_ID_INDICES.put(ViewIds.videoMask, 19);
        VIEW_ID_INDICES.put(ViewIds.extraText, 20);
        VIEW_ID_INDICES.put(ViewIds.likeImage, 21);
        VIEW_ID_INDICES.put(ViewIds.svgaImage, 22);
        VIEW_ID_INDICES.put(ViewIds.likeCountText, 23);
        VIEW_ID_INDICES.put(ViewIds.commentImage, 24);
        VIEW_ID_INDICES.put(ViewIds.commentCountText, 25);
        VIEW_ID_INDICES.put(ViewIds.shareImage, 26);
    }

    /**
     * -1L sets all 64 bits, so hasPendingBindings is true from creation; invalidateAll in the
     * constructor then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public MomentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_ID_INDICES));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the long under the lock, so it sees a complete value written by invalidateAll
            // or executeBindings on another thread.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public MomentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the header
        // barrier comes from slot 8, the header layout from slot 5, and the root from slot 0 is
        // the third argument.
        super(
            bindingComponent,
            root,
            0,
            (Barrier) bindings[8],
            (StateConstraintLayout) bindings[5],
            (ConstraintLayout) bindings[0],
            (CardView) bindings[17],
            (FrameLayout) bindings[15],
            (FrameLayout) bindings[9],
            (Group) bindings[12],
            (UiKitAvatarView) bindings[1],
            (ImageView) bindings[6],
            (ImageView) bindings[24],
            (ImageView) bindings[21],
            (ImageView) bindings[26],
            (ImageView) bindings[3],
            (RecyclerView) bindings[16],
            (UiKitSVGAImageView) bindings[22],
            (TextView) bindings[7],
            (TextView) bindings[25],
            (TextView) bindings[13],
            (TextView) bindings[14],
            (StateTextView) bindings[4],
            (TextView) bindings[23],
            (TextView) bindings[2],
            (TextView) bindings[11],
            (View) bindings[10],
            (TextView) bindings[20],
            (View) bindings[19],
            (SampleCoverVideo) bindings[18]
        );
        // Clears the root's tag after mapping; setRootTag then links this binding to the root.
        // invalidateAll comes last, so a rebind is requested only once every field is assigned.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
