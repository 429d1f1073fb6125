/*
 * Shows the splash layout, then runs a background task that waits about three seconds and loads
 * the stored profile into the GlobalData singleton. Back on the main thread, on API 23 and above,
 * it checks six runtime permissions and asks for all of them if any is missing. Navigation happens
 * in goNext, reached straight after the checks or from onRequestPermissionsResult once all six
 * results come back granted. goNext reads the profile the task stored, so the task must finish
 * before any route is chosen.
 */
package com.fentanor.com.fentanor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fentanor.com.fentanor.Utility.Utility;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the task starts, because doInBackground reads it.
     */
    Utility utility;
    /**
     * Request code sent with both permission requests below.
     */
    private static final int PERMISSION_REQUEST = 100;
    PerformSplashTask splashTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        utility = new Utility(this);
        // A new task is created and started on every onCreate; onDestroy cancels it.
        splashTask = new PerformSplashTask();
        splashTask.execute();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the sleeping thread, and the finally block still stores the
        // profile. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no
        // permission request or navigation starts after the activity is gone.
        splashTask.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers an empty result array
        if (grantResults.length < 6) {
            Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                    " this application", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Every entry must be granted before goNext runs, and the first denied one shows the
        // snackbar. For example, results granted, granted, denied stop at index 2 and show the
        // snackbar from the index-2 branch.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED){
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED){
                    if (grantResults[3] == PackageManager.PERMISSION_GRANTED){
                        if (grantResults[4] == PackageManager.PERMISSION_GRANTED){
                            if (grantResults[5] == PackageManager.PERMISSION_GRANTED){
                                goNext();
                            }else{
                                Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                                        " this application", Snackbar.LENGTH_LONG).show();
                            }
                        }else{
                            Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                                    " this application", Snackbar.LENGTH_LONG).show();
                        }
                    }else{
                        Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                                " this application", Snackbar.LENGTH_LONG).show();
                    }
                }else{
                    Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                            " this application", Snackbar.LENGTH_LONG).show();
                }
            }else{
                Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                        " this application", Snackbar.LENGTH_LONG).show();
            }
        }else{
            Snackbar.make(findViewById(R.id.rlSplash), "All the permission must be granted to use" +
                    " this application", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * When nothing was saved, Utility.getProfile returns a new Profile, and the login route is
     * taken whenever its user name is null. Both branches call finish, so Back does not return to
     * the splash.
     */
    private void goNext(){
        if(GlobalData.getInstance().getProfile().getUser_name()==null){
            Intent goLogin = new Intent(this, LoginActivity.class);
            startActivity(goLogin);
            finish();
        }else{
            Intent goMain = new Intent(this, MainActivity.class);
            startActivity(goMain);
            finish();
        }
    }

    /**
     * The sleep and the preference read run on a worker thread; the permission checks and
     * navigation run in onPostExecute on the main thread.
     */
    private class PerformSplashTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                Thread.sleep(3000);
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                // Placed in finally so GlobalData is filled even when the sleep is interrupted or
                // throws.
                GlobalData.getInstance().setProfile(utility.getProfile());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Below API 23 permissions are granted at install time, so the flow goes straight on.
            if(Build.VERSION.SDK_INT>=23) {
                // The non-short-circuit | evaluates all six checks. Any one not granted leads to a
                // request for all six together.
                if(checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED |
                        checkSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED |
                        checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED |
                        checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED |
                        checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED |
                        checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only READ_PHONE_STATE is used to decide whether to show the rationale. In
                    // that case the request runs only if the user taps OK before the long snackbar
                    // goes away; otherwise nothing further happens.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)) {
                        Snackbar.make(findViewById(R.id.rlSplash), "You need to grant all the permissions to move next", Snackbar.LENGTH_LONG)
                                .setAction("OK", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE,
                                                android.Manifest.permission.ACCESS_NETWORK_STATE,
                                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                                android.Manifest.permission.GET_ACCOUNTS,
                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                                    }
                                }).show();
                    } else {
                        // Same array and order as the request above; onRequestPermissionsResult
                        // indexes the results by this order.
                        requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE,
                                android.Manifest.permission.ACCESS_NETWORK_STATE,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.GET_ACCOUNTS,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                    }
                } else {
                    goNext();
                }
            }else{
                goNext();
            }
        }
    }
}
