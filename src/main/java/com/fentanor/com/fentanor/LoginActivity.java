package com.fentanor.com.fentanor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fentanor.com.fentanor.Utility.AgentRequest;
import com.fentanor.com.fentanor.Utility.S;
import com.fentanor.com.fentanor.Utility.Utility;
import com.fentanor.com.fentanor.model.Profile;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText etName, etPassword;
    Button btnLogin;
    Utility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        utility = new Utility(this);
        etName = (EditText) findViewById(R.id.editTextUserName);
        etPassword = (EditText) findViewById(R.id.editTextPassword);
        btnLogin = (Button) findViewById(R.id.buttonLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    private void attemptLogin() {
        final String name = etName.getText().toString().trim();
        final String password = etPassword.getText().toString();
        if (name.equals("") || password.equals("")) {
            S.T(this, "Please enter user name and password.");
            return;
        }
        new AgentRequest(this, "login", name, password, new AgentRequest.OnContent() {
            @Override
            public void onContent(JSONObject response) throws JSONException {
                Profile profile = new Gson().fromJson(response.getJSONObject("content").toString(), Profile.class);
                utility.saveProfile(profile);
                utility.saveUserName(name);
                utility.saveUserPassword(password);
                GlobalData.getInstance().setProfile(profile);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        }).send(utility);
    }
}
