package com.fentanor.com.fentanor.fragment;

/**
 * The Sold Report: the same screen and requests as the Cancel Report, for the transactions that
 * are not cancelled.
 */
public class TransactionDoneFragment extends TransactionCancelFragment {

    @Override
    protected String isCancelled() {
        return "no";
    }
}
