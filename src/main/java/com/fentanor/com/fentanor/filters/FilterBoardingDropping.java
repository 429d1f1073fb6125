package com.fentanor.com.fentanor.filters;

import com.fentanor.com.fentanor.adapter.BoardingDroppingSelectAdapter;
import com.fentanor.com.fentanor.model.Points;

import java.util.List;

/**
 * Keeps the points whose counter name holds the typed text.
 */
public class FilterBoardingDropping extends ListFilter<Points> {
    private BoardingDroppingSelectAdapter adapter;

    public FilterBoardingDropping(List<Points> list, BoardingDroppingSelectAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String text(Points item) {
        return item.getCounter_name();
    }

    @Override
    void publish(List<Points> filtered) {
        adapter.setList(filtered);
        adapter.notifyDataSetChanged();
    }
}
