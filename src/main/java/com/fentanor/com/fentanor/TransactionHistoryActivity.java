/*
 * Shows transaction reports under two tabs, sold and cancelled. Each tab selection replaces the
 * fragment in the frTransaction container using the framework FragmentManager. The sold fragment
 * is loaded once directly, since the first tab is selected before the listener exists. The toolbar
 * shows the stored profile balance with an up button.
 */
package com.fentanor.com.fentanor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.adapter.TransactionListAdapter;
import com.fentanor.com.fentanor.fragment.TransactionCancelFragment;
import com.fentanor.com.fentanor.fragment.TransactionDoneFragment;
import com.fentanor.com.fentanor.model.Transaction;

import java.util.ArrayList;

public class TransactionHistoryActivity extends AppCompatActivity {
    ArrayList<Transaction> listTransaction;
    TransactionListAdapter adapter;
    RecyclerView rcv;
    Utility utility;
    Toolbar tb;
    SearchView searchView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        initializeActionBar();
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabTransaction);
        // Unselected tab text is white and the selected tab uses the accent color.
        tabLayout.setTabTextColors(Color.WHITE, getResources().getColor(R.color.accent_material_dark));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addTab(tabLayout.newTab().setText("Sold Report"));
        tabLayout.addTab(tabLayout.newTab().setText("Cancel Report"));
        // Set after both tabs are added. The first addTab already selected tab 0, so this listener
        // never fires for that initial selection.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tab postion", "pos:"+tab.getPosition());
                // A new fragment instance is made on each selection, so its state is not kept
                // across tab switches. Reselecting the current tab does nothing, since
                // onTabReselected is empty.
                if(tab.getPosition()==0){
                    getFragmentManager().beginTransaction().replace(R.id.frTransaction, new TransactionDoneFragment()).commit();
                }else if(tab.getPosition()==1){
                    getFragmentManager().beginTransaction().replace(R.id.frTransaction, new TransactionCancelFragment()).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads the sold report for the tab that is already selected, because the listener missed
        // that selection.
        getFragmentManager().beginTransaction().replace(R.id.frTransaction, new TransactionDoneFragment()).commit();
    }
    /**
     * Reads the balance from preferences once at creation; setContentView must already have run.
     */
    private void initializeActionBar(){
        utility = new Utility(this);
        tb = (Toolbar)findViewById(R.id.app_bar);
        TextView tvAmount=(TextView)tb.findViewById(R.id.toolbar_user_amount);
        tvAmount.setText("BDT: "+ utility.getProfile().getBalance());
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
