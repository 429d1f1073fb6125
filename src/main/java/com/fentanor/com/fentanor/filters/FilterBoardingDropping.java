package com.fentanor.com.fentanor.filters;

import android.widget.Filter;

import com.fentanor.com.fentanor.adapter.BoardingDroppingSelectAdapter;
import com.fentanor.com.fentanor.model.Points;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the points whose counter name holds the typed text.
 */
public class FilterBoardingDropping extends Filter {
    private List<Points> list;
    private BoardingDroppingSelectAdapter adapter;

    public FilterBoardingDropping(List<Points> list, BoardingDroppingSelectAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<Points> filtered = new ArrayList<>();
        for (Points points : list) {
            if (points.getCounter_name().toLowerCase().contains(text)) {
                filtered.add(points);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setList((List<Points>) results.values);
        adapter.notifyDataSetChanged();
    }
}
