/*
 * Keeps typed references to eleven views of a full-screen view tree; eight are held as plain View
 * and three as TextView. Both inflate methods route the root through bind to the public
 * constructor. That constructor runs mapBindings once over the tree, and the private constructor
 * casts slots 1 to 11 into the fields. Because most fields are plain View, callers that need a
 * specific widget type must cast themselves. With no variables or observed fields, the binding
 * hooks do nothing.
 */
package com.zaldanor.home.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the video_full_screen layout: each view its screens read, found by id.
 */
public class VideoFullScreenBinding extends ViewDataBinding {

    /**
     * Id-to-slot table for mapBindings; the eleven ids take slots 1 to 11, which must match the
     * indexes read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainSvga, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.avatarImage, 4);
        sViewsWithIds.put(R.id.matchBadge, 5);
        sViewsWithIds.put(R.id.matchNickname, 6);
        sViewsWithIds.put(R.id.matchSvga, 7);
        sViewsWithIds.put(R.id.partnerAvatar, 8);
        sViewsWithIds.put(R.id.partnerNickname, 9);
        sViewsWithIds.put(R.id.partnerNation, 10);
        sViewsWithIds.put(R.id.overlayImage, 11);
    }

    /**
     * Typed as plain View, so this cast succeeds whatever kind of view carries the id.
     */
    public final android.view.View mainSvga;
    public final android.view.View loadingView;
    public final android.view.View closeButton;
    public final android.view.View avatarImage;
    public final android.view.View matchBadge;
    /**
     * Typed as TextView, so the view with this id must be a TextView or subclass, or the
     * constructor's cast throws ClassCastException.
     */
    public final android.widget.TextView matchNickname;
    public final android.view.View matchSvga;
    public final android.view.View partnerAvatar;
    public final android.widget.TextView partnerNickname;
    public final android.widget.TextView partnerNation;
    public final android.view.View overlayImage;

    public VideoFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The size 12 is the highest slot, 11, plus one; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private VideoFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mainSvga = (android.view.View) bindings[1];
        this.loadingView = (android.view.View) bindings[2];
        this.closeButton = (android.view.View) bindings[3];
        this.avatarImage = (android.view.View) bindings[4];
        this.matchBadge = (android.view.View) bindings[5];
        this.matchNickname = (android.widget.TextView) bindings[6];
        this.matchSvga = (android.view.View) bindings[7];
        this.partnerAvatar = (android.view.View) bindings[8];
        this.partnerNickname = (android.widget.TextView) bindings[9];
        this.partnerNation = (android.widget.TextView) bindings[10];
        this.overlayImage = (android.view.View) bindings[11];
        // Tags the root so the library can find this binding from the view.
        setRootTag(root);
    }

    public static VideoFullScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoFullScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.video_full_screen, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoFullScreenBinding bind(View view) {
        return new VideoFullScreenBinding(DataBindingUtil.getDefaultComponent(), view);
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
