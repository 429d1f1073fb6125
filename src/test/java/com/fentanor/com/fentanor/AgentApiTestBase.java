package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import agentapi.AgentApiStub;

/**
 * Runs the app's screens in Robolectric against the agent API stub, fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AgentApiTestBase {
    protected AgentApiStub stub;

    @Before
    public void startStub() throws Exception {
        stub = AgentApiStub.shared();
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition never held");
    }

    /** Waits for the activity that the given one starts and runs it with the intent it was given. */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Scrolls the list to the adapter position, waits until it shows that row and returns its view. */
    protected static View row(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        final View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    protected static void tapRow(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
    }

    /** Logs in through LoginActivity, as the agent would, and returns the Home screen it opens. */
    protected static MainActivity login(String name, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextUserName, name);
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        return next(login, MainActivity.class);
    }

    /** Opens the picker that the view starts for a result, taps its row and hands the result back. */
    protected static <T extends Activity> void choose(Activity from, int viewId, Class<T> picker, int row) throws Exception {
        from.findViewById(viewId).performClick();
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        T chooser = next(from, picker);
        tapRow((RecyclerView) chooser.findViewById(R.id.recyclerview), row);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    /** A GET to the stub as another client would make it; returns the HTTP status. */
    protected static int get(String params, String name, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("agentapi.url") + params).openConnection();
        connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString((name + ":" + password).getBytes()));
        return connection.getResponseCode();
    }
}
