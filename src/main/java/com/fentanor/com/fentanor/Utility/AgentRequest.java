package com.fentanor.com.fentanor.Utility;

import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fentanor.com.fentanor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET to the agent API as the new screens make it: Basic auth from the given name and password;
 * a "200" answer is handed on, a 400 body's message is shown, any other failure "Please try again.".
 */
public class AgentRequest extends StringRequest {

    public interface OnContent {
        void onContent(JSONObject response) throws JSONException;
    }

    private final Context c;
    private final String cred;

    public AgentRequest(final Context c, String params, String name, String password, final OnContent onContent) {
        super(Request.Method.GET, Constants.PREF_KEY_PRE_URL + params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("responseCode").contentEquals("200")) {
                        onContent.onContent(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    S.T(c, "Please try again.");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                try {
                    if (response == null || response.statusCode != 400 || response.data == null) {
                        throw new JSONException("no message");
                    }
                    JSONObject jsonObject = new JSONObject(new String(response.data));
                    S.T(c, jsonObject.has("content") ? jsonObject.getString("content") : jsonObject.getString("error"));
                } catch (JSONException e) {
                    S.T(c, "Please try again.");
                }
            }
        });
        this.c = c;
        this.cred = String.format("%s:%s", name, password);
        // As the existing requests: no timeout, so a slow sale is never sent twice.
        setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /** Queues the request, or tells that there is no connection. */
    public void send(Utility utility) {
        if (Utility.isOnline(c)) {
            utility.getRequestQueue().add(this);
        } else {
            S.T(c, c.getString(R.string.no_internet));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP));
        return headers;
    }
}
