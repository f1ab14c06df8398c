/*
 * Binds the live_view_love_video_guest layout and exposes six of its views. Only liveBgText is
 * typed as TextView; the other five are plain View. The static table maps their ids to slots 1 to
 * 6, and mapBindings fills a seven-entry array in a single walk of the inflated tree. The private
 * constructor casts each slot into its field in order before tagging the root. With no variables
 * or observed fields, the overrides at the end are inert.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the live_view_love_video_guest layout: each view its screens read, found by id.
 */
public class LiveViewLoveVideoGuestBinding extends ViewDataBinding {

    /**
     * Slots 1 to 6 here line up with bindings[1] to bindings[6] in the private constructor; both
     * must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.maskView, 2);
        sViewsWithIds.put(R.id.videoLayout, 3);
        sViewsWithIds.put(R.id.liveBgImage, 4);
        sViewsWithIds.put(R.id.liveBgText, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    public final android.view.View playerView;
    public final android.view.View maskView;
    public final android.view.View videoLayout;
    public final android.view.View liveBgImage;
    public final android.widget.TextView liveBgText;
    public final android.view.View loadingView;

    public LiveViewLoveVideoGuestBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LiveViewLoveVideoGuestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.playerView = (android.view.View) bindings[1];
        this.maskView = (android.view.View) bindings[2];
        this.videoLayout = (android.view.View) bindings[3];
        this.liveBgImage = (android.view.View) bindings[4];
        // liveBgText is the one field narrowed to TextView, so only its layout view has a required
        // type; a different class makes this cast throw.
        this.liveBgText = (android.widget.TextView) bindings[5];
        this.loadingView = (android.view.View) bindings[6];
        setRootTag(root);
    }

    public static LiveViewLoveVideoGuestBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    public static LiveViewLoveVideoGuestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_view_love_video_guest, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveViewLoveVideoGuestBinding bind(View view) {
        // Uses DataBindingUtil's default component, because bind accepts no explicit one.
        return new LiveViewLoveVideoGuestBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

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

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
