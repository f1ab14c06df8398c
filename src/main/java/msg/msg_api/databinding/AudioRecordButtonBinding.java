/*
 * Binds the audio_record_button layout by id. mapBindings collects the views listed in
 * sViewsWithIds into an array, and the private constructor copies each slot into its typed field.
 * inflate and bind both end in the public constructor with the default binding component. The
 * layout has no variables, so the binding overrides do nothing.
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
 * Binding for the audio_record_button layout: each view its screens read, found by id.
 */
public class AudioRecordButtonBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array, and slots 1 to 5 feed the five fields in
        // this order.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.hint, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.icon, 5);
    }

    public final android.widget.ProgressBar progress;
    public final android.widget.TextView hint;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView label;
    public final android.widget.ImageView icon;

    public AudioRecordButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count, 6, must exceed the highest slot used in sViewsWithIds, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AudioRecordButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A slot is null when the layout lacks that id, and the cast throws ClassCastException if
        // the view there is not of the field's type.
        this.progress = (android.widget.ProgressBar) bindings[1];
        this.hint = (android.widget.TextView) bindings[2];
        this.container = (android.widget.FrameLayout) bindings[3];
        this.label = (android.widget.TextView) bindings[4];
        this.icon = (android.widget.ImageView) bindings[5];
        // Marks the root as belonging to this binding.
        setRootTag(root);
    }

    public static AudioRecordButtonBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static AudioRecordButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.audio_record_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AudioRecordButtonBinding bind(View view) {
        return new AudioRecordButtonBinding(DataBindingUtil.getDefaultComponent(), view);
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
