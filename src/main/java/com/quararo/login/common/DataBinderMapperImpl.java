/*
 * Acts as a data binding mapper for a module that declares no binding layouts, so neither
 * getDataBinder ever returns a binding. Its tables are empty: getLayoutId returns 0 for every tag,
 * and only BR id 0 has a name. Its real output is collectDependencies, which lists six mappers,
 * four built directly and two loaded by class name through addMapper, so the runtime can reach
 * layouts declared in those modules.
 */
package com.quararo.login.common;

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
     * Empty as declared, so get returns 0 for every id and the branches that read tags in
     * getDataBinder do not run.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(List<DataBinderMapper> result, String module) {
      // For example, "com.core.uikit" loads "com.core.uikit.DataBinderMapperImpl" through its
      // no-argument constructor. When reflection fails, the list is left unchanged.
      try {
        result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the six add attempts below. The four direct entries are always present; the
        // two added by name may be missing, so the list holds four to six mappers.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.uikit");
        addMapper(result, "com.quararo.config.config_api");
        return result;
    }

    /**
     * With layoutIds empty this returns null. Even when an id is mapped, the switch has no cases,
     * so the result is null, or RuntimeException when the view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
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
        // A null or empty array returns null before any lookup; otherwise only views[0] would be
        // checked for a tag.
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
        if (tag == null) {
            return 0;
        }
        // The map is empty, so tmpVal is null for any non-null tag and the result is 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for id 0 and null for every other id, since SparseArray.get gives null
        // for absent keys.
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
         * Declared with capacity 0 and never filled here, which is what makes getLayoutId return
         * 0.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
