/*
 * Concrete binding for the room layout. A static table maps each view ID to a slot number,
 * mapBindings walks the inflated tree once and fills a 62-entry array by those slots, and the
 * constructor casts each slot to the type RoomLayoutBinding expects. Slot 0 is the layout's root
 * ConstraintLayout, and slots 1 to 61 are the children with IDs. setVariable and onFieldChange
 * accept nothing, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings writes nothing into views.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.emoji.view.UiKitEmojiconGifEditText;
import com.quabevex.utils.LayoutHelper;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.common.ui.LiveSmallPreviewView;
import com.quabevex.view.GuideGiftView;

public class RoomLayoutBindingImpl extends RoomLayoutBinding  {
    /**
     * Stays null, so mapBindings receives no included-layout table to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, so a fresh binding reports pending work. invalidateAll in
     * the constructor replaces it with 2 straight away.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout from slot 0, kept here because RoomLayoutBinding has no field for
     * the layout root.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // The key is the view's resource ID and the value its slot in the bindings array; each
        // slot from 1 to 61 appears exactly once. For example, panel_layout maps to 1, so
        // bindings[1] becomes panelLayout. Adding a view needs an unused slot here, a larger count
        // in mapBindings and a matching argument in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.panel_layout, 1);
        sViewsWithIds.put(res.ViewIds.first_icon, 2);
        sViewsWithIds.put(res.ViewIds.content_layout, 3);
        sViewsWithIds.put(res.ViewIds.avatar_view, 4);
        sViewsWithIds.put(res.ViewIds.twelfth_icon, 5);

        sViewsWithIds.put(res.ViewIds.hint_text, 6);
        sViewsWithIds.put(res.ViewIds.sixteenth_icon, 7);
        sViewsWithIds.put(res.ViewIds.seventeenth_icon, 8);
        sViewsWithIds.put(res.ViewIds.fifteenth_icon, 9);
        sViewsWithIds.put(res.ViewIds.name_text, 10);
        sViewsWithIds.put(res.ViewIds.guideline, 11);

        sViewsWithIds.put(res.ViewIds.thirteenth_icon, 12);
        sViewsWithIds.put(res.ViewIds.count_text, 13);
        sViewsWithIds.put(res.ViewIds.secondary_group, 14);
        sViewsWithIds.put(res.ViewIds.state_text, 15);
        sViewsWithIds.put(res.ViewIds.tenth_icon, 16);
        sViewsWithIds.put(res.ViewIds.state_root, 17);
        sViewsWithIds.put(res.ViewIds.caption_text, 18);
        sViewsWithIds.put(res.ViewIds.time_text, 19);
        sViewsWithIds.put(res.ViewIds.status_text, 20);
        sViewsWithIds.put(res.ViewIds.fourth_icon, 21);
        sViewsWithIds.put(res.ViewIds.card_layout, 22);
        sViewsWithIds.put(res.ViewIds.refresh_layout, 23);
        sViewsWithIds.put(res.ViewIds.primary_list, 24);
        sViewsWithIds.put(res.ViewIds.bottom_bar, 25);
        sViewsWithIds.put(res.ViewIds.secondary_list, 26);
        sViewsWithIds.put(res.ViewIds.empty_layout, 27);
        sViewsWithIds.put(res.ViewIds.divider_view, 28);
        sViewsWithIds.put(res.ViewIds.input_text, 29);
        sViewsWithIds.put(res.ViewIds.close_button, 30);

        sViewsWithIds.put(res.ViewIds.frame_one, 31);
        sViewsWithIds.put(res.ViewIds.fourteenth_icon, 32);
        sViewsWithIds.put(res.ViewIds.effect_frame, 33);
        sViewsWithIds.put(res.ViewIds.eighth_icon, 34);
        sViewsWithIds.put(res.ViewIds.right_frame, 35);
        sViewsWithIds.put(res.ViewIds.fifth_icon, 36);
        sViewsWithIds.put(res.ViewIds.frame_two, 37);
        sViewsWithIds.put(res.ViewIds.eleventh_icon, 38);
        sViewsWithIds.put(res.ViewIds.left_frame, 39);
        sViewsWithIds.put(res.ViewIds.third_icon, 40);
        sViewsWithIds.put(res.ViewIds.overlay_frame, 41);
        sViewsWithIds.put(res.ViewIds.sixth_icon, 42);
        sViewsWithIds.put(res.ViewIds.tag_flow, 43);
        sViewsWithIds.put(res.ViewIds.gift_guide, 44);
        sViewsWithIds.put(res.ViewIds.footer_layout, 45);
        sViewsWithIds.put(res.ViewIds.second_svga, 46);
        sViewsWithIds.put(res.ViewIds.price_text, 47);
        sViewsWithIds.put(res.ViewIds.second_icon, 48);
        sViewsWithIds.put(res.ViewIds.list_row, 49);
        sViewsWithIds.put(res.ViewIds.title_text, 50);
        sViewsWithIds.put(res.ViewIds.subtitle_text, 51);
        sViewsWithIds.put(res.ViewIds.seventh_icon, 52);
        sViewsWithIds.put(res.ViewIds.action_row, 53);
        sViewsWithIds.put(res.ViewIds.layout_helper, 54);
        sViewsWithIds.put(res.ViewIds.primary_group, 55);

        sViewsWithIds.put(res.ViewIds.ninth_icon, 56);
        sViewsWithIds.put(res.ViewIds.preview_view, 57);
        sViewsWithIds.put(res.ViewIds.bottom_frame, 58);
        sViewsWithIds.put(res.ViewIds.top_frame, 59);
        sViewsWithIds.put(res.ViewIds.first_svga, 60);
        sViewsWithIds.put(res.ViewIds.loading_view, 61);
    }

    public RoomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is the array size: slot 0 for the root plus the 61 slots registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    public RoomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, matching onFieldChange, which handles
        // none. Each later argument is cast from its slot in field order, e.g. bindings[17]
        // becomes stateRoot and bindings[2] becomes firstIcon. A wrong index gives a
        // ClassCastException when the types differ, or a silently wrong view when they match.
        super(bindingComponent, root, 0
                , (StateConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[45]
                , (Flow) bindings[43]
                , (FrameLayout) bindings[59]
                , (FrameLayout) bindings[58]
                , (Group) bindings[55]
                , (Group) bindings[14]
                , (GuideGiftView) bindings[44]
                , (Guideline) bindings[11]
                , (ImageButton) bindings[30]
                , (UiKitEmojiconGifEditText) bindings[29]
                , (ImageView) bindings[2]
                , (ImageView) bindings[48]
                , (ImageView) bindings[40]
                , (ImageView) bindings[21]
                , (ImageView) bindings[36]
                , (ImageView) bindings[42]
                , (ImageView) bindings[52]
                , (ImageView) bindings[34]
                , (ImageView) bindings[56]
                , (ImageView) bindings[16]
                , (ImageView) bindings[38]
                , (ImageView) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[32]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (FrameLayout) bindings[39]
                , (FrameLayout) bindings[35]
                , (ConstraintLayout) bindings[25]
                , (FrameLayout) bindings[41]
                , (FrameLayout) bindings[33]
                , (LayoutHelper) bindings[54]
                , (ConstraintLayout) bindings[22]
                , (LinearLayout) bindings[53]
                , (FrameLayout) bindings[31]
                , (FrameLayout) bindings[37]
                , (ConstraintLayout) bindings[1]
                , (LiveSmallPreviewView) bindings[57]
                , (LinearLayout) bindings[49]
                , (UiKitLoadingView) bindings[61]
                , (ConstraintLayout) bindings[27]
                , (UiKitAvatarView) bindings[4]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[26]
                , (UiKitSVGAImageView) bindings[60]
                , (UiKitSVGAImageView) bindings[46]
                , (UiKitRefreshLayout) bindings[23]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[18]
                , (StateTextView) bindings[15]
                , (TextView) bindings[13]
                , (StateTextView) bindings[20]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[47]
                , (TextView) bindings[6]
                , (View) bindings[28]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the data-binding layout put on the root so mapBindings could find
        // it; once the view is resolved the tag is not needed.
        mboundView0.setTag(null);

        // Stores this binding on the root view so it can later be found from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);

        // Comes after every field is assigned, because it marks the binding dirty and schedules a
        // rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written here. Clearing the flags is what makes hasPendingBindings turn
            // false once a scheduled rebind has run.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so the 64-bit
            // flag is never seen half-written by another thread.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; requestRebind then schedules
            // executeBindings, which resets the flags to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, telling the caller that this binding accepts no
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed-field change ever triggers a rebind; this matches the
        // localFieldCount of 0 given to the super constructor.
        return false;
    }
}
