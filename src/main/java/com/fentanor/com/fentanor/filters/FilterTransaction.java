package com.fentanor.com.fentanor.filters;

import android.widget.Filter;

import com.fentanor.com.fentanor.adapter.TransactionListAdapter;
import com.fentanor.com.fentanor.model.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the transactions whose ticket number holds the typed text.
 */
public class FilterTransaction extends Filter {
    private List<Transaction> list;
    private TransactionListAdapter adapter;

    public FilterTransaction(List<Transaction> list, TransactionListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<Transaction> filtered = new ArrayList<>();
        for (Transaction transaction : list) {
            if (transaction.getTicket_no().toLowerCase().contains(text)) {
                filtered.add(transaction);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setList((List<Transaction>) results.values);
        adapter.notifyDataSetChanged();
    }
}
