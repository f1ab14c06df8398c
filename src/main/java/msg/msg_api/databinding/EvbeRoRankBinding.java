/*
 * Data-binding class for the evbe_ro_rank layout, exposing seven child views. These are a total
 * text, plus a gift group and a game group that each have an icon, a count and a RecyclerView
 * list. Construction runs mapBindings over the root with the static id-to-index table, then casts
 * each array slot to its field. The layout has no variables or observable fields, so the binding
 * hooks do nothing and report no pending work.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the evbe_ro_rank layout: each view its screens read, found by id.
 */
public class EvbeRoRankBinding extends ViewDataBinding {

    /**
     * Maps each view id to the array slot that mapBindings fills with that view; these numbers
     * must match the indices read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.totalText, 1);
        sViewsWithIds.put(R.id.giftIcon, 2);
        sViewsWithIds.put(R.id.giftCount, 3);
        sViewsWithIds.put(R.id.giftList, 4);
        sViewsWithIds.put(R.id.gameIcon, 5);
        sViewsWithIds.put(R.id.gameCount, 6);
        sViewsWithIds.put(R.id.gameList, 7);
    }

    public final android.widget.TextView totalText;
    public final android.widget.ImageView giftIcon;
    public final android.widget.TextView giftCount;
    public final androidx.recyclerview.widget.RecyclerView giftList;
    public final android.widget.ImageView gameIcon;
    public final android.widget.TextView gameCount;
    public final androidx.recyclerview.widget.RecyclerView gameList;


    public EvbeRoRankBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are allocated, for indices 0 through 7; the fields read slots 1 to 7, and
        // slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EvbeRoRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class there are no local observable fields to track, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.totalText = (android.widget.TextView) bindings[1];
        this.giftIcon = (android.widget.ImageView) bindings[2];
        this.giftCount = (android.widget.TextView) bindings[3];
        this.giftList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.gameIcon = (android.widget.ImageView) bindings[5];
        this.gameCount = (android.widget.TextView) bindings[6];
        this.gameList = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        // Stores this binding as a tag on the root view.
        setRootTag(root);
    }

    public static EvbeRoRankBinding inflate(LayoutInflater inflater) {
        // A null parent with false returns the view unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static EvbeRoRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.evbe_ro_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvbeRoRankBinding bind(View view) {
        // Uses whatever default DataBindingComponent DataBindingUtil currently holds.
        return new EvbeRoRankBinding(DataBindingUtil.getDefaultComponent(), view);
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
