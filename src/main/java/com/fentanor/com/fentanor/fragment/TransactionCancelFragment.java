/*
 * Lists transactions from the server, keeping only those whose is_cancelled field matches
 * isCancelled(), case-insensitively. Three things start a load: the first load once the view is
 * shown, a pull-to-refresh, and the search button, which adds the from/to dates. Each load sends a
 * Volley GET with a Basic auth header and parses the JSON "content" array with Gson. Matching rows
 * go into listTransaction, the list the adapter also holds, and the adapter is then refreshed and
 * filtered again by the search text. The nested date picker writes yyyy-MM-dd dates into the
 * from/to fields that the search request reads. Tapping a row opens a details screen with that
 * transaction.
 */
package com.fentanor.com.fentanor.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.fentanor.com.fentanor.TransactionDetailsActivity;
import com.fentanor.com.fentanor.Utility.Constants;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.adapter.TransactionListAdapter;
import com.fentanor.com.fentanor.model.Transaction;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionCancelFragment extends Fragment implements TransactionListAdapter.OnRecycleViewItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Activity mActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The same instance is given to the adapter, so responses clear and refill it in place and
     * then call notifyDataSetChanged instead of replacing it.
     */
    ArrayList<Transaction> listTransaction;
    TransactionListAdapter adapter;
    RecyclerView rcv;
    Utility utility;
    SearchView searchView;
    EditText etFrom, etTo;
    Button btnSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_transaction_cancel, container, false);
        mActivity = getActivity();
        // Supplies the request queue, the profile's auth token and the user name and password for
        // the auth header.
        utility = new Utility(mActivity);
        listTransaction = new ArrayList<>();

        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_list_layout);
        searchView = (SearchView) mView.findViewById(R.id.searchViewTran);
        etFrom = (EditText) mView.findViewById(R.id.editTextFromDate);
        etTo = (EditText) mView.findViewById(R.id.editTextToDate);
        btnSearch = (Button) mView.findViewById(R.id.buttonSearch);

        etFrom.setOnClickListener(this);
        etTo.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Search by transaction id");

        swipeRefreshLayout.setOnRefreshListener(this);
        // The runnable runs after onCreateView has returned, so adapter, which is assigned further
        // down, is set before any response listener uses it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                networkRequest();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // This only fires when the user types, which is after onCreateView has finished,
                // so adapter is already assigned here.
                adapter.filterList(newText);
                return true;
            }
        });
        rcv = (RecyclerView) mView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv.setLayoutManager(layoutManager);

        adapter = new TransactionListAdapter(mActivity, listTransaction);
        adapter.setOnRecycleViewItemClickListener(this);
        rcv.setAdapter(adapter);

        return mView;
    }

    /** The is_cancelled value of the transactions this report lists. */
    protected String isCancelled() {
        // Overriding this changes which rows both requests keep; because equalsIgnoreCase is used,
        // "YES" or "Yes" also match.
        return "yes";
    }

    @Override
    public void onRecycleViewItemClick(View v, List<Transaction> model, int position) {
        Intent intent = new Intent(mActivity, TransactionDetailsActivity.class);
        intent.putExtra("transactionobject", model.get(position));
        startActivity(intent);
    }

    /**
     * When offline, it stops the spinner and shows the no-internet message instead of sending the
     * request.
     */
    private void networkRequest()
    {
        if(Utility.isOnline(mActivity))
        {
            getTransactionRequest();
        }
        else
        {
            swipeRefreshLayout.setRefreshing(false);
            S.T(mActivity ,getString(R.string.no_internet));
        }
    }
    /**
     * Same check as networkRequest, for the date-range search; the offline branch turns off the
     * spinner that the search button turned on.
     */
    private void networkRequestSearch()
    {
        if(Utility.isOnline(mActivity))
        {
            getTransactionRequestSearch();
        }
        else
        {
            swipeRefreshLayout.setRefreshing(false);
            S.T(mActivity ,getString(R.string.no_internet));
        }
    }

    //search request funtion
    public void getTransactionRequestSearch() {
        RequestQueue mRequestQueue = utility.getRequestQueue();
        // The date values are whatever the text fields hold: yyyy-MM-dd strings from
        // DatePickerFragment, or empty strings if no date was picked.
        String params = "transactiondetails?authToken=" + utility.getProfile().getAuthToken()+
                        "&date_from="+etFrom.getText().toString()+
                        "&date_to="+etTo.getText().toString();

        StringRequest request = new StringRequest(Request.Method.GET, Constants.PREF_KEY_PRE_URL + params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("response",jsonObject.toString());
                            // Success is decided by the "responseCode" string in the body, not by
                            // the HTTP status; any other value shows the retry toast and leaves
                            // the list as it was.
                            if (jsonObject.getString("responseCode").contentEquals("200")) {
                                // The list is cleared only after a successful response, so a
                                // failed request keeps the rows already shown.
                                listTransaction.clear();

                                JSONArray transactionarray = jsonObject.getJSONArray("content");
                                for(int i=0; i < transactionarray.length(); i++ ) {
                                    Transaction tmptransaction = new Gson().fromJson(transactionarray.getJSONObject(i).toString(), Transaction.class);
                                    if (tmptransaction.getIs_cancelled().equalsIgnoreCase(isCancelled())) {
                                        listTransaction.add(tmptransaction);
                                    }
                                }
                                swipeRefreshLayout.setRefreshing(false);
                                adapter.notifyDataSetChanged();
                                // The current search text is applied again, so the new rows stay
                                // filtered by whatever the user has typed.
                                adapter.filterList(searchView.getQuery().toString());
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only an HTTP 400 response with a body gets a message, the server's
                        // "error" field; any other failure just stops the spinner without a toast.
                        swipeRefreshLayout.setRefreshing(false);
                        String json = null;
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:

                                    // The String constructor decodes the body with the platform
                                    // default charset.
                                    json = new String(response.data);
                                    break;
                            }
                        }
                        if (json != null)
                        {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                Toast.makeText(mActivity,jsonObject.getString("error"),Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();

                            }
                        }

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Builds "user:password" and encodes it in Base64 with NO_WRAP so the header value
                // has no line break; for example "u:p" becomes "dTpw", giving "Basic dTpw".
                String cred = String.format("%s:%s", utility.getUserName(), utility.getUserPassword());
                String auth = "Basic " + Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // Initial timeout 0, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

    public void getTransactionRequest() {
        RequestQueue mRequestQueue = utility.getRequestQueue();
        // Unlike the search request, this one has no date parameters, so it asks for the full
        // transaction list.
        String params = "transactiondetails?authToken=" + utility.getProfile().getAuthToken();

        StringRequest request = new StringRequest(Request.Method.GET, Constants.PREF_KEY_PRE_URL + params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("response",jsonObject.toString());

                            if (jsonObject.getString("responseCode").contentEquals("200")) {
                                listTransaction.clear();

                                JSONArray transactionarray = jsonObject.getJSONArray("content");
                                for(int i=0; i < transactionarray.length(); i++ ) {
                                    Transaction tmptransaction = new Gson().fromJson(transactionarray.getJSONObject(i).toString(), Transaction.class);
                                    if (tmptransaction.getIs_cancelled().equalsIgnoreCase(isCancelled())) {
                                        listTransaction.add(tmptransaction);
                                    }
                                }
                                swipeRefreshLayout.setRefreshing(false);
                                adapter.notifyDataSetChanged();
                                adapter.filterList(searchView.getQuery().toString());
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure of the full-list request gets the same generic retry toast.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mActivity,"Please try again.",Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                String cred = String.format("%s:%s", utility.getUserName(), utility.getUserPassword());
                String auth = "Basic " + Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // 3000 ms timeout with one retry; Volley adds timeout × multiplier before retrying, so the
        // retry waits 6000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(3000,1,1.0f));
        mRequestQueue.add(request);

    }
    @Override
    public void onRefresh() {
        if(Utility.isOnline(mActivity))
        {
            getTransactionRequest();
            // This runs before the asynchronous response arrives, so it only redraws the current
            // list; the new rows appear through the response listener.
            adapter.notifyDataSetChanged();
        }
        else
        {
            swipeRefreshLayout.setRefreshing(false);
            S.T(mActivity ,getString(R.string.no_internet));
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is also set in onCreateView; setting it here makes it available as soon as the
        // fragment is attached.
        mActivity = getActivity();
    }
    /**
     * A static nested dialog whose "DATE" argument decides whether the picked date goes into the
     * from field or the to field.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        /**
         * Stays 0 when there are no arguments; when the bundle lacks the "DATE" key it defaults to
         * START_DATE.
         */
        private int mChosenDate;
        static final int START_DATE = 1;
        static final int END_DATE = 2;
        /**
         * Records which field this dialog fills, so onDateSet knows where to write the result.
         */
        int cur = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // retrieve the dialogs arguments
            Bundle args = getArguments();

            if (args != null) {
                mChosenDate = args.getInt("DATE", START_DATE);
            }

            DatePickerDialog result = null;

            // Both cases open a picker on today's date; they differ only in the value stored in
            // cur.
            switch (mChosenDate) {
                case START_DATE:
                    cur = START_DATE;
                    result =  new DatePickerDialog(getActivity(), this, year, month, day);
                    break;
                case END_DATE:
                    cur = END_DATE;
                    result =  new DatePickerDialog(getActivity(), this, year, month, day);
                    break;


            }

            return result;

        }
        /**
         * The picker's zero-based month goes straight into Calendar.set, which is also zero-based,
         * so month 0 is formatted as "01" in the yyyy-MM-dd string.
         */
        public void onDateSet(DatePicker dp, int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = sdf.format(c.getTime());

            // The fields are looked up in the host activity's view tree, because this dialog holds
            // no reference to the list fragment. Any cur other than START_DATE writes to the to
            // field.
            if(cur == START_DATE) {
                ((EditText) getActivity().findViewById(R.id.editTextFromDate)).setText(formattedDate);
            }
            else  {

                ((EditText) getActivity().findViewById(R.id.editTextToDate)).setText(formattedDate);
            }


        }
    }

    @Override
    public void onClick(View v) {
        // The from and to fields open the same picker class, distinguished only by the "DATE"
        // argument, under the shared tag "datePicker".
        if(v.getId() == R.id.editTextFromDate)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("DATE", DatePickerFragment.START_DATE);
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.setArguments(bundle);
            newFragment.show(getActivity().getFragmentManager(), "datePicker");
        }
        else if(v.getId() == R.id.editTextToDate)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("DATE", DatePickerFragment.END_DATE);
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.setArguments(bundle);
            newFragment.show(getActivity().getFragmentManager(), "datePicker");
        }
        else if(v.getId() == R.id.buttonSearch)
        {

            // The spinner is turned on before the search starts; every later path (offline,
            // success, non-200, JSON error, Volley error) turns it off again.
            swipeRefreshLayout.setRefreshing(true);
            networkRequestSearch();
        }

    }
}
