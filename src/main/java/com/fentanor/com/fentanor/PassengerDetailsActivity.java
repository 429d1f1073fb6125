package com.fentanor.com.fentanor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentanor.com.fentanor.Utility.AgentRequest;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.model.Bus;
import com.fentanor.com.fentanor.model.Cart;
import com.fentanor.com.fentanor.model.Points;
import com.fentanor.com.fentanor.model.Transaction;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The buyer of the seats chosen in BusDetailsActivity; Confirm sells them and shows the ticket.
 */
public class PassengerDetailsActivity extends AppCompatActivity {
    EditText etName, etMobile, etEmail;
    ArrayList<Cart> cartList;
    Bus bus;
    String date, fromid, toid, seatIds = "";
    Points boardingPoint, droppingPoint;
    Utility utility;
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_details);
        initializeActionBar();
        cartList = (ArrayList<Cart>) getIntent().getSerializableExtra("cartlist");
        bus = (Bus) getIntent().getSerializableExtra("busobj");
        date = getIntent().getStringExtra("jrdate");
        fromid = getIntent().getStringExtra("fromid");
        toid = getIntent().getStringExtra("toid");
        boardingPoint = (Points) getIntent().getSerializableExtra("bordingPoint");
        droppingPoint = (Points) getIntent().getSerializableExtra("droppingPoint");
        etName = (EditText) findViewById(R.id.editTextName);
        etMobile = (EditText) findViewById(R.id.editTextMobile);
        etEmail = (EditText) findViewById(R.id.editTextEmail);

        String seats = "";
        double total = 0;
        for (Cart cart : cartList) {
            if (cart != null) {
                seats += (seats.equals("") ? "" : ", ") + cart.getSeat().getSeat_no();
                seatIds += (seatIds.equals("") ? "" : ",") + cart.getSeatid();
                total += Double.parseDouble(cart.getSeat().getFare()) + Double.parseDouble(cart.getServiceCharge());
            }
        }
        ((TextView) findViewById(R.id.textViewselectedseat)).setText(seats);
        ((TextView) findViewById(R.id.textViewboarding)).setText(boardingPoint.getCounter_name() + " (" + boardingPoint.getReporting_time() + ")");
        ((TextView) findViewById(R.id.textViewdropping)).setText(droppingPoint.getCounter_name() + " (" + droppingPoint.getDroping_time() + ")");
        ((TextView) findViewById(R.id.textViewfare)).setText(String.valueOf(total));
        findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (name.equals("") || mobile.equals("")) {
            S.T(this, "Please enter name and mobile number.");
            return;
        }
        String params = "confirm?jrdate=" + date + "&ccsku=" + bus.getCoachconfig_sku() + "&fromid=" + fromid + "&toid=" + toid
                + "&seatids=" + seatIds + "&boarding=" + boardingPoint.getReporting_branch_id()
                + "&dropping=" + droppingPoint.getReporting_branch_id() + "&name=" + Uri.encode(name)
                + "&mobile=" + Uri.encode(mobile) + "&email=" + Uri.encode(etEmail.getText().toString().trim());
        new AgentRequest(this, params, utility.getUserName(), utility.getUserPassword(), new AgentRequest.OnContent() {
            @Override
            public void onContent(JSONObject response) throws JSONException {
                Transaction transaction = new Gson().fromJson(response.getJSONObject("content").toString(), Transaction.class);
                Intent intent = new Intent(PassengerDetailsActivity.this, TransactionDetailsActivity.class);
                intent.putExtra("transactionobject", transaction);
                startActivity(intent);
                finish();
            }
        }).send(utility);
    }

    private void initializeActionBar(){
        utility = new Utility(this);
        tb = (Toolbar)findViewById(R.id.app_bar);
        TextView tvAmount=(TextView)tb.findViewById(R.id.toolbar_user_amount);
        tvAmount.setText("BDT: "+ utility.getProfile().getBalance());
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
