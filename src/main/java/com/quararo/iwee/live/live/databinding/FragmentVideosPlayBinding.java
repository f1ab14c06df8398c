/*
 * Gives typed access to six views of an inflated fragment_videos_play layout: three TextViews, an
 * EmptyControlVideoView, a RecyclerView and an EditText. The static table assigns each id a slot,
 * and mapBindings collects the views into an array of 7. The private constructor then casts the
 * slots into fields before tagging the root. inflate and bind are the ways in, and the overridden
 * lifecycle methods do nothing because the layout binds no variables.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_videos_play layout: each view its screens read, found by id.
 */
public class FragmentVideosPlayBinding extends ViewDataBinding {

    /**
     * Maps ids to slots 1 to 6. The order only has to agree with the indices read in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvRequest, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.rvChat, 4);
        sViewsWithIds.put(R.id.btnSend, 5);
        sViewsWithIds.put(R.id.etInput, 6);
    }

    public final android.widget.TextView tvRequest;
    public final com.member.common.view.EmptyControlVideoView videoView;
    public final android.widget.TextView btnClose;
    public final androidx.recyclerview.widget.RecyclerView rvChat;
    public final android.widget.TextView btnSend;
    public final android.widget.EditText etInput;

    public FragmentVideosPlayBinding(DataBindingComponent bindingComponent, View root) {
        // Size 7 leaves room for slot 6, the highest in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentVideosPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvRequest = (android.widget.TextView) bindings[1];
        // This is the one cast to a type outside the platform and androidx. A layout that declares
        // a different view class under this id fails here with ClassCastException.
        this.videoView = (com.member.common.view.EmptyControlVideoView) bindings[2];
        this.btnClose = (android.widget.TextView) bindings[3];
        this.rvChat = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.btnSend = (android.widget.TextView) bindings[5];
        this.etInput = (android.widget.EditText) bindings[6];
        // Stores the binding on the root's tag so it can later be recovered from the view alone.
        setRootTag(root);
    }

    public static FragmentVideosPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVideosPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_videos_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideosPlayBinding bind(View view) {
        return new FragmentVideosPlayBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every id, since the layout declares no variables to set.
        return false;
    }
}
