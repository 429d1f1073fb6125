package com.fentanor.com.fentanor.filters;

import com.fentanor.com.fentanor.adapter.SelectPlaceAdapter;
import com.fentanor.com.fentanor.model.ProfileFrom;

import java.util.List;

/**
 * Keeps the places whose name holds the typed text.
 */
public class FilterFromTo extends ListFilter<ProfileFrom> {
    private SelectPlaceAdapter adapter;

    public FilterFromTo(List<ProfileFrom> list, SelectPlaceAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String text(ProfileFrom item) {
        return item.getFromName();
    }

    @Override
    void publish(List<ProfileFrom> filtered) {
        adapter.setList(filtered);
        adapter.notifyDataSetChanged();
    }
}
