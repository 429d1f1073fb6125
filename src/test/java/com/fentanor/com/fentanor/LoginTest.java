/*
 * Robolectric tests of logging in and out. A good login opens Home and saves the agent's name,
 * token and balance through Utility, a refused one saves nothing, and logout wipes the saved login
 * so the next launch lands on Login.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.fentanor.com.fentanor.Utility.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AgentApiTestBase {

    @Test
    public void loginOpensHomeWithTheAgentsBalance() throws Exception {
        MainActivity main = login("agent2", "secret2");
        assertEquals("BDT: 20000", text(main, R.id.toolbar_user_amount));
        Utility utility = new Utility(RuntimeEnvironment.getApplication());
        assertEquals("agent2", utility.getUserName());
        assertEquals("token-agent2", utility.getProfile().getAuthToken());
    }

    @Test
    public void refusedLoginShowsWhyAndSavesNothing() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextUserName, "agent1");
        login.findViewById(R.id.buttonLogin).performClick();
        // With the password empty the check happens before any request, so the toast is there at
        // once.
        assertEquals("Please enter user name and password.", toast());

        type(login, R.id.editTextPassword, "wrong");
        login.findViewById(R.id.buttonLogin).performClick();
        // The wrong password is sent to the server, so the refusal's toast has to be waited for.
        waitFor(() -> "Invalid user name or password.".equals(toast()));
        Utility utility = new Utility(login);
        assertNull(utility.getUserName());
        assertNull(utility.getUserPassword());
        assertNull(utility.getProfile().getUser_name());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheLoginSoTheNextLaunchLandsOnLogin() throws Exception {
        MainActivity main = login("agent1", "secret1");
        shadowOf(main).clickMenuItem(R.id.action_logout);
        next(main, LoginActivity.class);
        Utility utility = new Utility(main);
        assertNull(utility.getUserName());
        assertNull(utility.getUserPassword());
        assertNull(utility.getProfile().getUser_name());
        // A fresh launch after logout must land on Login, just as it does with no saved profile.
        next(LaunchTest.launch(true), LoginActivity.class);
    }
}
