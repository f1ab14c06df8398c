/*
 * Keeps twenty-three views of the binding_refresh_list layout in final fields: refresh and list
 * views, loading views, empty-state views, header texts and images, and SVGA image views. Creation
 * runs inflate, then bind with the default component, then the constructor. The constructor casts
 * each field out of the slot array that mapBindings fills by matching view ids against
 * sViewsWithIds. Several fields are typed only as View, so callers get just View methods on them
 * without a cast. There are no variables or observable fields, so the binding callbacks do
 * nothing.
 */
package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the binding_refresh_list layout: each view its screens read, found by id.
 */
public class RefreshListBinding extends ViewDataBinding {

    /**
     * Each id's slot is the index the constructor reads for it: refreshLayout goes to slot 6 and
     * is cast from bindings[6]. Slots follow this table, not the order of views in the layout, so
     * changing one number means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.footerLoadingView, 2);
        sViewsWithIds.put(R.id.emptyImage, 3);
        sViewsWithIds.put(R.id.emptyTitleText, 4);
        sViewsWithIds.put(R.id.emptyDescText, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.nameText, 8);
        sViewsWithIds.put(R.id.recyclerList, 9);
        sViewsWithIds.put(R.id.myAvatarImage, 10);
        sViewsWithIds.put(R.id.rootLayout, 11);
        sViewsWithIds.put(R.id.matchingImage, 12);
        sViewsWithIds.put(R.id.hintText, 13);
        sViewsWithIds.put(R.id.momentTabView, 14);
        sViewsWithIds.put(R.id.emptyLayout, 15);
        sViewsWithIds.put(R.id.dividerView, 16);
        sViewsWithIds.put(R.id.titleText, 17);
        sViewsWithIds.put(R.id.headerGroup, 18);
        sViewsWithIds.put(R.id.iconTop, 19);
        sViewsWithIds.put(R.id.svipMatchingView, 20);
        sViewsWithIds.put(R.id.svgaBottom, 21);
        sViewsWithIds.put(R.id.svgaTop, 22);
        // Slots 1 to 23 each appear once; slot 0 is never assigned.
        sViewsWithIds.put(R.id.loadingView, 23);
    }

    public final android.widget.ImageView avatarImage;
    public final com.core.uikit.view.UiKitLoadingView footerLoadingView;
    public final android.widget.ImageView emptyImage;
    public final android.widget.TextView emptyTitleText;
    public final android.widget.TextView emptyDescText;
    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView nameText;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final android.widget.ImageView myAvatarImage;
    public final android.view.View rootLayout;
    public final android.view.View matchingImage;
    public final android.view.View hintText;
    public final android.view.View momentTabView;
    public final android.view.View emptyLayout;
    public final android.view.View dividerView;
    public final android.widget.TextView titleText;
    public final android.view.View headerGroup;
    public final android.widget.ImageView iconTop;
    public final android.view.View svipMatchingView;
    public final com.core.uikit.view.UiKitSVGAImageView svgaBottom;
    public final com.core.uikit.view.UiKitSVGAImageView svgaTop;
    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the 23 mapped slots plus slot 0; an id put at 24 or above would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        // footerLoadingView (slot 2) and loadingView (slot 23) share a type, but they are separate
        // views with separate ids.
        this.footerLoadingView = (com.core.uikit.view.UiKitLoadingView) bindings[2];
        this.emptyImage = (android.widget.ImageView) bindings[3];
        this.emptyTitleText = (android.widget.TextView) bindings[4];
        this.emptyDescText = (android.widget.TextView) bindings[5];
        this.refreshLayout = (com.core.uikit.view.UiKitRefreshLayout) bindings[6];
        this.subtitleText = (android.widget.TextView) bindings[7];
        this.nameText = (android.widget.TextView) bindings[8];
        this.recyclerList = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.myAvatarImage = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.view.View) bindings[11];
        this.matchingImage = (android.view.View) bindings[12];
        this.hintText = (android.view.View) bindings[13];
        this.momentTabView = (android.view.View) bindings[14];
        this.emptyLayout = (android.view.View) bindings[15];
        this.dividerView = (android.view.View) bindings[16];
        this.titleText = (android.widget.TextView) bindings[17];
        this.headerGroup = (android.view.View) bindings[18];
        this.iconTop = (android.widget.ImageView) bindings[19];
        this.svipMatchingView = (android.view.View) bindings[20];
        // svgaBottom and svgaTop come from slots 21 and 22; a view of another type under either id
        // throws ClassCastException.
        this.svgaBottom = (com.core.uikit.view.UiKitSVGAImageView) bindings[21];
        this.svgaTop = (com.core.uikit.view.UiKitSVGAImageView) bindings[22];
        // Any id not found under root leaves its slot null, and the matching field null.
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[23];
        // Stores this binding as root's tag so it can later be found from the view.
        setRootTag(root);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.binding_refresh_list, parent, false);
        // With attachToParent true, the root joins parent only after inflating; a null parent then
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call builds a new binding around view with the default component.
     */
    public static RefreshListBinding bind(View view) {
        return new RefreshListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False, because nothing is ever scheduled.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for any id: the layout has no variables to receive.
        return false;
    }
}
