package app.binding6;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the app_binding6_fu_beauty_control layout: each view its screens read, found by id.
 */
public class FuBeautyControlBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabView, 1);
        sViewsWithIds.put(R.id.beautyBoxLayout, 2);
        sViewsWithIds.put(R.id.filterRecycler, 3);
        sViewsWithIds.put(R.id.beautyBoxGroup, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.resetButton, 6);
        sViewsWithIds.put(R.id.accentText, 7);
        sViewsWithIds.put(R.id.skinBeautyBox, 8);
        sViewsWithIds.put(R.id.secondBeautyBox, 9);
        sViewsWithIds.put(R.id.fourthBeautyBox, 10);
        sViewsWithIds.put(R.id.thirdBeautyBox, 11);
        sViewsWithIds.put(R.id.faceShapeBox, 12);
        sViewsWithIds.put(R.id.secondFaceShapeBox, 13);
        sViewsWithIds.put(R.id.touchStateImage, 14);
    }

    public final android.view.View tabView;
    public final android.view.View beautyBoxLayout;
    public final androidx.recyclerview.widget.RecyclerView filterRecycler;
    public final android.widget.CheckBox beautyBoxGroup;
    public final android.widget.ProgressBar seekBar;
    public final android.view.View resetButton;
    public final android.widget.TextView accentText;
    public final android.widget.TextView skinBeautyBox;
    public final android.widget.TextView secondBeautyBox;
    public final android.widget.TextView fourthBeautyBox;
    public final android.widget.TextView thirdBeautyBox;
    public final android.widget.TextView faceShapeBox;
    public final android.widget.TextView secondFaceShapeBox;
    public final android.view.View touchStateImage;

    public FuBeautyControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FuBeautyControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabView = (android.view.View) bindings[1];
        this.beautyBoxLayout = (android.view.View) bindings[2];
        this.filterRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.beautyBoxGroup = (android.widget.CheckBox) bindings[4];
        this.seekBar = (android.widget.ProgressBar) bindings[5];
        this.resetButton = (android.view.View) bindings[6];
        this.accentText = (android.widget.TextView) bindings[7];
        this.skinBeautyBox = (android.widget.TextView) bindings[8];
        this.secondBeautyBox = (android.widget.TextView) bindings[9];
        this.fourthBeautyBox = (android.widget.TextView) bindings[10];
        this.thirdBeautyBox = (android.widget.TextView) bindings[11];
        this.faceShapeBox = (android.widget.TextView) bindings[12];
        this.secondFaceShapeBox = (android.widget.TextView) bindings[13];
        this.touchStateImage = (android.view.View) bindings[14];
        setRootTag(root);
    }

    public static FuBeautyControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuBeautyControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.app_binding6_fu_beauty_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuBeautyControlBinding bind(View view) {
        return new FuBeautyControlBinding(DataBindingUtil.getDefaultComponent(), view);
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
