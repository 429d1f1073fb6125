package com.fentanor.com.fentanor.filters;

import android.widget.Filter;

import com.fentanor.com.fentanor.adapter.SelectPlaceAdapter;
import com.fentanor.com.fentanor.model.ProfileFrom;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the places whose name holds the typed text.
 */
public class FilterFromTo extends Filter {
    private List<ProfileFrom> list;
    private SelectPlaceAdapter adapter;

    public FilterFromTo(List<ProfileFrom> list, SelectPlaceAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<ProfileFrom> filtered = new ArrayList<>();
        for (ProfileFrom place : list) {
            if (place.getFromName().toLowerCase().contains(text)) {
                filtered.add(place);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setList((List<ProfileFrom>) results.values);
        adapter.notifyDataSetChanged();
    }
}
