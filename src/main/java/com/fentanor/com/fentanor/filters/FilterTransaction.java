package com.fentanor.com.fentanor.filters;

import com.fentanor.com.fentanor.adapter.TransactionListAdapter;
import com.fentanor.com.fentanor.model.Transaction;

import java.util.List;

/**
 * Keeps the transactions whose ticket number holds the typed text.
 */
public class FilterTransaction extends ListFilter<Transaction> {
    private TransactionListAdapter adapter;

    public FilterTransaction(List<Transaction> list, TransactionListAdapter adapter) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    String text(Transaction item) {
        return item.getTicket_no();
    }

    @Override
    void publish(List<Transaction> filtered) {
        adapter.setList(filtered);
        adapter.notifyDataSetChanged();
    }
}
