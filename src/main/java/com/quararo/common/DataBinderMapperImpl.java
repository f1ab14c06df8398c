/*
 * Tells the data-binding runtime which binding class belongs to which layout in this module, and
 * converts between layout tags and layout ids. Only LiveRoomLayouts.LIVE_SMALL_PREVIEW is known:
 * getDataBinder turns it into an ItemCardBindingImpl and getLayoutId maps its tag back. Any other
 * layout, tag or id gets null or 0.
 */
package com.quararo.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.quararo.common.databinding.ItemCardBindingImpl;
import liveroom.LiveRoomLayouts;

/**
 * The common module's data-binding layouts: the live mini card (LiveSmallPreviewView's live_small_preview, bound by
 * ItemCardBinding). The app's root mapper and the swipe module's mapper add this one by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_LIVESMALLPREVIEW = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(LiveRoomLayouts.LIVE_SMALL_PREVIEW, LAYOUT_LIVESMALLPREVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for unknown keys, and the local code is 1, so any other
        // layout id falls through to null.
        if (layoutIds.get(layoutId) == LAYOUT_LIVESMALLPREVIEW) {
            final Object tag = view.getTag();
            // An untagged view cannot be matched to a layout version, so it is rejected.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/live_small_preview_0".equals(tag)) {
                return new ItemCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for live_small_preview is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        // A null or unknown tag gives 0.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the binding-wide "_all" key; any other id makes convertBrIdToString return
            // null.
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/live_small_preview_0", LiveRoomLayouts.LIVE_SMALL_PREVIEW);
        }
    }
}
