/*
 * Wraps one private SharedPreferences file. It stores the profile as Gson JSON and keeps user
 * name, password, from and to as separate strings. Getters turn a missing or empty value into
 * null, or into a new Profile for the profile, and the clear methods remove one key each. Static
 * helpers check connectivity and shift yyyy-MM-dd dates by a day, and each instance lazily builds
 * its own Volley queue.
 */
package com.fentanor.com.fentanor.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentanor.com.fentanor.model.Profile;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utility {
    private Context c;
    private SharedPreferences pref;
    Gson gson;

    public Utility(Context c){
        this.c = c;
         // Every Utility instance opens the same named file, so a commit through one instance is
         // visible to the others.
         pref=c.getSharedPreferences(Constants.PREF_FILE_NAME,Context.MODE_PRIVATE);
         gson = new Gson();


    }
    public Profile getProfile(){
        String getProfileValue = pref.getString(Constants.PREF_KEY_PROFILE, "");
        // A missing or empty value returns a new Profile instead of null, so callers can chain
        // getters such as getBalance.
        return getProfileValue.equalsIgnoreCase("")? new Profile():new Gson().fromJson(getProfileValue, Profile.class);
    }
    public void saveProfile(Profile profile){
        String jsonInString = gson.toJson(profile);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(Constants.PREF_KEY_PROFILE, jsonInString);
        // commit writes synchronously on the calling thread. Its boolean result is not checked.
        edit.commit();
    }

    public void saveFrom(String from){
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(Constants.PREF_KEY_FROM,from);
        edit.commit();
    }
    public void saveTo(String to){
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(Constants.PREF_KEY_TO,to);
        edit.commit();
    }
    public void saveUserName(String name){
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(Constants.PREF_KEY_USER_NAME,name);
        edit.commit();
    }
    public void saveUserPassword(String password){
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(Constants.PREF_KEY_USER_PASSWORD,password);
        edit.commit();
    }
    public String getUserName(){
        String getnameValue = pref.getString(Constants.PREF_KEY_USER_NAME, "");
        // A stored empty string cannot be told apart from a missing key; both read back as null.
        getnameValue = getnameValue.equalsIgnoreCase("")? null:getnameValue;
        return getnameValue;
    }
    public String getUserPassword(){
        String getpasswordValue = pref.getString(Constants.PREF_KEY_USER_PASSWORD, "");
        getpasswordValue = getpasswordValue.equalsIgnoreCase("")? null:getpasswordValue;
        return getpasswordValue;
    }
    public String getFrom(){
        String getfromValue = pref.getString(Constants.PREF_KEY_FROM, "");
        getfromValue = getfromValue.equalsIgnoreCase("")? null:getfromValue;
        return getfromValue;
    }
    public String getTo(){
        String gettoValue = pref.getString(Constants.PREF_KEY_TO, "");
        gettoValue = gettoValue.equalsIgnoreCase("")? null:gettoValue;
        return gettoValue;
    }
    public void clearProfile(){
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(Constants.PREF_KEY_PROFILE);
        editor.commit();
    }
    public void clearFrom(){
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(Constants.PREF_KEY_FROM);
        editor.commit();
    }
    public void clearTo(){
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(Constants.PREF_KEY_TO);
        editor.commit();
    }
    public void clearName(){
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(Constants.PREF_KEY_USER_NAME);
        editor.commit();
    }
    public void clearPassword(){
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(Constants.PREF_KEY_USER_PASSWORD);
        editor.commit();
    }
    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Parses yyyy-MM-dd, adds one day and formats the result back. Calendar rolls over, so the
     * last day of a month becomes the first of the next. If parsing fails, the Calendar keeps the
     * current time, and the result is tomorrow's date.
     */
    public static String incrementDate(String inputDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(sdf.parse(inputDate));
        }catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 1);  // one day forward
        return  sdf.format(c.getTime());
    }
    /**
     * Mirror of incrementDate: the first of a month becomes the last day of the previous one. On a
     * parse failure the result is yesterday's date.
     */
    public static String decrementDate(String inputDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(sdf.parse(inputDate));
        }catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, -1);  // one day back
        return  sdf.format(c.getTime());
    }
    private RequestQueue mRequestQueue;

    /**
     * Built on the first call from the stored context and then reused. Each Utility instance holds
     * its own queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(c);
        }
        return mRequestQueue;
    }
}
