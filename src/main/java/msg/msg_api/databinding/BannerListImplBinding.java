/*
 * Maps the banner list layout's views into the fields of BannerListBinding and tracks whether a
 * rebind is pending. The static table sViewsWithIds gives each view ID a slot from 1 to 13 in the
 * array that mapBindings fills, slot 0 holds the root ConstraintLayout, and the second constructor
 * casts each slot to its field. invalidateAll, hasPendingBindings and executeBindings share one
 * dirty flag under this object's lock. Running bindings only clears the flag and forwards to the
 * stub's inner binding once that exists.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.youth.banner.Banner;

import app.res.ViewIds;

public class BannerListImplBinding extends BannerListBinding {
    /**
     * Null because there are no included layouts, so mapBindings fills only slot 0 and the
     * ID-mapped slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor: ViewIds.b is stored at 9 and
        // bindings[9] becomes banner, so changing one side alone puts the wrong view into a field
        // or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.g, 1);
        sViewsWithIds.put(ViewIds.r0, 2);
        sViewsWithIds.put(ViewIds.f2, 3);
        sViewsWithIds.put(ViewIds.F2, 4);
        sViewsWithIds.put(ViewIds.z2, 5);
        sViewsWithIds.put(ViewIds.L, 6);
        sViewsWithIds.put(ViewIds.m1, 7);
        sViewsWithIds.put(ViewIds.y1, 8);
        sViewsWithIds.put(ViewIds.b, 9);
        sViewsWithIds.put(ViewIds.Y1, 10);
        sViewsWithIds.put(ViewIds.R0, 11);
        sViewsWithIds.put(ViewIds.C0, 12);
        sViewsWithIds.put(ViewIds.P2, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding reports pending work before anything runs; invalidateAll sets it
     * to 1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public BannerListImplBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Size 14 covers slot 0 for the root plus the 13 slots numbered in sViewsWithIds; a
        // smaller size would leave no room for slot 13, the divider view.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public BannerListImplBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Passes 0 as the local field count, since no observable field is watched. The ViewStub in
        // slot 12 is wrapped in a new ViewStubProxy before it reaches the parent.
        super(bindingComponent, root, 0, (Banner) bindings[9],
                (CardView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2],
                new ViewStubProxy((ViewStub) bindings[12]), (UiKitLoadingView) bindings[11],
                (UiKitRefreshLayout) bindings[7], (RecyclerView) bindings[8],
                (RecyclerView) bindings[10], (TextView) bindings[3], (StateTextView) bindings[5],
                (TextView) bindings[4], (View) bindings[13]);
        // Links the proxy back to this binding so the layout it inflates later is attached to this
        // binding.
        this.viewStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root layout now that its views have been mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The stub's binding stays null until the stub is inflated, so nothing is forwarded before
        // then.
        if (this.viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no variable ID is accepted by this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
