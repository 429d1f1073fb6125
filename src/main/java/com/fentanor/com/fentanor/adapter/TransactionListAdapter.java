/*
 * Shows past transactions as rows with route, company, journey date and buyer mobile, and forwards
 * row taps to a listener. The full list is kept in lstModel and rows are drawn from mFilteredList,
 * and both start as the list passed in. filterList gives search text to a FilterTransaction built
 * over the full list and this adapter, and setList swaps the drawn list. A listener must be set
 * through setOnRecycleViewItemClickListener before rows are tapped.
 */
package com.fentanor.com.fentanor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentanor.com.fentanor.R;
import com.fentanor.com.fentanor.filters.FilterTransaction;
import com.fentanor.com.fentanor.model.Transaction;

import java.util.Collections;
import java.util.List;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TheViewHolder> {

    public static final int SELECT_MENU_DELETE = 1;
    public static final int SELECT_MENU_DONT_DELETE = 2;

    public interface OnRecycleViewItemClickListener {
        void onRecycleViewItemClick(View v, List<Transaction> lstTransactionDetails, int position);
    }

    List<Transaction> lstModel = Collections.emptyList();
    LayoutInflater inflater;
    Context c;
    OnRecycleViewItemClickListener listener;
    /**
     * Binding, counting and click positions all use this list, so indexes refer to the filtered
     * view and not to lstModel.
     */
    List<Transaction> mFilteredList;
    FilterTransaction filter;

    public TransactionListAdapter(Context c, List<Transaction> lstModel) {
        inflater = LayoutInflater.from(c);
        this.c = c;
        this.lstModel = lstModel;
        this.mFilteredList = lstModel;
        filter = new FilterTransaction(lstModel, this);
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.transaction_list_row, parent, false);
        TheViewHolder holder = new TheViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(TheViewHolder holder, int position) {


        // The route reads as "<from district> to <to district>", so districts A and B show as "A
        // to B".
        holder.tvBusfromto.setText(mFilteredList.get(position).getFrom_dist_name() + " to " + mFilteredList.get(position).getTo_dist_name());
        holder.tvBuscompany.setText(mFilteredList.get(position).getCompany_name());
        holder.tvBusdate.setText(mFilteredList.get(position).getJourney_date());
        // String.valueOf makes text of the mobile value whatever its type, so setText takes its
        // text overload.
        holder.tvNumber.setText(String.valueOf(mFilteredList.get(position).getBuyer_mobile()));

    }

    /**
     * Only the reference is replaced; callers must notify the adapter afterwards for the rows to
     * change.
     */
    public void setList(List<Transaction> list) {
        mFilteredList = list;
    }

    public void filterList(String text) {
        filter.filter(text);
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public void removeItem(int pos) {
        // Removes the shown row at pos, then the same element from the full list, so a new filter
        // pass does not bring it back.
        lstModel.remove(mFilteredList.remove(pos));
        notifyItemRemoved(pos);
    }


    class TheViewHolder extends RecyclerView.ViewHolder {

        TextView tvBusfromto, tvBuscompany, tvBusdate, tvNumber;


        public TheViewHolder(final View itemView) {
            super(itemView);

            tvBusfromto = (TextView) itemView.findViewById(R.id.textViewfromto);
            tvBuscompany = (TextView) itemView.findViewById(R.id.textViewbuscompany);
            tvBusdate = (TextView) itemView.findViewById(R.id.textViewdate);
            tvNumber = (TextView) itemView.findViewById(R.id.textViewmobile);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The filtered list is passed along, so the position indexes that list;
                    // getAdapterPosition keeps it current after removals.
                    listener.onRecycleViewItemClick(itemView, mFilteredList, getAdapterPosition());
                }
            });
        }


    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener listener) {
        this.listener = listener;
    }

}
