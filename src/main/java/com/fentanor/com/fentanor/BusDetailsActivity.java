/*
 * Shows one bus's trip details, loads its seat map and its boarding and dropping points from the
 * server, and lets the user pick seats and points before moving on to passenger details. onCreate
 * fills the header from the Intent's bus object and starts getSeatViewRequest. The response from
 * that request builds the seat grid adapter and both point lists. The seat adapter calls back into
 * onSeatSelected, which keeps the carts array and the running price in step. The point containers
 * open a picker whose answer comes back through onActivityResult, and the continue button passes
 * the chosen carts, bus, date, route ids and points on to the next screen.
 */
package com.fentanor.com.fentanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.fentanor.com.fentanor.Utility.Constants;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.adapter.BusSeatAdapter;
import com.fentanor.com.fentanor.adapter.SpinnerPointsAdapter;
import com.fentanor.com.fentanor.interfaces.OnSeatSelected;
import com.fentanor.com.fentanor.model.Booked;
import com.fentanor.com.fentanor.model.Bus;
import com.fentanor.com.fentanor.model.Cart;
import com.fentanor.com.fentanor.model.ColorCodeDetails;
import com.fentanor.com.fentanor.model.Points;
import com.fentanor.com.fentanor.model.Seat;
import com.fentanor.com.fentanor.model.SeatDetails;
import com.fentanor.com.fentanor.model.Sold;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusDetailsActivity extends AppCompatActivity implements OnSeatSelected,View.OnClickListener {

    /**
     * Seat list shown in the grid; it is replaced by the parsed and reversed seat structure when
     * the seat view response arrives.
     */
    ArrayList<Seat> items;
    private static final int COLUMNS = 3;
    BusSeatAdapter adapter;
    Toolbar tb;
    Bus bus;
    private SpinnerPointsAdapter adapterBoardingPoints,adapterDroppingPoints;
    Spinner spnBoardingPoint,spnDroppingPoint;
    /**
     * Holds everything parsed from the seat view response: points, grid size, colour codes and
     * seat structure.
     */
    SeatDetails seatDetails;
    String fromid,toid;

    Button continueBooking;
    private View mProgressView;
    private View mDetailsFormView;
    /**
     * Points parsed from the last response and also handed to the picker screen, so both lists
     * stay null until a response has been handled.
     */
    ArrayList<Points> tmpBoardingPoints, tmpDroppingPoints;

    TextView txtDate, txtFromTo, txtCompany, txtBusTime, txtBusNumberType, txtSeatType, txtAvailableSeat, txtSelectedSeats, txtTotalFare;
    TextView tvSelectBoarding, tvSelectDropping;
    /**
     * Currently chosen points; set to the first entry of each list after loading and replaced by
     * picker results.
     */
    Points boardingPoint,droppingPoint;
    LinearLayout conBoarding, conDropping;
    String date;
    /**
     * Sum of fare plus service charge over all selected seats, rebuilt in onSeatSelected; the
     * continue button treats any value above zero as at least one seat chosen.
     */
    double price = 0.00;
    Utility utility;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_details);

        initializeActionBar();


        conBoarding = (LinearLayout) findViewById(R.id.boardingContainer);
        conDropping = (LinearLayout) findViewById(R.id.droppingContainer);
        conBoarding.setOnClickListener(this);
        conDropping.setOnClickListener(this);
        tvSelectBoarding = (TextView) findViewById(R.id.textviewSelectBoarding);
        tvSelectDropping = (TextView) findViewById(R.id.textviewSelectDropping);

        txtDate = (TextView) findViewById(R.id.textViewdate);
        txtFromTo = (TextView) findViewById(R.id.textViewfromto);
        txtCompany = (TextView) findViewById(R.id.textViewbusname);
        txtBusTime = (TextView) findViewById(R.id.textViewbustime);
        txtBusNumberType = (TextView) findViewById(R.id.textViewbusnumber);
        txtSeatType = (TextView) findViewById(R.id.textViewseattype);
        txtAvailableSeat = (TextView) findViewById(R.id.textViewseatavailable);
        txtSelectedSeats = (TextView) findViewById(R.id.textViewselectedseat);
        txtTotalFare = (TextView) findViewById(R.id.textViewfare);
        mProgressView = findViewById(R.id.details_progress);
        mDetailsFormView = findViewById(R.id.details_form);
        //spinner
        spnBoardingPoint = (Spinner) findViewById(R.id.spinnerboarding);
        spnDroppingPoint = (Spinner) findViewById(R.id.spinnerdropping);
        utility = new Utility(getApplicationContext());
        //data
        bus = (Bus) getIntent().getSerializableExtra("busobject");
        date = getIntent().getStringExtra("jrdate");
        fromid = getIntent().getStringExtra("fromid");
        toid = getIntent().getStringExtra("toid");
        txtDate.setText(date);
        txtFromTo.setText(bus.getRoute_name());
        txtCompany.setText(bus.getCompany_name());
        txtBusTime.setText(bus.getDeparture_time()+" - "+bus.getArrival_time());
        txtBusNumberType.setText(bus.getCoach_no()+" "+bus.getCoach_type());
        txtSeatType.setText(bus.getSeat_types_id().get(0));
        txtAvailableSeat.setText(bus.getAvalableSeats()+"Available");

        // Created before the request so the response handler has an object to fill.
        seatDetails = new SeatDetails();
        networkRequest();


        continueBooking = (Button) findViewById(R.id.buttoncontinuebusdetail);
        // The checks run in the order seat, boarding, dropping, so only the first missing choice
        // is reported. Carts are copied slot by slot from the position-indexed array, so the list
        // keeps the array's length and order.
        continueBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price > 0) {
                    if (!tvSelectBoarding.getText().toString().equalsIgnoreCase("")) {
                        if (!tvSelectDropping.getText().toString().equalsIgnoreCase("")) {
                            // Cleared first so that repeated taps do not append the same carts a
                            // second time.
                            cartList.clear();
                            Intent intent = new Intent(BusDetailsActivity.this, PassengerDetailsActivity.class);
                            for (int k = 0; k < carts.length; k++) {
                                cartList.add(carts[k]);
                            }
                            intent.putExtra("cartlist",cartList);
                            intent.putExtra("busobj", bus);
                            intent.putExtra("jrdate",date);
                            intent.putExtra("fromid",fromid);
                            intent.putExtra("toid",toid);
                            intent.putExtra("bordingPoint",boardingPoint);
                            intent.putExtra("droppingPoint",droppingPoint);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please select dropping point.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select boarding point.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select seat.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // These lines run before the asynchronous response is delivered on the main thread, so the
        // response handler's later assignment to items is the one that stays.
        items = new ArrayList<>();
        cartList = new ArrayList<>();
    }

    /**
     * When offline no request is made and only a message is shown, leaving the seat grid and point
     * lists empty.
     */
    private void networkRequest() {
        if(Utility.isOnline(getApplicationContext())){
            getSeatViewRequest(bus);
        }else{
            S.T(getApplicationContext(),getString(R.string.no_internet));
        }
    }

    /**
     * Fetches the seat view for the given bus and route, then builds the seat grid and point lists
     * from it. The progress view stays up until one of the two listeners runs.
     */
    public void getSeatViewRequest(final Bus singleBus){
        showProgress(true);
        RequestQueue mRequestQueue = utility.getRequestQueue();
        // Date, coach config sku and route ids are appended without URL encoding, so they go into
        // the query exactly as given.
        String params = "seatview?jrdate=" +date+ "&ccsku=" + singleBus.getCoachconfig_sku() + "&fromid=" + fromid + "&toid=" + toid;
        Log.e("points", ""+params);
        StringRequest request = new StringRequest(Request.Method.GET, Constants.PREF_KEY_PRE_URL + params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showProgress(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a responseCode of "200" in the body is handled; any other code leaves
                    // the screen unchanged apart from hiding the progress view.
                    if(jsonObject.getString("responseCode").contentEquals("200")){
                        JSONObject seatfullObject = jsonObject.getJSONObject("content");
                        tmpBoardingPoints = new ArrayList<>();
                        // Boarding points arrive as a string that holds a JSON object. An empty
                        // string means no points; otherwise each key's value is mapped to a Points
                        // through Gson, in the order keys() returns them.
                        String strBoardingpoint = seatfullObject.getString("bording_points");
                        if(!strBoardingpoint.equalsIgnoreCase("")) {
                            JSONObject bordingpointsobj = new JSONObject(strBoardingpoint);
                            Log.e("boarding points", bordingpointsobj.toString());
                            Iterator<String> iter = bordingpointsobj.keys();
                            while(iter.hasNext()) {
                                String key = iter.next();
                                Points value = new Gson().fromJson(bordingpointsobj.getJSONObject(key).toString(),Points.class);
                                tmpBoardingPoints.add(value);
                            }
                        }
                        seatDetails.setBording_points(tmpBoardingPoints);

                        tmpDroppingPoints = new ArrayList<>();
                        // Dropping points follow the same string-holding-an-object format as
                        // boarding points, and an empty string again gives an empty list.
                        String strdroppingpoint = seatfullObject.getString("dropping_points");
                        if(!strdroppingpoint.equalsIgnoreCase("")) {
                            JSONObject droppingpointsobj = new JSONObject(strdroppingpoint);
                            Iterator<String> iter = droppingpointsobj.keys();
                            while(iter.hasNext()) {
                                String key = iter.next();
                                Points value = new Gson().fromJson(droppingpointsobj.getJSONObject(key).toString(),Points.class);
                                tmpDroppingPoints.add(value);
                            }
                        }
                        seatDetails.setDropping_points(tmpDroppingPoints);
                        // column_no and row_no are stored as text; column_no later becomes the
                        // grid's span count, so it must parse as an integer.
                        seatDetails.setColumn_no(seatfullObject.get("column_no").toString());
                        seatDetails.setRow_no(seatfullObject.get("row_no").toString());

                        // Sold and Booked are nested objects mapped through Gson, while Available
                        // and Blocked are kept as their string forms; the adapter reads them
                        // through seatDetails.
                        ColorCodeDetails colorCodeDetails = new ColorCodeDetails();
                        JSONObject colorCodeDetailsObj = seatfullObject.getJSONObject("colourCodeDetails");
                        Sold sold = new Gson().fromJson(colorCodeDetailsObj.getJSONObject("Sold").toString(),Sold.class);
                        Booked booked = new Gson().fromJson(colorCodeDetailsObj.getJSONObject("Booked").toString(),Booked.class);
                        colorCodeDetails.setSoldObj(sold);
                        colorCodeDetails.setBookedObj(booked);
                        colorCodeDetails.setAvailable(colorCodeDetailsObj.get("Available").toString());
                        colorCodeDetails.setBlocked(colorCodeDetailsObj.get("Blocked").toString());
                        seatDetails.setColourCodeDetails(colorCodeDetails);
                        ArrayList<Seat> tmpSeatList = new ArrayList<>();
                        // Each entry of seatstructure_details becomes one Seat, so the list
                        // length, and with it the carts array length, equals the number of grid
                        // cells in the response.
                        JSONArray seatlistarray = seatfullObject.getJSONArray("seatstructure_details");
                        for(int i=0;i<seatlistarray.length();i++){
                            if(seatlistarray.get(i) == null){
                                Seat seat = new Seat(null,null,null,null,null,null,null,null,null);
                                Log.e("Column no",seat.getSeatid());
                                tmpSeatList.add(seat);
                            }else {
                                Seat seat = new Gson().fromJson(seatlistarray.get(i).toString(), Seat.class);
                                tmpSeatList.add(seat);
                            }
                        }
                        seatDetails.setSeatstructure_details(tmpSeatList);
                        items = seatDetails.getSeatstructure_details();
                        // One cart slot per seat position, all null until seats are picked;
                        // onSeatSelected indexes it by adapter position.
                        carts = new Cart[seatDetails.getSeatstructure_details().size()];

                        //bus seat
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lst_items);
                        // With horizontal orientation the span count sets how many cells line up
                        // along the cross axis, and this manager forces right-to-left placement.
                        RtlGridLayoutManager manager = new RtlGridLayoutManager(getApplicationContext(), Integer.parseInt( seatDetails.getColumn_no()), GridLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(manager);

                        // The list is reversed before it reaches the adapter, so positions
                        // reported back to onSeatSelected refer to this reversed order.
                        Collections.reverse(items);
                        adapter = new BusSeatAdapter(BusDetailsActivity.this, items,seatDetails,fromid,toid,date,singleBus);
                        recyclerView.setAdapter(adapter);
                        //spinner boarding point
                        adapterBoardingPoints = new SpinnerPointsAdapter(getApplicationContext(), R.layout.spinner_rows, tmpBoardingPoints);
                        adapterDroppingPoints = new SpinnerPointsAdapter(getApplicationContext(), R.layout.spinner_rows, tmpDroppingPoints);
                        spnBoardingPoint.setAdapter(adapterBoardingPoints);
                        spnDroppingPoint.setAdapter(adapterDroppingPoints);
                        // The first point of each list is preselected so the user can continue
                        // without opening the picker. With an empty list the point and its text
                        // stay unset, and the continue button then asks for a selection.
                        if(tmpBoardingPoints.size() > 0){
                            boardingPoint = tmpBoardingPoints.get(0);
                            tvSelectBoarding.setText(tmpBoardingPoints.get(0).getCounter_name() + " ("+tmpBoardingPoints.get(0).getReporting_time()+")");
                        }
                        if(tmpDroppingPoints.size() > 0){
                            droppingPoint = tmpDroppingPoints.get(0);
                            tvSelectDropping.setText(tmpDroppingPoints.get(0).getCounter_name() + " ("+tmpDroppingPoints.get(0).getDroping_time()+")");
                        }
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Please try again.",Toast.LENGTH_LONG).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                String json = null;

                // Only a 400 response body is read; other statuses, and failures that carry no
                // response, leave json null.
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null){
                    switch(response.statusCode){
                        case 400:
                            json = new String(response.data);
                            break;
                    }
                }
                try {
                    // No 400 body (e.g. timeout): parse an empty string so the generic message is shown
                    JSONObject jsonObject = new JSONObject(json == null ? "" : json);
                    // The server's error body is expected to carry its message under "content".
                    Toast.makeText(getApplicationContext(),jsonObject.getString("content"),Toast.LENGTH_LONG).show();
                }  catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Please try again.",Toast.LENGTH_LONG).show();

                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String cred = String.format("%s:%s",utility.getUserName(),utility.getUserPassword());
                String auth = "Basic " + Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

    /**
     * Shows the stored profile balance in the toolbar and enables the up button, which
     * onOptionsItemSelected handles. The Utility created here is replaced in onCreate by one built
     * from the application context.
     */
    private void initializeActionBar(){
        utility = new Utility(this);
        tb = (Toolbar)findViewById(R.id.app_bar);
        TextView tvAmount = (TextView) tb.findViewById(R.id.toolbar_user_amount);
        tvAmount.setText("BDT: "+utility.getProfile().getBalance());
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    Cart[] carts;
    ArrayList<Cart> cartList;
    @Override
    public void onSeatSelected(int count, int position, Seat seat, int selected, String serviceCharge) {
        String strSeat = "";
        price = 0;
        Log.e("Card posi",""+position);
       if(selected == 0){
            carts[position] = null;
        }else {
            Cart cart = new Cart(date, bus.getCoachconfig_sku(), fromid, toid, seat.getSeatid(), "available", seat, serviceCharge);
            carts[position] = cart;
        }
        // Example: two filled slots with fare "500" and service charge "20" give price 1040.0, and
        // seat numbers "A1" and "A2" are joined without a separator as "A1A2". Fare and service
        // charge must parse as doubles, or parseDouble throws.
        for(int k=0;k<carts.length;k++){
                if(carts[k] != null) {
                    strSeat += carts[k].getSeat().getSeat_no();
                    Log.e("Card price",""+carts[k].getSeat().getFare());
                    price += Double.parseDouble(carts[k].getSeat().getFare()) + Double.parseDouble(carts[k].getServiceCharge());
                }
        }
        txtSelectedSeats.setText(strSeat);
        txtTotalFare.setText(String.valueOf(price));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Opens the point picker with the matching list. Request code 1 is boarding and 2 is
        // dropping, and onActivityResult relies on the same codes.
        if(v.getId() == R.id.boardingContainer){
            Intent intent = new Intent(BusDetailsActivity.this, BoardingDroppingSelectActivity.class);
            intent.putExtra("list",tmpBoardingPoints);
            intent.putExtra("requestCode","1");
            startActivityForResult(intent, 1);
        }else if(v.getId() == R.id.droppingContainer){
            Intent intent = new Intent(BusDetailsActivity.this, BoardingDroppingSelectActivity.class);
            intent.putExtra("list",tmpDroppingPoints);
            intent.putExtra("requestCode","2");
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent keeps the current point, and resultCode is not checked. The picked
        // Points comes back under "MESSAGE"; boarding shows its reporting time and dropping its
        // dropping time, matching the preselected text.
        if(data != null) {
            if (requestCode == 1) {
                Points message = (Points) data.getSerializableExtra("MESSAGE");
                tvSelectBoarding.setText(message.getCounter_name() + " (" + message.getReporting_time() + ")");
                boardingPoint = message;
            } else if (requestCode == 2) {
                Points message = (Points) data.getSerializableExtra("MESSAGE");
                droppingPoint = message;
                tvSelectDropping.setText(message.getCounter_name() + " (" + message.getDroping_time() + ")");
            }
        }
    }

    /**
     * Grid layout manager that always reports a right-to-left layout direction, so cells are
     * placed starting from the right whatever the device's locale.
     */
    public class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            return true;
        }
    }

    /**
     * Shows the progress UI and hides the details form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // From Honeycomb MR2 on, fade the views using the short animation time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Called with true before the request and with false from both listeners. Visibility
            // is set at once so the layout switches immediately, then set again in onAnimationEnd
            // so the final state holds once the fade finishes.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mDetailsFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            mDetailsFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDetailsFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Without animation support, just toggle the visibility.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mDetailsFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
