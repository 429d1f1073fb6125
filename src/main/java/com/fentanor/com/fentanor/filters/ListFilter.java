package com.fentanor.com.fentanor.filters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items of a list whose shown text holds the typed text, ignoring case.
 */
abstract class ListFilter<T> extends Filter {
    private List<T> list;

    ListFilter(List<T> list) {
        this.list = list;
    }

    /** The text that matches the typed text. */
    abstract String text(T item);

    /** Hands the kept items to the adapter and refreshes it. */
    abstract void publish(List<T> filtered);

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<T> filtered = new ArrayList<>();
        for (T item : list) {
            if (text(item).toLowerCase().contains(text)) {
                filtered.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        publish((List<T>) results.values);
    }
}
