/*
 * Robolectric tests of selling tickets from PassengerDetails: a full sale of seats A3 and C1 that
 * charges the agent and shows the ticket, and refusals for a missing mobile and for a seat no
 * longer in the cart.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SaleTest extends AgentApiTestBase {

    /** Carts A3 and C1 on the seat map and continues to PassengerDetails. */
    private static PassengerDetailsActivity passengerDetails() throws Exception {
        BusDetailsActivity details = SeatSelectionTest.openSeatMap();
        SeatSelectionTest.tapSeat(details, "A3", "A3");
        // The last argument is the selected-seat text after the tap, with C1 listed ahead of A3.
        SeatSelectionTest.tapSeat(details, "C1", "C1A3");
        details.findViewById(R.id.buttoncontinuebusdetail).performClick();
        return next(details, PassengerDetailsActivity.class);
    }

    @Test
    public void confirmSellsTheSeatsAndShowsTheTicket() throws Exception {
        PassengerDetailsActivity passenger = passengerDetails();
        assertEquals("C1, A3", text(passenger, R.id.textViewselectedseat));
        // Two seats at 1230.0 each.
        assertEquals("2460.0", text(passenger, R.id.textViewfare));
        assertEquals("Gabtoli (07:30 AM)", text(passenger, R.id.textViewboarding));
        assertEquals("Dampara (02:00 PM)", text(passenger, R.id.textViewdropping));
        type(passenger, R.id.editTextName, "Test Buyer");
        type(passenger, R.id.editTextMobile, "01700000009");
        type(passenger, R.id.editTextEmail, "buyer@example.com");
        passenger.findViewById(R.id.buttonConfirm).performClick();

        TransactionDetailsActivity ticket = next(passenger, TransactionDetailsActivity.class);
        // T5001 is the first number the stub issues after reset().
        assertEquals("T5001", text(ticket, R.id.textViewTicketId));
        assertEquals("C1, A3", text(ticket, R.id.textViewseatstitle));
        assertEquals("Test Buyer", text(ticket, R.id.textViewName));
        assertEquals("2460", text(ticket, R.id.textViewTicketPrice));
        assertEquals(SeatSelectionTest.DATE, text(ticket, R.id.textViewJourneyDate));
        // 50000 less the 2460 ticket leaves 47540.
        assertEquals("47540", stub.balance("agent1"));

        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        // The new sale is the fourth row of the report, after the three sold tickets already in
        // the data.
        assertEquals("01711000001 01711000003 01711000005 01700000009", TransactionHistoryTest.mobiles(history, 4));
    }

    @Test
    public void confirmRefusesAMissingBuyerAndSeatsNoLongerCarted() throws Exception {
        PassengerDetailsActivity passenger = passengerDetails();
        type(passenger, R.id.editTextName, "Test Buyer");
        passenger.findViewById(R.id.buttonConfirm).performClick();
        // Only the name is typed, so the app refuses before sending anything.
        assertEquals("Please enter name and mobile number.", toast());

        // A3 is taken out of agent1's cart directly on the server while the screen stays open.
        assertEquals(200, get("cart?jrdate=" + SeatSelectionTest.DATE + "&ccsku=GL-0800-DC&fromid=1&toid=2&seatid=3&flag=remove", "agent1", "secret1"));
        type(passenger, R.id.editTextMobile, "01700000009");
        passenger.findViewById(R.id.buttonConfirm).performClick();
        // The server's refusal reaches the user as a toast, and no ticket screen opens.
        waitFor(() -> "Seat A3 is not in your cart.".equals(toast()));
        assertEquals(null, shadowOf(passenger).getNextStartedActivity());
        // The refused sale leaves the balance untouched.
        assertEquals("50000", stub.balance("agent1"));
    }
}
