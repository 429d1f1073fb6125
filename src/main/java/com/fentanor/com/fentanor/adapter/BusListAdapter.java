/*
 * Shows bus search results as rows with company, times, coach, free seats, seat type and first
 * fare, and forwards row taps to a listener. Rows are drawn straight from lstModel with no
 * filtering, so adapter positions equal list indexes. A listener must be set through
 * setOnRecycleViewItemClickListener before rows are tapped.
 */
package com.fentanor.com.fentanor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentanor.com.fentanor.R;
import com.fentanor.com.fentanor.model.Bus;

import java.util.Collections;
import java.util.List;

public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.TheViewHolder> {

    public static final int SELECT_MENU_DELETE = 1;
    public static final int SELECT_MENU_DONT_DELETE = 2;

    public interface OnRecycleViewItemClickListener {
        void onRecycleViewItemClick(View v, List<Bus> lstModel, int position);
    }

    List<Bus> lstModel = Collections.emptyList();
    LayoutInflater inflater;
    Context c;
    OnRecycleViewItemClickListener listener;

    public BusListAdapter(Context c, List<Bus> lstModel) {
        inflater = LayoutInflater.from(c);
        this.c = c;
        this.lstModel = lstModel;
    }

    @Override
    public TheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.bus_row, parent, false);
        TheViewHolder holder = new TheViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(TheViewHolder holder, int position) {


            holder.tvBusName.setText(lstModel.get(position).getCompany_name());
            // Times are joined with a hyphen, e.g. departure 10:00 and arrival 14:30 show as
            // "10:00-14:30"; the coach line joins number and type the same way.
            holder.tvBusTime.setText(lstModel.get(position).getDeparture_time() + "-" + lstModel.get(position).getArrival_time());
            holder.tvBusNumber.setText(lstModel.get(position).getCoach_no() + "-" + lstModel.get(position).getCoach_type());
            holder.tvBusSeatNumber.setText(lstModel.get(position).getAvalableSeats() + " seats");
            // Only the first seat type and the first fare are shown, so each bus needs at least
            // one entry in both lists or get(0) throws IndexOutOfBoundsException.
            holder.tvSeatType.setText(lstModel.get(position).getSeat_types_id().get(0));
            holder.tvBusSeatFare.setText(lstModel.get(position).getFares().get(0).getPrice());

    }

    @Override
    public int getItemCount() {
        return lstModel.size();
    }

    public void removeItem(int pos) {
        // Removing from lstModel before notifying keeps the list and the view in step; the list
        // given to the constructor is changed in place.
        lstModel.remove(pos);
        notifyItemRemoved(pos);
    }


    class TheViewHolder extends RecyclerView.ViewHolder {

        TextView tvBusName, tvBusNumber, tvBusTime, tvBusSeatNumber, tvSeatType, tvBusSeatFare;

        public TheViewHolder(final View itemView) {
            super(itemView);

            tvBusName = (TextView) itemView.findViewById(R.id.textViewbusname);
            tvBusTime = (TextView) itemView.findViewById(R.id.textViewbustime);
            tvBusNumber = (TextView) itemView.findViewById(R.id.textViewbusnumber);
            tvBusSeatNumber = (TextView) itemView.findViewById(R.id.textViewnumberofseat);
            tvSeatType = (TextView) itemView.findViewById(R.id.textViewseattype);
            tvBusSeatFare = (TextView) itemView.findViewById(R.id.textViewfare);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which stays correct
                    // after removeItem shifts later rows.
                    listener.onRecycleViewItemClick(itemView, lstModel, getAdapterPosition());
                }
            });
        }




    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener listener) {
        this.listener = listener;


    }

}
