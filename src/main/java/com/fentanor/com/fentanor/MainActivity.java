package com.fentanor.com.fentanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.fragment.HomeFragment;
import com.fentanor.com.fentanor.model.Profile;

public class MainActivity extends AppCompatActivity implements HomeFragment.OnButtonClickListener {
    Utility utility;
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializeActionBar();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frMain, new HomeFragment()).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setOnButtonClickListener(this);
        }
    }

    private void initializeActionBar(){
        utility = new Utility(this);
        tb = (Toolbar)findViewById(R.id.app_bar);
        TextView tvAmount=(TextView)tb.findViewById(R.id.toolbar_user_amount);
        tvAmount.setText("BDT: "+ utility.getProfile().getBalance());
        setSupportActionBar(tb);
    }

    @Override
    public void OnButtonClick(View v) {
        startActivity(new Intent(this, BusListActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_transaction_history) {
            startActivity(new Intent(this, TransactionHistoryActivity.class));
        } else if (item.getItemId() == R.id.action_logout) {
            utility.clearProfile();
            utility.clearName();
            utility.clearPassword();
            utility.clearFrom();
            utility.clearTo();
            GlobalData.getInstance().setProfile(new Profile());
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
