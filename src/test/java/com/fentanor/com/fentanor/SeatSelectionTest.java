/*
 * Robolectric tests of BusDetailsActivity, the seat map: which seats can be tapped, carting and
 * uncarting seats as the server sees them, a seat held by another agent, moving on to
 * PassengerDetails, and choosing a dropping point in its picker. openSeatMap and tapSeat are
 * shared with SaleTest. openSeatMap skips the bus list: it builds the Bus from JSON with Gson and
 * passes it in the same extras the list sends. Seat ids count seats only and skip aisle cells, so
 * A3 is 3, A4 is 4 and C1 is 9 in the requests below.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.fentanor.com.fentanor.model.Bus;
import com.fentanor.com.fentanor.model.Cart;
import com.fentanor.com.fentanor.model.Points;
import com.fentanor.com.fentanor.model.Seat;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class SeatSelectionTest extends AgentApiTestBase {
    /**
     * A fixed journey date keeps the seat map independent of today.
     */
    static final String DATE = "2027-01-10";

    /** Logs in as agent1 and opens the seat map of Green Line's Dhaka - Chittagong coach on DATE. */
    static BusDetailsActivity openSeatMap() throws Exception {
        login("agent1", "secret1");
        Bus bus = new Gson().fromJson("{coachconfig_sku:'GL-0800-DC', coach_no:'GL-101', coach_type:'AC',"
                + " company_name:'Green Line', route_name:'Dhaka - Chittagong', departure_time:'08:00 AM',"
                + " arrival_time:'02:00 PM', avalableSeats:19, seat_types_id:['Business'], fares:[{price:'1200'}]}", Bus.class);
        Intent intent = new Intent().putExtra("busobject", bus).putExtra("jrdate", DATE).putExtra("fromid", "1").putExtra("toid", "2");
        final BusDetailsActivity details = Robolectric.buildActivity(BusDetailsActivity.class, intent).setup().get();
        // The adapter is set only after the seat view has loaded, so it is polled for.
        waitFor(() -> details.adapter != null);
        return details;
    }

    /** The seat map's cell for the seat number, scrolled into view. */
    static View seat(BusDetailsActivity details, String seatNo) throws Exception {
        // items holds one entry per map cell, with null for an aisle, so nulls are skipped before
        // matching.
        for (int i = 0; i < details.items.size(); i++) {
            if (details.items.get(i) != null && details.items.get(i).getSeat_no().equals(seatNo)) {
                RecyclerView map = details.findViewById(R.id.lst_items);
                return row(map, i);
            }
        }
        throw new AssertionError("no seat " + seatNo);
    }

    static void tapSeat(final BusDetailsActivity details, String seatNo, final String selectedAfter) throws Exception {
        seat(details, seatNo).findViewById(R.id.img_seat).performClick();
        // The selected-seat text joins seat numbers with no separator, so two seats read "C1A3".
        // Waiting on it shows the tap was accepted, since a refused tap leaves the text unchanged.
        waitFor(() -> text(details, R.id.textViewselectedseat).equals(selectedAfter));
    }

    @Test
    public void seatMapShowsTheStubsSeats() throws Exception {
        BusDetailsActivity details = openSeatMap();
        // 30 cells, 6 of them aisles, leave 24 seats.
        assertEquals(30, details.items.size());
        int aisles = 0;
        for (Seat s : details.items) {
            aisles += s == null ? 1 : 0;
        }
        assertEquals(6, aisles);
        // A1 and B2 are not available on this date, so their cells get no click listener, while
        // C1's does.
        assertFalse(seat(details, "A1").findViewById(R.id.img_seat).hasOnClickListeners());
        assertFalse(seat(details, "B2").findViewById(R.id.img_seat).hasOnClickListeners());
        assertTrue(seat(details, "C1").findViewById(R.id.img_seat).hasOnClickListeners());
        assertEquals("Gabtoli (07:30 AM)", text(details, R.id.textviewSelectBoarding));
        assertEquals("Dampara (02:00 PM)", text(details, R.id.textviewSelectDropping));
    }

    @Test
    public void tappingASeatCartsItAndTappingAgainTakesItOut() throws Exception {
        BusDetailsActivity details = openSeatMap();
        tapSeat(details, "A3", "A3");
        // One seat's fare.
        assertEquals("1230.0", text(details, R.id.textViewfare));
        assertEquals(View.VISIBLE, seat(details, "A3").findViewById(R.id.img_seat_selected).getVisibility());
        // agent2 is refused A3 with 400 while agent1 holds it in the cart.
        assertEquals(400, get("cart?jrdate=" + DATE + "&ccsku=GL-0800-DC&fromid=1&toid=2&seatid=3&flag=available", "agent2", "secret2"));

        // A second tap takes A3 out of the cart and leaves the selection empty.
        tapSeat(details, "A3", "");
        assertEquals("0.0", text(details, R.id.textViewfare));
        assertEquals(View.INVISIBLE, seat(details, "A3").findViewById(R.id.img_seat_selected).getVisibility());
        // Once released, the seat can be carted by agent2, and this 200 does cart it.
        assertEquals(200, get("cart?jrdate=" + DATE + "&ccsku=GL-0800-DC&fromid=1&toid=2&seatid=3&flag=available", "agent2", "secret2"));
    }

    @Test
    public void seatHeldByAnotherAgentShowsTheServersMessage() throws Exception {
        BusDetailsActivity details = openSeatMap();
        // agent2 carts A4 first, so agent1's tap is refused with the server's own message and
        // nothing is selected.
        assertEquals(200, get("cart?jrdate=" + DATE + "&ccsku=GL-0800-DC&fromid=1&toid=2&seatid=4&flag=available", "agent2", "secret2"));
        seat(details, "A4").findViewById(R.id.img_seat).performClick();
        waitFor(() -> "Seat A4 is not available.".equals(toast()));
        assertEquals("", text(details, R.id.textViewselectedseat));
    }

    @Test
    public void continueNeedsASeatThenOpensPassengerDetails() throws Exception {
        BusDetailsActivity details = openSeatMap();
        details.findViewById(R.id.buttoncontinuebusdetail).performClick();
        // With nothing carted, the button only toasts and starts no activity.
        assertEquals("Please select seat.", toast());
        assertNull(shadowOf(details).getNextStartedActivity());

        tapSeat(details, "A3", "A3");
        tapSeat(details, "C1", "C1A3");
        assertEquals("2460.0", text(details, R.id.textViewfare));
        details.findViewById(R.id.buttoncontinuebusdetail).performClick();
        Intent intent = next(details, PassengerDetailsActivity.class).getIntent();
        ArrayList<Cart> carts = (ArrayList<Cart>) intent.getSerializableExtra("cartlist");
        // cartlist has one entry per map cell; only the two carted seats are non-null, with C1 (id
        // 9) ahead of A3 (id 3).
        assertEquals(30, carts.size());
        String seats = "";
        for (Cart cart : carts) {
            seats += cart == null ? "" : cart.getSeatid() + " ";
        }
        assertEquals("9 3 ", seats);
        assertEquals("GL-0800-DC", ((Bus) intent.getSerializableExtra("busobj")).getCoachconfig_sku());
        assertEquals(DATE, intent.getStringExtra("jrdate"));
        assertEquals("1", intent.getStringExtra("fromid"));
        assertEquals("2", intent.getStringExtra("toid"));
        // The default points shown on the map travel with the intent.
        assertEquals("Gabtoli", ((Points) intent.getSerializableExtra("bordingPoint")).getCounter_name());
        assertEquals("Dampara", ((Points) intent.getSerializableExtra("droppingPoint")).getCounter_name());
    }

    @Test
    public void droppingPointChosenInThePickerAfterFiltering() throws Exception {
        final BusDetailsActivity details = openSeatMap();
        details.findViewById(R.id.droppingContainer).performClick();
        // The request is peeked before next takes it, so the picker's result can be fed back to it
        // below.
        Intent request = shadowOf(details).peekNextStartedActivityForResult().intent;
        BoardingDroppingSelectActivity picker = next(details, BoardingDroppingSelectActivity.class);
        final RecyclerView list = picker.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        ((SearchView) picker.findViewById(R.id.searchViewSelect)).setQuery("gec", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        // Robolectric does not pass results back by itself, so the picker's result is delivered to
        // the map screen by hand.
        shadowOf(details).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("GEC Circle (02:15 PM)", text(details, R.id.textviewSelectDropping));
        // Choosing a dropping point leaves the boarding point as it was.
        assertEquals("Gabtoli (07:30 AM)", text(details, R.id.textviewSelectBoarding));
    }
}
