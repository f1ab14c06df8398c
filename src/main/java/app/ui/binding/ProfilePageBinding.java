/*
 * Gives typed access to the views of the profile_page layout. The static table gives each of its
 * 18 view ids a slot. mapBindings walks the inflated root and fills a 19-slot array, and the
 * private constructor casts each slot into its public field, including a ViewPager2 and several
 * TextViews. Both inflate overloads and bind end in the two-argument constructor, so the fields
 * are set once and never change. The binding takes no variables and has no expressions, so its
 * update, invalidation and variable overrides do nothing or return false.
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
 * Binding for the profile_page layout: each view its screens read, found by id.
 */
public class ProfilePageBinding extends ViewDataBinding {

    /**
     * Slots 1 to 18 are used: R.id.fansText maps to 10, so bindings[10] becomes the fansText
     * TextView. Slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.infoLayout, 1);
        sViewsWithIds.put(R.id.menuLayout, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.backImage, 4);
        sViewsWithIds.put(R.id.statsLayout, 5);
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.actionLayout, 8);
        sViewsWithIds.put(R.id.commentText, 9);
        sViewsWithIds.put(R.id.fansText, 10);
        sViewsWithIds.put(R.id.shareText, 11);
        sViewsWithIds.put(R.id.likeText, 12);
        sViewsWithIds.put(R.id.shareImage, 13);
        sViewsWithIds.put(R.id.menuImage, 14);
        sViewsWithIds.put(R.id.nameText, 15);
        sViewsWithIds.put(R.id.titleText, 16);
        sViewsWithIds.put(R.id.followText, 17);
        sViewsWithIds.put(R.id.loadingView, 18);
    }

    public final android.view.View infoLayout;
    public final android.view.View menuLayout;
    public final android.view.View tabLayout;
    public final android.view.View backImage;
    public final android.view.View statsLayout;
    public final android.view.View headerLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final android.view.View actionLayout;
    public final android.widget.TextView commentText;
    public final android.widget.TextView fansText;
    public final android.widget.TextView shareText;
    public final android.widget.TextView likeText;
    public final android.view.View shareImage;
    public final android.view.View menuImage;
    public final android.widget.TextView nameText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView followText;
    public final android.view.View loadingView;

    public ProfilePageBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size, one above the highest slot 18; a view added at slot 19 needs this
        // count raised. null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ProfilePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A missing id leaves its field null; a view of another type than its cast, such as a
        // non-ViewPager2 at slot 7, throws ClassCastException.
        this.infoLayout = (android.view.View) bindings[1];
        this.menuLayout = (android.view.View) bindings[2];
        this.tabLayout = (android.view.View) bindings[3];
        this.backImage = (android.view.View) bindings[4];
        this.statsLayout = (android.view.View) bindings[5];
        this.headerLayout = (android.view.View) bindings[6];
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[7];
        this.actionLayout = (android.view.View) bindings[8];
        this.commentText = (android.widget.TextView) bindings[9];
        this.fansText = (android.widget.TextView) bindings[10];
        this.shareText = (android.widget.TextView) bindings[11];
        this.likeText = (android.widget.TextView) bindings[12];
        this.shareImage = (android.view.View) bindings[13];
        this.menuImage = (android.view.View) bindings[14];
        this.nameText = (android.widget.TextView) bindings[15];
        this.titleText = (android.widget.TextView) bindings[16];
        this.followText = (android.widget.TextView) bindings[17];
        this.loadingView = (android.view.View) bindings[18];
        // Tags the root so that DataBindingUtil can find this binding from the view later.
        setRootTag(root);
    }

    public static ProfilePageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ProfilePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.profile_page, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views by id under the given view, so that view should hold the profile_page
     * hierarchy.
     */
    public static ProfilePageBinding bind(View view) {
        return new ProfilePageBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Nothing to evaluate: the binding has no expressions.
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

    /**
     * No observable fields are registered, so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts no variable id, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
