/*
 * Gives typed access to the views of the playlist_page layout. The static table gives each of 11
 * view ids a slot. mapBindings walks the inflated root and fills a 12-slot array, and the private
 * constructor casts each slot into its public field. Both inflate overloads and bind end in the
 * two-argument constructor. The binding has no variables or expressions, so the update and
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
 * Binding for the playlist_page layout: each view its screens read, found by id.
 */
public class PlaylistPageBinding extends ViewDataBinding {

    /**
     * Slots 1 to 11 are used: R.id.closeImage maps to 4, so bindings[4] becomes the closeImage
     * ImageView. Slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.timeText, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.closeImage, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.countText, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.backImage, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
    }

    public final android.widget.TextView titleText;
    public final android.widget.TextView timeText;
    public final android.view.View loadingView;
    public final android.widget.ImageView closeImage;
    public final android.widget.TextView nameText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView countText;
    public final android.view.View footerLayout;
    public final android.view.View backImage;
    public final android.view.View contentLayout;
    public final android.view.View headerLayout;

    public PlaylistPageBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size, one above the highest slot 11; a view given slot 12 needs this
        // raised too. null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PlaylistPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A missing id leaves its field null; a view whose type does not match its cast throws
        // ClassCastException here.
        this.titleText = (android.widget.TextView) bindings[1];
        this.timeText = (android.widget.TextView) bindings[2];
        this.loadingView = (android.view.View) bindings[3];
        this.closeImage = (android.widget.ImageView) bindings[4];
        this.nameText = (android.widget.TextView) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.countText = (android.widget.TextView) bindings[7];
        this.footerLayout = (android.view.View) bindings[8];
        this.backImage = (android.view.View) bindings[9];
        this.contentLayout = (android.view.View) bindings[10];
        this.headerLayout = (android.view.View) bindings[11];
        // Tags the root so that DataBindingUtil can map the view back to this binding.
        setRootTag(root);
    }

    public static PlaylistPageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static PlaylistPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.playlist_page, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views by id under the given view, which should hold the playlist_page hierarchy.
     */
    public static PlaylistPageBinding bind(View view) {
        return new PlaylistPageBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Empty: there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no expression can be pending.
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
     * Accepts no variable id, so the result is always false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
