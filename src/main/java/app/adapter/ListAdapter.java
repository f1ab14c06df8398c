/*
 * Serves a caller's list by position; a() is its current size.
 */
package app.adapter;

import java.util.List;

public class ListAdapter<T> implements g8.a_2 {
    public List<T> items;

    public ListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        if (position>=0 && position<items.size()){
            return items.get(position);
        }
        // Out-of-range positions yield an empty string, not an exception.
        return "";
    }

    @Override
    public int a() {
        return items.size();
    }
}
