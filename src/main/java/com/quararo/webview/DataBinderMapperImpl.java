/*
 * Acts as a data binding mapper for a module with no binding layouts of its own. Its tables are
 * empty, so getDataBinder never returns a binding and getLayoutId maps every tag to 0.
 * collectDependencies supplies eight mapper entries: five built directly and three loaded by name
 * through addMapper, which skips any that fail to load. convertBrIdToString resolves only id 0.
 */
package com.quararo.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty as declared, so get returns 0 for every layout id and getDataBinder returns null
     * before touching the view.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
      // For example, "com.core.permission" loads "com.core.permission.DataBinderMapperImpl". A
      // ClassCastException from a class that is not a DataBinderMapper would still propagate,
      // since only ReflectiveOperationException is caught.
      try {
        result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight add attempts below. The direct entries need their
        // classes at compile time. The three by-name entries may drop out, leaving five to eight
        // mappers in a new list on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.permission");
        result.add(new com.core.uikit.DataBinderMapperImpl());
        addMapper(result, "com.quararo.config.config_api");
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown ids give 0, so the check for a value above 0 fails and the method returns null
        // without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guarded first so views[0] below is never read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null is screened out before the map lookup, giving 0 just as an unknown tag does.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Yields "_all" for id 0 and null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Never filled here, so every lookup in getLayoutId misses and yields 0.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
