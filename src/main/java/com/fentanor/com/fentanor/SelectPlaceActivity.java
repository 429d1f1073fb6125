package com.fentanor.com.fentanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.adapter.SelectPlaceAdapter;
import com.fentanor.com.fentanor.model.ProfileFrom;

import java.util.List;

/**
 * Picks one of the agent's places; the result extra MESSAGE holds the ProfileFrom.
 */
public class SelectPlaceActivity extends AppCompatActivity implements SelectPlaceAdapter.OnRecycleViewItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        final SelectPlaceAdapter adapter = new SelectPlaceAdapter(this, new Utility(this).getProfile().getFrom());
        adapter.setOnRecycleViewItemClickListener(this);
        RecyclerView rcv = (RecyclerView) findViewById(R.id.recyclerview);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        SearchView searchView = (SearchView) findViewById(R.id.searchViewSelect);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filterList(newText);
                return true;
            }
        });
    }

    @Override
    public void onRecycleViewItemClick(View v, List<ProfileFrom> lstModel, int position) {
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE", lstModel.get(position)));
        finish();
    }
}
