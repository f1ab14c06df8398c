/*
 * Keeps four views of the quick_match layout in final fields: two text views for the skip and
 * match buttons, a transparent video view and a count text view. inflate passes its root to bind,
 * which builds the binding with the default component. The constructor casts each field from the
 * slot that mapBindings assigns by id through sViewsWithIds. Nothing is bound from variables, so
 * the update methods do nothing.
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
 * Binding for the quick_match layout: each view its screens read, found by id.
 */
public class QuickMatchBinding extends ViewDataBinding {

    /**
     * Each slot number here must match the index the constructor reads: btnMatch is put at 2 and
     * read from bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnSkip, 1);
        sViewsWithIds.put(R.id.btnMatch, 2);
        sViewsWithIds.put(R.id.videoAvatar, 3);
        sViewsWithIds.put(R.id.tvMatchNum, 4);
    }

    public final android.widget.TextView btnSkip;
    public final android.widget.TextView btnMatch;
    public final com.core.uikit.effect.mp4.TransparentVideoView videoAvatar;
    public final android.widget.TextView tvMatchNum;

    public QuickMatchBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 to 4; an id put at 5 or above would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private QuickMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSkip = (android.widget.TextView) bindings[1];
        this.btnMatch = (android.widget.TextView) bindings[2];
        // If videoAvatar's id is absent under root, its slot stays null and so does the field.
        this.videoAvatar = (com.core.uikit.effect.mp4.TransparentVideoView) bindings[3];
        this.tvMatchNum = (android.widget.TextView) bindings[4];
        setRootTag(root);
    }

    public static QuickMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.quick_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickMatchBinding bind(View view) {
        return new QuickMatchBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: no variable or field change can leave work pending.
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
