/*
 * Robolectric tests of start-up through SplashActivity. It asks for six permissions, and once all
 * are granted it opens Login when no profile is saved or Home when one is, while a refusal leaves
 * the user on the splash with a snackbar.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class LaunchTest extends AgentApiTestBase {

    /** Launches SplashActivity, waits out the splash and answers its permission request. */
    static SplashActivity launch(boolean grantAll) throws Exception {
        // The request comes after the splash delay, so it is polled for.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(6, permissions.length);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // When grantAll is false, index 4 is refused, and that one refusal is enough to block
        // start-up.
        if (!grantAll) {
            results[4] = PackageManager.PERMISSION_DENIED;
        }
        // Robolectric shows no permission dialog, so the results go straight to the callback with
        // the request's own code.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, permissions, results);
        return splash;
    }

    @Test
    public void withoutSavedProfileLandsOnLogin() throws Exception {
        next(launch(true), LoginActivity.class);
    }

    @Test
    public void withSavedProfileLandsOnMain() throws Exception {
        login("agent1", "secret1");
        MainActivity main = next(launch(true), MainActivity.class);
        assertEquals("BDT: 50000", text(main, R.id.toolbar_user_amount));
    }

    @Test
    public void refusedPermissionShowsMessage() throws Exception {
        final SplashActivity splash = launch(false);
        final View decor = splash.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("All the permission must be granted to use this application",
                ((TextView) decor.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        Intent started = shadowOf(splash).getNextStartedActivity();
        // Either nothing was started or only an intent with no component, so no screen of the app
        // opened.
        assertTrue(started == null || started.getComponent() == null);
    }
}
