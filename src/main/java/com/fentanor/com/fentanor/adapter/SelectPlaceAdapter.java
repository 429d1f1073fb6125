/*
 * Lists places as single-line rows showing each place's from name and reports row taps to a
 * listener. The full list is held in lstModel and the rows to draw in mFilteredList, and both
 * start as the same list. filterList passes search text to a FilterFromTo built over the full list
 * and this adapter, and setList replaces the drawn list.
 */
package com.fentanor.com.fentanor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentanor.com.fentanor.R;
import com.fentanor.com.fentanor.filters.FilterFromTo;
import com.fentanor.com.fentanor.model.ProfileFrom;

import java.util.Collections;
import java.util.List;

public class SelectPlaceAdapter extends RecyclerView.Adapter<SelectPlaceAdapter.TheViewHolder> {

    public static final int SELECT_MENU_DELETE = 1;
    public static final int SELECT_MENU_DONT_DELETE = 2;

    public interface OnRecycleViewItemClickListener {
        void onRecycleViewItemClick(View v, List<ProfileFrom> lstModel, int position);
    }

    List<ProfileFrom> lstModel = Collections.emptyList();
    LayoutInflater inflater;
    Context c;
    OnRecycleViewItemClickListener listener;
    /**
     * Every row lookup, the item count and tap positions use this list, so positions are relative
     * to what is shown.
     */
    List<ProfileFrom> mFilteredList;
    FilterFromTo filter ;


    public SelectPlaceAdapter(Context c, List<ProfileFrom> lstModel) {
        inflater = LayoutInflater.from(c);
        this.c = c;
        this.lstModel = lstModel;
        this.mFilteredList = lstModel;
        filter = new FilterFromTo(lstModel,this);
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.spinner_rows, parent, false);
        TheViewHolder holder = new TheViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TheViewHolder holder, int position) {

        holder.tvName.setText(mFilteredList.get(position).getFromName());

    }

    /**
     * Only the reference is swapped; a notify call is still needed for the rows to redraw.
     */
    public void setList(List<ProfileFrom> list) {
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
        // Drops the row at pos from the shown list, then that same element from the full list, so
        // filtering again does not restore it.
        lstModel.remove(mFilteredList.remove(pos));
        notifyItemRemoved(pos);
    }


    class TheViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;


        public TheViewHolder(final View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.company);


            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The listener gets the shown list, so it must look up the position in that
                    // list and not in the full one.
                    listener.onRecycleViewItemClick(itemView, mFilteredList, getAdapterPosition());
                }
            });
        }


    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener listener) {
        this.listener = listener;
    }
}
