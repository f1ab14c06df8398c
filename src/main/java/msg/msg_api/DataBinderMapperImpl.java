/*
 * Maps this module's layout ids to binding classes for the data-binding runtime. layoutCodes turns
 * a layout id into a local code. getDataBinder checks the view's tag against the one tag accepted
 * for that code and then builds the binding. getLayoutId answers the reverse lookup, from tag to
 * layout id, through LayoutIdMap. Both tables must list the same five layouts and tags, or a
 * layout will resolve one way but not the other.
 */
package msg.msg_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import msg.msg_api.databinding.BannerListImplBinding;
import msg.msg_api.databinding.ListPageBinding;
import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The message module's mapper (the app's root mapper names it msg.msg_api): routes the module's
 * data-binding layouts to their bindings: the messages tab's list (layout f0) and the quick-message pages (state_page).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 means
     * the layout is not handled here.
     */
    private static final int LAYOUT_BANNER_LIST = 1;
    private static final int LAYOUT_STATE_PAGE = 2;
    private static final int LAYOUT_TEXT_DATA = 3;
    private static final int LAYOUT_CAPTION_DATA = 4;
    private static final int LAYOUT_TEXT_LAYOUT = 5;

    /**
     * The capacity is only an initial size; the array grows to hold all five entries.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(1);

    static {
        layoutCodes.put(LayoutIds.f0, LAYOUT_BANNER_LIST);
        layoutCodes.put(res.LayoutIds.state_page, LAYOUT_STATE_PAGE);
        // the customer-service chat's rows
        layoutCodes.put(res.LayoutIds.textData, LAYOUT_TEXT_DATA);
        layoutCodes.put(res.LayoutIds.captionData, LAYOUT_CAPTION_DATA);
        layoutCodes.put(res.LayoutIds.text_layout, LAYOUT_TEXT_LAYOUT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mappers are chained from this one.
        return new ArrayList<DataBinderMapper>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0 and falls through to return null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A data-binding layout carries a tag on its root; a view without a tag cannot be
            // matched to a layout variant.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_BANNER_LIST) {
                // Each code accepts only its own _0 tag; any other tag on the view throws instead
                // of binding the wrong class.
                if ("layout/f0_0".equals(tag)) {
                    return new BannerListImplBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for f0 is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_STATE_PAGE) {
                if ("layout/state_page_0".equals(tag)) {
                    return new ListPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for state_page is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_TEXT_DATA) {
                if ("layout/text_data_0".equals(tag)) {
                    return new msg.msg_api.databinding.TextDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for text_data is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_CAPTION_DATA) {
                if ("layout/caption_data_0".equals(tag)) {
                    return new msg.msg_api.databinding.IncludedTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for caption_data is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_TEXT_LAYOUT) {
                if ("layout/text_layout_0".equals(tag)) {
                    return new msg.msg_api.databinding.TextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
            }
        }
        // null tells the caller that this mapper does not know the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not bound here: every array of views yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // 0 stands for an unknown tag, the same as for a tag absent from layoutIdsByTag.
            return 0;
        }
        Integer id = LayoutIdMap.layoutIdsByTag.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name; SparseArray.get returns null for every other id.
        return BrIdNames.brNames.get(id);
    }

    private static class BrIdNames {
        static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);

        static {
            layoutIdsByTag.put("layout/f0_0", LayoutIds.f0);
            layoutIdsByTag.put("layout/state_page_0", res.LayoutIds.state_page);
            layoutIdsByTag.put("layout/text_data_0", res.LayoutIds.textData);
            layoutIdsByTag.put("layout/caption_data_0", res.LayoutIds.captionData);
            layoutIdsByTag.put("layout/text_layout_0", res.LayoutIds.text_layout);
        }
    }
}
