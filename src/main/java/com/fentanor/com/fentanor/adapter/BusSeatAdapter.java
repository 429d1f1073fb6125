/*
 * Draws a bus seat map in a grid and lets the user add or remove seats through a server cart call
 * before the selection changes. Each cell's view type comes from its seat id: null cells and id 0
 * get a blank view, and any other id gets a seat view. A tap on a seat that is not blocked, booked
 * or sold goes to networkRequest, which checks connectivity, and then to getCartRequest. Only a
 * 200 reply toggles the selection state inherited from SelectableAdapter and reports the new count
 * and service charge to the hosting context through OnSeatSelected. The progress dialog is shared
 * state: it is created when a request is sent and dismissed when the reply or error arrives.
 */
package com.fentanor.com.fentanor.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fentanor.com.fentanor.R;
import com.fentanor.com.fentanor.Utility.Constants;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.interfaces.OnSeatSelected;
import com.fentanor.com.fentanor.model.Bus;
import com.fentanor.com.fentanor.model.Seat;
import com.fentanor.com.fentanor.model.SeatDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter responsible for displaying the list of Seat objects.
 */
public class BusSeatAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Seat> mItems;
    private SeatDetails seatDetails;
    private OnSeatSelected mOnSeatSelected;
    Utility utility;
    /**
     * fromid, toid, date and bus go into each cart request's query string alongside the seat id to
     * identify the trip.
     */
    String fromid;
    String toid;
    String date;
    Bus bus;
    /**
     * Set by onBindViewHolder to the seat holder being bound and read only within that call.
     */
    CenterViewHolder holder;
    /**
     * Created anew by each getCartRequest and dismissed by that request's response or error
     * callback.
     */
    ProgressDialog progressDialog;

    /**
     * Constructor for the BusSeatAdapter.
     *
     * @param context The current context.
     * @param items   The Seat objects that are to be displayed.
     */

    public BusSeatAdapter(Context context, ArrayList<Seat> items, SeatDetails seatDetails, String fromid, String toid, String date, Bus bus) {
        // The context must implement OnSeatSelected or this cast throws ClassCastException; seat
        // changes are reported back through it.
        mOnSeatSelected = (OnSeatSelected) context;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = items;
        this.seatDetails = seatDetails;
        utility = new Utility(context);
        this.fromid = fromid;
        this.toid = toid;
        this.date = date;
        this.bus = bus;

    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null seat's id, parsed as an integer, doubles as its view type, so
        // onCreateViewHolder treats any non-zero id as a seat, while null cells yield 0 and a
        // blank view. A non-numeric id throws NumberFormatException.
        return mItems.get(position) != null ? Integer.parseInt(mItems.get(position).getSeatid()) : 0;
    }


    public void getCartRequest(final Seat item, final int position, final int select) {
        String flag;
        // A select value of 1 asks the server to add the seat (flag available); any other value
        // asks it to remove the seat.
        if (select == 1) {
            flag = "available";
        } else {
            flag = "remove";
        }
        RequestQueue mRequestQueue = utility.getRequestQueue();
        // For example, date D, sku K, from 1, to 2 and seat 14 with select 1 give
        // "cart?jrdate=D&ccsku=K&fromid=1&toid=2&seatid=14&flag=available", which is appended to
        // Constants.PREF_KEY_PRE_URL.
        String params = "cart?jrdate=" + date + "&ccsku=" + bus.getCoachconfig_sku() + "&fromid=" + fromid + "&toid=" + toid + "&seatid=" + item.getSeatid() + "&flag=" + flag;
        StringRequest request = new StringRequest(Request.Method.GET, Constants.PREF_KEY_PRE_URL + params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("Cart response", jsonObject.getString("responseCode"));
                    // content is read before the code is checked, so a reply whose content is not
                    // a JSON object lands in the catch block and shows the retry toast.
                    JSONObject jsonContent = jsonObject.getJSONObject("content");
                    // Only a 200 code changes the selection; any other code just closes the dialog
                    // and leaves the seat as it was.
                    if (jsonObject.getString("responseCode").equalsIgnoreCase("200")) {
                        Log.e("Cart response", jsonObject.toString());
                        // Both branches toggle the seat. They differ only in the flag passed to
                        // the listener, 1 for added and 0 for removed, which is sent along with
                        // the new selected count and the server's service charge.
                        if (select == 1) {
                            toggleSelection(position);
                            mOnSeatSelected.onSeatSelected(getSelectedItemCount(), position, mItems.get(position), 1, jsonContent.getString("servicecharge"));

                        } else {
                            toggleSelection(position);
                            mOnSeatSelected.onSeatSelected(getSelectedItemCount(), position, mItems.get(position), 0, jsonContent.getString("servicecharge"));

                        }
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                String json = null;
                NetworkResponse response = error.networkResponse;
                // Only a 400 with a body is read as JSON, and its content string is shown as the
                // message; every other failure, including one with no network response, shows the
                // generic retry toast.
                if (response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400:
                            json = new String(response.data);
                            break;
                    }
                }
                if (json == null) {
                    Toast.makeText(mContext, "Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Toast.makeText(mContext, jsonObject.getString("content"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String cred = String.format("%s:%s", utility.getUserName(), utility.getUserPassword());
                // Builds HTTP Basic auth from the stored user name and password, e.g. "u:p"
                // becomes "Basic dTpw"; NO_WRAP keeps the Base64 free of line breaks, which a
                // header value cannot hold.
                String auth = "Basic " + Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        mRequestQueue.add(request);

        // The dialog is assigned after the request is queued. Volley delivers callbacks on the
        // main thread, so they cannot run before this method returns and the field is set.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Booking....");
        progressDialog.show();
    }

    /**
     * Inflates a seat view for real seats and a blank view for empty cells.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is the seat id from getItemViewType, so 0 marks a gap in the layout and gets a
        // bare View with no content.
        if (viewType != 0) {
            View itemView = mLayoutInflater.inflate(R.layout.list_item_seat, parent, false);
            holder = new CenterViewHolder(itemView);
        } else {
            View itemView = new View(mContext);
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Shows the seat number and colour; seats that are not blocked, booked or sold
     * can be tapped to add them to or remove them from the cart.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Gap cells have a null item and need no binding; the cast below relies on non-null items
        // having a seat view.
        if (mItems.get(position) != null) {

            final Seat item = mItems.get(position);
            holder = ((CenterViewHolder) viewHolder);

            holder.labeltxt.setText(mItems.get(position).getSeat_no());
            holder.imgSeat.setBackgroundColor(Color.parseColor(item.getColourcode()));

            // Blocked, booked and sold seats, matched ignoring case, get no click listener and
            // cannot be chosen.
            if (!(item.getStatus().equalsIgnoreCase("Blocked") || item.getStatus().equalsIgnoreCase("Booked") || item.getStatus().equalsIgnoreCase("Sold"))) {
                holder.imgSeat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("inside bus seat adap", "ad");
                        // A seat that is not selected sends an add request (1), and a selected one
                        // sends a remove request (0); the selection itself changes only when the
                        // server answers with 200.
                        if (!isSelected(position)) {
                            networkRequest(item, position, 1);
                        } else {
                            networkRequest(item, position, 0);
                        }
                    }
                });
            }
            // The tick overlay follows the selection state, so it is refreshed each time the row
            // is rebound.
            holder.imgSeatSelected.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void networkRequest(Seat item, int position, int select) {
        // When the device is offline, no request is made and a no-internet message is shown, so
        // the selection stays unchanged.
        if (Utility.isOnline(mContext)) {
            getCartRequest(item, position, select);
        } else {
            S.T(mContext, mContext.getString(R.string.no_internet));
        }
    }


    /**
     * Empty placeholder for cells without a seat.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ViewHolder for a seat cell.
     */
    private static class CenterViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSeat;
        TextView labeltxt;


        private final ImageView imgSeatSelected;

        public CenterViewHolder(View itemView) {
            super(itemView);
            imgSeat = (ImageView) itemView.findViewById(R.id.img_seat);
            labeltxt = (TextView) itemView.findViewById(R.id.textViewSeat);
            imgSeatSelected = (ImageView) itemView.findViewById(R.id.img_seat_selected);
        }
    }
}
