/*
 * Robolectric tests of finding a bus: from Home's bus button through choosing a route and date to
 * the seat-map screen, plus the place picker's search, the date steps in Utility and a route with
 * no buses. Tests that open screens log in first and then wait for the agent API's answers. The
 * timetable depends on the date, so the expected bus counts are worked out from today rather than
 * fixed.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.model.Bus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class BusSearchTest extends AgentApiTestBase {

    /**
     * toEpochDay counts days from 1970-01-01. An even day such as 1970-01-03 (day 2) expects two
     * buses, and an odd one such as 1970-01-04 (day 3) expects one, so the test holds whatever
     * today is.
     */
    private static int busesOn(String date) {
        // Green Line runs daily, Shyamoli every second day (stubs/agentapi.json).
        return LocalDate.parse(date).toEpochDay() % 2 == 0 ? 2 : 1;
    }

    @Test
    public void homeBusButtonToBusListToSeatMap() throws Exception {
        MainActivity main = login("agent1", "secret1");
        main.findViewById(R.id.imageButtonBus).performClick();
        BusListActivity busList = next(main, BusListActivity.class);
        assertEquals("BDT: 50000", text(busList, R.id.toolbar_user_amount));
        // The list screen opens on today's date in ISO form.
        assertEquals(LocalDate.now().toString(), text(busList, R.id.textViewdate));

        // Rows 0 and 1 of the place picker are Dhaka and Chittagong, which the details intent
        // later carries as ids 1 and 2.
        choose(busList, R.id.textViewFrom, SelectPlaceActivity.class, 0);
        choose(busList, R.id.textViewTo, SelectPlaceActivity.class, 1);
        assertEquals("Dhaka", text(busList, R.id.textViewFrom));
        assertEquals("Chittagong", text(busList, R.id.textViewTo));
        final RecyclerView list = busList.findViewById(R.id.recyclerview);
        final String today = LocalDate.now().toString();
        // The list loads asynchronously, so its count is polled rather than read once.
        waitFor(() -> list.getAdapter().getItemCount() == busesOn(today));

        busList.findViewById(R.id.buttonNextDay).performClick();
        final String tomorrow = LocalDate.now().plusDays(1).toString();
        assertEquals(tomorrow, text(busList, R.id.textViewdate));
        waitFor(() -> list.getAdapter().getItemCount() == busesOn(tomorrow));

        tapRow(list, 0);
        BusDetailsActivity details = next(busList, BusDetailsActivity.class);
        Intent intent = details.getIntent();
        assertEquals("Green Line", ((Bus) intent.getSerializableExtra("busobject")).getCompany_name());
        assertEquals(tomorrow, intent.getStringExtra("jrdate"));
        assertEquals("1", intent.getStringExtra("fromid"));
        assertEquals("2", intent.getStringExtra("toid"));
        // The boarding label is filled once the seat view arrives, as counter name and time.
        waitFor(() -> text(details, R.id.textviewSelectBoarding).equals("Gabtoli (07:30 AM)"));

        // A newly built list screen still shows the route chosen above, so the choice outlives the
        // activity that made it.
        BusListActivity again = Robolectric.buildActivity(BusListActivity.class).setup().get();
        assertEquals("Dhaka", text(again, R.id.textViewFrom));
        assertEquals("Chittagong", text(again, R.id.textViewTo));
    }

    @Test
    public void placeSearchKeepsMatchingPlaces() throws Exception {
        login("agent1", "secret1");
        SelectPlaceActivity picker = Robolectric.buildActivity(SelectPlaceActivity.class).setup().get();
        final RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());
        ((SearchView) picker.findViewById(R.id.searchViewSelect)).setQuery("SYL", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        assertEquals("Sylhet", ((com.fentanor.com.fentanor.model.ProfileFrom) org.robolectric.Shadows.shadowOf(picker)
                .getResultIntent().getSerializableExtra("MESSAGE")).getFromName());
    }

    @Test
    public void dayStepsCrossMonthAndYearEnds() {
        assertEquals("2027-01-01", Utility.incrementDate("2026-12-31"));
        // 2027 is not a leap year, so the day before March 1 is February 28, while 2028 is one and
        // reaches February 29.
        assertEquals("2027-02-28", Utility.decrementDate("2027-03-01"));
        assertEquals("2028-02-29", Utility.incrementDate("2028-02-28"));
    }

    @Test
    public void routeWithoutBusesListsNone() throws Exception {
        login("agent1", "secret1");
        BusListActivity busList = Robolectric.buildActivity(BusListActivity.class).setup().get();
        // Places 2 and 3 have no bus between them, so the screen toasts and leaves the list empty.
        choose(busList, R.id.textViewFrom, SelectPlaceActivity.class, 2);
        choose(busList, R.id.textViewTo, SelectPlaceActivity.class, 3);
        waitFor(() -> "No bus found.".equals(toast()));
        assertEquals(0, ((RecyclerView) busList.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
