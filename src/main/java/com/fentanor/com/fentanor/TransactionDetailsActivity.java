/*
 * Shows the fields of one Transaction handed over as a serializable intent extra. The toolbar
 * shows the balance from the stored profile, and the up button closes the screen.
 */
package com.fentanor.com.fentanor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.model.Transaction;

public class TransactionDetailsActivity extends AppCompatActivity {
    TextView tvTicketId, tvIssueDate, tvPrice, tvTicketPin, tvJourneyDate, tvTravelCompany, tvBoardingPoint,
            tvBusRoute, tvBuyerName, tvEmail, tvMobile, tvTotalSeat, tvSeatTitle;
    Transaction transaction;Utility utility;Toolbar tb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        // Runs after setContentView, because it looks up the app_bar view in that layout.
        initializeActionBar();

        // The caller must put a Transaction under this key. If it is missing, the cast yields null
        // and the first setText call throws.
        transaction = (Transaction)getIntent().getSerializableExtra("transactionobject");

        tvTicketId = (TextView)findViewById(R.id.textViewTicketId);
        tvIssueDate = (TextView)findViewById(R.id.textViewticketDate);
        tvPrice = (TextView)findViewById(R.id.textViewTicketPrice);
        tvTicketPin = (TextView)findViewById(R.id.textViewticketpin);
        tvJourneyDate = (TextView)findViewById(R.id.textViewJourneyDate);
        tvTravelCompany = (TextView)findViewById(R.id.textViewTravelCompany);
        tvBoardingPoint = (TextView)findViewById(R.id.textViewboarding);
        tvBusRoute = (TextView)findViewById(R.id.textViewbusroute);
        tvBuyerName = (TextView)findViewById(R.id.textViewName);
        tvEmail = (TextView)findViewById(R.id.textViewEmail);
        tvMobile = (TextView)findViewById(R.id.textViewMobile);
        tvTotalSeat = (TextView)findViewById(R.id.textViewtotalseats);
        tvSeatTitle = (TextView) findViewById(R.id.textViewseatstitle);

        tvTicketId.setText(transaction.getTicket_no().toString());
        tvIssueDate.setText(transaction.getPurchase_date().toString());
        tvPrice.setText(transaction.getFare().toString());
        // The PIN view is hidden and never filled.
        tvTicketPin.setVisibility(View.INVISIBLE);
        tvJourneyDate.setText(transaction.getJourney_date().toString());
        tvTravelCompany.setText(transaction.getCompany_name().toString());

        // Boarding point is the only field guarded against null. The fields that call toString
        // directly need non-null values.
        tvBoardingPoint.setText(
                transaction.getBording_point_title()==null ? "":transaction.getBording_point_title().toString()
        );

        tvBusRoute.setText(transaction.getRoute_title().toString());
        tvBuyerName.setText(transaction.getBuyer_name().toString());
        tvEmail.setText(transaction.getBuyeremail());
        tvMobile.setText(transaction.getBuyer_mobile().toString());
        tvTotalSeat.setText(transaction.getTotalseats());
        tvSeatTitle.setText(transaction.getSeat_number_title().toString());



    }
    /**
     * The balance is read from preferences once, when the screen opens, and is not refreshed while
     * it stays open.
     */
    private void initializeActionBar(){
        utility = new Utility(this);
        tb = (Toolbar)findViewById(R.id.app_bar);
        TextView tvAmount=(TextView)tb.findViewById(R.id.toolbar_user_amount);
        tvAmount.setText("BDT: "+ utility.getProfile().getBalance());
        setSupportActionBar(tb);
        // Enables the android.R.id.home item that onOptionsItemSelected handles by calling finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }
}
