/*
 * Static shorthands for info-level logging, long toasts and long snackbars with an action label.
 */
package com.fentanor.com.fentanor.Utility;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class S {

    public static void L(String tag, String text) {
        Log.i(tag, text);
    }

    public static void L(String text) {
        // Uses the fixed tag "HB".
        Log.i("HB", text);
    }

    public static void T(Context context, String text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void S(View view, String message, String action){
        // The action's click handler is empty, so tapping the action only dismisses the snackbar.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
}
