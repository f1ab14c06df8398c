/*
 * Gives typed access to the views of the banner_header layout. The static table gives each view id
 * a slot. mapBindings walks the inflated root and fills a 9-slot array, and the private
 * constructor casts each slot into its public field. Both inflate overloads and bind end in the
 * two-argument constructor. The binding has no variables or expressions, so its update and
 * invalidation overrides do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the banner_header layout: each view its screens read, found by id.
 */
public class BannerHeaderBinding extends ViewDataBinding {

    /**
     * Slots 1 to 8 are used: R.id.countText maps to 6, so bindings[6] becomes countText. Slot 0 is
     * not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.indicator, 8);
    }

    public final android.widget.TextView titleText;
    public final android.view.View image;
    public final android.view.View actionButton;
    public final android.widget.FrameLayout container;
    public final android.view.View icon;
    public final android.widget.TextView countText;
    public final com.youth.banner.Banner banner;
    public final com.youth.banner.indicator.RectangleIndicator indicator;

    public BannerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size, one above the highest slot 8; a view given slot 9 needs this raised
        // too. null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private BannerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view whose id is missing from the layout leaves its slot null and its field null; a
        // view of another type throws ClassCastException here.
        this.titleText = (android.widget.TextView) bindings[1];
        this.image = (android.view.View) bindings[2];
        this.actionButton = (android.view.View) bindings[3];
        this.container = (android.widget.FrameLayout) bindings[4];
        this.icon = (android.view.View) bindings[5];
        this.countText = (android.widget.TextView) bindings[6];
        this.banner = (com.youth.banner.Banner) bindings[7];
        this.indicator = (com.youth.banner.indicator.RectangleIndicator) bindings[8];
        // Tags the root so that DataBindingUtil can find this binding from the view later.
        setRootTag(root);
    }

    public static BannerHeaderBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static BannerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.banner_header, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerHeaderBinding bind(View view) {
        return new BannerHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * No expressions, so nothing is ever pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
