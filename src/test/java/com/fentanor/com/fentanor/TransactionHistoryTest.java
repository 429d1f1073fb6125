/*
 * Robolectric tests of TransactionHistoryActivity: the sold and cancelled tabs, narrowing by
 * ticket number, a purchase-date range chosen with the date dialogs, opening a row's details, and
 * the offline case. All run as agent1. mobiles() reads each row's buyer mobile in list order, so a
 * single string check covers both which tickets are listed and their order.
 */
package com.fentanor.com.fentanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TransactionHistoryTest extends AgentApiTestBase {

    /** Logs in as agent1 and opens Transaction history from Home's menu. */
    static TransactionHistoryActivity openHistory() throws Exception {
        MainActivity main = login("agent1", "secret1");
        shadowOf(main).clickMenuItem(R.id.action_transaction_history);
        return next(main, TransactionHistoryActivity.class);
    }

    /** Waits until the report shows the given number of rows and returns their buyers' mobiles. */
    static String mobiles(TransactionHistoryActivity history, final int rows) throws Exception {
        final RecyclerView list = history.findViewById(R.id.recyclerview);
        // The report loads asynchronously, so waiting on the exact count also waits out a filter
        // or reload.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        String mobiles = "";
        for (int i = 0; i < rows; i++) {
            mobiles += ((TextView) row(list, i).findViewById(R.id.textViewmobile)).getText() + " ";
        }
        // Rows are joined with spaces and the trailing space is trimmed, so three rows read "a b
        // c".
        return mobiles.trim();
    }

    @Test
    public void soldAndCancelReportsListTheAgentsTickets() throws Exception {
        TransactionHistoryActivity history = openHistory();
        assertEquals("BDT: 50000", text(history, R.id.toolbar_user_amount));
        assertEquals("01711000001 01711000003 01711000005", mobiles(history, 3));
        ((TabLayout) history.findViewById(R.id.tabTransaction)).getTabAt(1).select();
        waitFor(() -> history.getFragmentManager().findFragmentById(R.id.frTransaction).getClass().getSimpleName().equals("TransactionCancelFragment"));
        assertEquals("01711000002 01711000004", mobiles(history, 2));
    }

    @Test
    public void searchNarrowsToTheTicketNumber() throws Exception {
        TransactionHistoryActivity history = openHistory();
        // Waits for the first load so the search below filters rows that are already loaded.
        mobiles(history, 3);
        ((SearchView) history.findViewById(R.id.searchViewTran)).setQuery("1003", false);
        assertEquals("01711000003", mobiles(history, 1));
    }

    @Test
    public void searchAfterATypedTicketNumberShowsTheNewLoad() throws Exception {
        TransactionHistoryActivity history = openHistory();
        SearchView search = history.findViewById(R.id.searchViewTran);
        search.setQuery("T1001", false);
        assertEquals("01711000001", mobiles(history, 1));
        // Clearing the query brings all three rows back.
        search.setQuery("", false);
        mobiles(history, 3);
        pickDate(history, R.id.editTextFromDate, 2026, 11, 1);
        pickDate(history, R.id.editTextToDate, 2026, 11, 31);
        history.findViewById(R.id.buttonSearch).performClick();
        // The new load shows the range's two rows, not a list still narrowed to T1001.
        assertEquals("01711000003 01711000005", mobiles(history, 2));
    }

    private static void pickDate(TransactionHistoryActivity history, int field, int year, int month, int day) throws Exception {
        history.findViewById(field).performClick();
        // The dialog opens as a fragment tagged datePicker, so it is polled for after the click.
        waitFor(() -> history.getFragmentManager().findFragmentByTag("datePicker") != null);
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) history.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // Months are 0-based here, so 11 is December, as the 2026-12-01 check shows.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the tag to go keeps the next pickDate from finding this dialog.
        waitFor(() -> history.getFragmentManager().findFragmentByTag("datePicker") == null);
    }

    @Test
    public void dateRangeFromThePickersListsOnlyThatRange() throws Exception {
        TransactionHistoryActivity history = openHistory();
        mobiles(history, 3);
        pickDate(history, R.id.editTextFromDate, 2026, 11, 1);
        pickDate(history, R.id.editTextToDate, 2026, 11, 31);
        assertEquals("2026-12-01", text(history, R.id.editTextFromDate));
        assertEquals("2026-12-31", text(history, R.id.editTextToDate));
        history.findViewById(R.id.buttonSearch).performClick();
        // Only the tickets bought in December 2026 remain, by purchase date.
        assertEquals("01711000003 01711000005", mobiles(history, 2));
    }

    @Test
    public void rowOpensItsDetails() throws Exception {
        TransactionHistoryActivity history = openHistory();
        mobiles(history, 3);
        // Row 1 is the second sold ticket, T1003.
        tapRow((RecyclerView) history.findViewById(R.id.recyclerview), 1);
        TransactionDetailsActivity details = next(history, TransactionDetailsActivity.class);
        assertEquals("T1003", text(details, R.id.textViewTicketId));
        assertEquals("Nasrin Akter", text(details, R.id.textViewName));
        assertEquals("1230", text(details, R.id.textViewTicketPrice));
        assertEquals("A1", text(details, R.id.textViewseatstitle));
    }

    @Test
    public void offlineShowsNoInternet() throws Exception {
        MainActivity main = login("agent1", "secret1");
        // With no active network, the screen toasts no_internet and lists nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        waitFor(() -> history.getString(R.string.no_internet).equals(toast()));
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
