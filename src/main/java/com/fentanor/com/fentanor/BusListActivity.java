package com.fentanor.com.fentanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentanor.com.fentanor.Utility.AgentRequest;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.adapter.BusListAdapter;
import com.fentanor.com.fentanor.model.Bus;
import com.fentanor.com.fentanor.model.ProfileFrom;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bus search: From and To from the agent's places, the journey date, and the buses between them.
 */
public class BusListActivity extends AppCompatActivity implements View.OnClickListener, BusListAdapter.OnRecycleViewItemClickListener {
    TextView tvFrom, tvTo, tvDate;
    ArrayList<Bus> listBus = new ArrayList<>();
    BusListAdapter adapter;
    ProfileFrom from, to;
    String date;
    Utility utility;
    Toolbar tb;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        initializeActionBar();
        tvFrom = (TextView) findViewById(R.id.textViewFrom);
        tvTo = (TextView) findViewById(R.id.textViewTo);
        tvDate = (TextView) findViewById(R.id.textViewdate);
        tvFrom.setOnClickListener(this);
        tvTo.setOnClickListener(this);
        findViewById(R.id.buttonPreviousDay).setOnClickListener(this);
        findViewById(R.id.buttonNextDay).setOnClickListener(this);

        RecyclerView rcv = (RecyclerView) findViewById(R.id.recyclerview);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BusListAdapter(this, listBus);
        adapter.setOnRecycleViewItemClickListener(this);
        rcv.setAdapter(adapter);

        from = gson.fromJson(utility.getFrom(), ProfileFrom.class);
        to = gson.fromJson(utility.getTo(), ProfileFrom.class);
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        showAndLoad();
    }

    private void showAndLoad() {
        tvFrom.setText(from == null ? null : from.getFromName());
        tvTo.setText(to == null ? null : to.getFromName());
        tvDate.setText(date);
        listBus.clear();
        adapter.notifyDataSetChanged();
        if (from == null || to == null) {
            return;
        }
        String params = "buslist?jrdate=" + date + "&fromid=" + from.getFromId() + "&toid=" + to.getFromId();
        new AgentRequest(this, params, utility.getUserName(), utility.getUserPassword(), new AgentRequest.OnContent() {
            @Override
            public void onContent(JSONObject response) throws JSONException {
                JSONArray busarray = response.getJSONArray("content");
                listBus.clear();
                for (int i = 0; i < busarray.length(); i++) {
                    listBus.add(gson.fromJson(busarray.getJSONObject(i).toString(), Bus.class));
                }
                adapter.notifyDataSetChanged();
                if (listBus.isEmpty()) {
                    S.T(BusListActivity.this, "No bus found.");
                }
            }
        }).send(utility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textViewFrom) {
            startActivityForResult(new Intent(this, SelectPlaceActivity.class), 1);
        } else if (v.getId() == R.id.textViewTo) {
            startActivityForResult(new Intent(this, SelectPlaceActivity.class), 2);
        } else {
            date = v.getId() == R.id.buttonNextDay ? Utility.incrementDate(date) : Utility.decrementDate(date);
            showAndLoad();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ProfileFrom place = (ProfileFrom) data.getSerializableExtra("MESSAGE");
            if (requestCode == 1) {
                from = place;
                utility.saveFrom(gson.toJson(place));
            } else if (requestCode == 2) {
                to = place;
                utility.saveTo(gson.toJson(place));
            }
            showAndLoad();
        }
    }

    @Override
    public void onRecycleViewItemClick(View v, List<Bus> lstModel, int position) {
        Intent intent = new Intent(this, BusDetailsActivity.class);
        intent.putExtra("busobject", lstModel.get(position));
        intent.putExtra("jrdate", date);
        intent.putExtra("fromid", from.getFromId());
        intent.putExtra("toid", to.getFromId());
        startActivity(intent);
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
