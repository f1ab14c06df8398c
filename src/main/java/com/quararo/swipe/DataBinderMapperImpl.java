/*
 * Maps the swipe module's three layout ids to their binding classes for the data-binding runtime.
 * A layout id is first turned into a local constant through layoutIds. The view's tag, which must
 * be that layout's "layout/<name>_0" text, then decides which binding is built. getLayoutId goes
 * the other way, from tag to layout id. collectDependencies returns the mappers of the libraries
 * whose bindings this module also relies on.
 */
package com.quararo.swipe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quararo.swipe.databinding.SwipeEditBindingImpl;
import com.quararo.swipe.databinding.SwipeMainBindingImpl;
import com.quararo.swipe.databinding.SwipeTextBindingImpl;

/**
 * The swipe module's data-binding layouts: the swipe page, its message dialog and the dialog's
 * emoji row. The app's root mapper adds this one by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats anything not above 0 as another module's layout.
     */
    private static final int LAYOUT_LAYOUTSWIPEEDIT = 1;

    private static final int LAYOUT_LAYOUTSWIPEMAIN = 2;

    private static final int LAYOUT_LAYOUTSWIPETEXT = 3;

    /** Resource layout id to the local constant; 0 (SparseIntArray's "missing") is never used. */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(SwipeLayouts.layout_swipe_edit, LAYOUT_LAYOUTSWIPEEDIT);
        layoutIds.put(SwipeLayouts.layout_swipe_main, LAYOUT_LAYOUTSWIPEMAIN);
        layoutIds.put(SwipeLayouts.layout_swipe_text, LAYOUT_LAYOUTSWIPETEXT);
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(List<DataBinderMapper> result, String module) {
      try {
        // The class name is the module package plus ".DataBinderMapperImpl", built through its
        // no-argument constructor; for "com.quararo.common" that is
        // com.quararo.common.DataBinderMapperImpl.
        result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 covers the four mappers added every time plus the one added by name, which
        // may be absent.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        result.add(new com.core.uikit.DataBinderMapperImpl());
        addMapper(result, "com.quararo.common");
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: SwipeLayouts.layout_swipe_main gives 2 and selects SwipeMainBindingImpl; a
        // layout id from elsewhere gives 0 and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Once the layout id is known to be this module's, a missing tag is an error rather
            // than a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_LAYOUTSWIPEEDIT: {
                    // Only the exact _0 tag is accepted for each layout; any other tag text throws
                    // instead of returning null.
                    if ("layout/layout_swipe_edit_0".equals(tag)) {
                        return new SwipeEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_swipe_edit is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSWIPEMAIN: {
                    if ("layout/layout_swipe_main_0".equals(tag)) {
                        return new SwipeMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_swipe_main is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTSWIPETEXT: {
                    if ("layout/layout_swipe_text_0".equals(tag)) {
                        return new SwipeTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_swipe_text is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layout is mapped here, so this returns null unless the tag check throws.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same "not found" value that layoutIds uses.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0, "_all", is known; SparseArray gives null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/layout_swipe_edit_0", SwipeLayouts.layout_swipe_edit);
            sKeys.put("layout/layout_swipe_main_0", SwipeLayouts.layout_swipe_main);
            sKeys.put("layout/layout_swipe_text_0", SwipeLayouts.layout_swipe_text);
        }
    }
}
