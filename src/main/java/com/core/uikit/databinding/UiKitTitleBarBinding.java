/*
 * Exposes twelve views of the ui_kit_title_bar tree as typed final fields: left and right images
 * and texts, the middle title, the divider, a right button, and the root and right containers. The
 * public constructor asks mapBindings for a 13-slot array, one slot per mapped id plus slot 0,
 * filled in a single walk of the view tree. The private constructor reads slots 1 to 12 into the
 * fields in id order. Both inflate methods and bind end in that constructor pair, so a tree made
 * elsewhere binds the same way as one inflated here.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the ui_kit_title_bar layout: each view its screens read, found by id.
 */
public class UiKitTitleBarBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leftImg, 1);
        sViewsWithIds.put(R.id.leftMainTitleText, 2);
        sViewsWithIds.put(R.id.leftMainTitleSecondText, 3);
        sViewsWithIds.put(R.id.leftSubtitleText, 4);
        sViewsWithIds.put(R.id.leftText, 5);
        sViewsWithIds.put(R.id.middleTitle, 6);
        sViewsWithIds.put(R.id.rightText, 7);
        sViewsWithIds.put(R.id.rightImg, 8);
        sViewsWithIds.put(R.id.bottomDivide, 9);
        // rootLayout is found by id like the other views. It is the view with this id, not
        // necessarily the root passed to the constructor.
        sViewsWithIds.put(R.id.rootLayout, 10);
        sViewsWithIds.put(R.id.rightButton, 11);
        sViewsWithIds.put(R.id.rightLayout, 12);
    }

    public final android.widget.ImageView leftImg;
    public final android.widget.TextView leftMainTitleText;
    public final android.widget.TextView leftMainTitleSecondText;
    public final android.widget.TextView leftSubtitleText;
    public final android.widget.TextView leftText;
    public final android.widget.TextView middleTitle;
    public final android.widget.TextView rightText;
    public final android.widget.ImageView rightImg;
    public final android.view.View bottomDivide;
    public final android.view.View rootLayout;
    public final android.widget.TextView rightButton;
    public final android.view.View rightLayout;

    public UiKitTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest index in the map (12, for rightLayout) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private UiKitTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.leftImg = (android.widget.ImageView) bindings[1];
        this.leftMainTitleText = (android.widget.TextView) bindings[2];
        this.leftMainTitleSecondText = (android.widget.TextView) bindings[3];
        this.leftSubtitleText = (android.widget.TextView) bindings[4];
        this.leftText = (android.widget.TextView) bindings[5];
        this.middleTitle = (android.widget.TextView) bindings[6];
        this.rightText = (android.widget.TextView) bindings[7];
        this.rightImg = (android.widget.ImageView) bindings[8];
        this.bottomDivide = (android.view.View) bindings[9];
        // Casting a null slot succeeds in Java, so an id the layout lacks leaves the field null
        // rather than failing here.
        this.rootLayout = (android.view.View) bindings[10];
        this.rightButton = (android.widget.TextView) bindings[11];
        this.rightLayout = (android.view.View) bindings[12];
        // Tags the root with this binding, so DataBindingUtil can later return it from the view
        // without walking the tree again.
        setRootTag(root);
    }

    public static UiKitTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiKitTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ui_kit_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiKitTitleBarBinding bind(View view) {
        return new UiKitTitleBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * There is nothing to push into views: the binding has no variables and zero observable
     * fields, so a rebind has no work to run.
     */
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
