/*
 * Base adapter that inflates one layout for every row and tracks which rows are selected, either
 * one at a time or several at once. onCreateViewHolder attaches click and long-click listeners to
 * each row. A click updates selectedItems and selectedPosition, asks RecyclerView to rebind the
 * affected rows, then calls the item listener and reports the click to the analytics helper.
 * onBindViewHolder calls the subclass's bindItem and, in modes 1 and 2 from getViewType,
 * bindSelection with the row's selected flag, so the highlight shown follows that shared state.
 */
package com.live.makeup.beautypanel;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseRecyclerAdapter<T > extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemViewHolder> {
    public List<T> items;
    public int layoutResId;
    /**
     * Keyed by adapter position, so entries are not shifted when items are inserted or removed;
     * the mode decides whether it holds one entry or many.
     */
    public SparseArray<T> selectedItems;
    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;
    /**
     * Integer.MIN_VALUE stands for no selection, because it fails isValidPosition.
     */
    public int selectedPosition = Integer.MIN_VALUE;

    public BaseRecyclerAdapter(List<T> items, int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;
        selectedItems = new SparseArray<>();
    }

    public T getItem(int position) {
        if (isValidPosition(position)) {
            return  items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SparseArray<T> getSelectedItems() {
        return selectedItems;
    }

    public final boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Reads items directly without isValidPosition, relying on RecyclerView to pass only
        // positions below getItemCount.
        final T item = items.get(position);
        bindItem(holder,  item);
        // Any mode other than 1 or 2 skips bindSelection, leaving only bindItem.
        switch (getViewType()) {
            case 1:
                bindSelection(holder, item, position == selectedPosition);
                break;
            case 2:
                 bindSelection(holder, item, selectedItems.get(position) != null);
                 break;
            default:
        }

    }

    @Override
    public BaseRecyclerAdapter.ItemViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
         // Every row uses the same layoutResId; the viewType argument is not consulted.
         ItemViewHolder viewHolder = ItemViewHolder.create(parent, layoutResId);
         View itemView = viewHolder.getItemView();
         itemView.setOnClickListener(new InnerItemViewClickListener(viewHolder));
         itemView.setOnLongClickListener(new InnereItemLongClickListener(viewHolder));
        return viewHolder;
    }

    public abstract void bindItem(@NonNull ItemViewHolder holder, @NonNull T item);

    // 1 = single selection, 2 = multiple selection
    public int getViewType() {
        return 1;
    }

    public abstract void bindSelection(@NonNull ItemViewHolder holder, T item, boolean isSelected);

    public void setItemClickListener(@Nullable OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener <T> {
        void onItemClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }

    public interface OnItemLongClickListener <T> {
         boolean onItemLongClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SparseArray<View> views;
        public static ItemViewHolder create(ViewGroup viewGroup, @LayoutRes int layoutId) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            return  new ItemViewHolder(itemView);
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public View getItemView() {
            return itemView;
        }

       /**
        * Caches each lookup by id. A missing view is stored as null, which reads as a miss next
        * time, so findViewById runs again. The cast is unchecked, so a wrong T fails where the
        * caller assigns the result.
        */
       public   <T extends View> T findView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
           return (T) view;
       }


       public ItemViewHolder setItemBackground(@IdRes int viewId, int backResId) {
           // Unlike the image and text setters, this does not check the view, so the id must exist
           // in the row or a NullPointerException follows.
           findView(viewId).setBackgroundResource(backResId);
            return this;
       }
       public ItemViewHolder setItemImage(@IdRes int viewId, int imageResId) {
           View view = findView(viewId);
           if (view instanceof ImageView) {
               ImageView imageView = (ImageView) view;
               imageView.setImageResource(imageResId);
           }
           return this;
       }
       public ItemViewHolder setItemText(@IdRes int viewId, String text) {
           View view =  findView(viewId);
           if (view instanceof TextView) {
               ((TextView) view).setText(text);
           }
           return this;
       }

    }

    public  class InnereItemLongClickListener implements View.OnLongClickListener {

        private  ItemViewHolder mViewHolder;


        public InnereItemLongClickListener(  @NonNull ItemViewHolder viewHolder) {
            mViewHolder  = viewHolder;

        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long press is not consumed.
            if (itemLongClickListener != null) {
                return  itemLongClickListener.
                        onItemLongClick(BaseRecyclerAdapter.this, v, mViewHolder.getAdapterPosition());
            }
            return false;
        }
    }

    public   class InnerItemViewClickListener implements View.OnClickListener {

        private  ItemViewHolder mViewHolder;


        public InnerItemViewClickListener(  @NonNull ItemViewHolder viewHolder) {
            mViewHolder  = viewHolder;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position =  mViewHolder.getAdapterPosition();
            // A negative position means the holder is not bound to a row, so only the click is
            // reported and the selection is left alone.
            if (position < 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int viewType = getViewType();
            T selectedItem = getItem(position);
            switch (viewType) {
                case 1:
                    // Example: with row 2 selected, a click on row 5 stores 5, removes 2, rebinds
                    // rows 2 and 5, and sets selectedPosition to 5. Clicking the selected row
                    // again keeps it selected.
                    selectedItems.put(position, selectedItem);
                    if (isValidPosition(selectedPosition) && selectedPosition != position) {
                        selectedItems.remove(selectedPosition);
                    }
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                    selectedPosition = position;
                    break;
                case 2:
                    // The toggle reads the clicked view's selected flag, so bindSelection must set
                    // isSelected on the item view for a second click to remove the row.
                    if (!v.isSelected()) {
                        selectedItems.put(position, selectedItem);
                    } else {
                        selectedItems.remove(position);
                    }
                    //更新item选中状态
                    notifyItemChanged(position);
                    break;
                default:
            }
            // The listener runs after the selection state changes, so it already sees the new
            // selectedItems and selectedPosition.
            if (itemClickListener != null ) {
                itemClickListener.onItemClick(BaseRecyclerAdapter.this, v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
