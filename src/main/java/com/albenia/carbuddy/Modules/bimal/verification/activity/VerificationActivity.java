/*
 * Each tap of the verify button reads the first name and phone number from the launching intent.
 * It posts them with the typed code, the website id, TLUtility.getGCMId,
 * TLPreference.getAppReferCode and "android" through BimalRestClient. The enqueued callback later
 * runs success or failure. Only a non-null reply with a true status writes to the cached user from
 * MyCarApplication.getUser_2 and moves on to the home screen. Every other outcome shows a toast
 * and keeps the user here.
 */
package com.albenia.carbuddy.Modules.bimal.verification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.albenia.carbuddy.Modules.CarHome.TLHomeWizardActivity;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Common.MyCarBaseActivity;
import com.albenia.carbuddy.Modules.Database.DBModel.User;
import com.albenia.carbuddy.Modules.Utility.TLPreference;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.Modules.bimal.verification.rest.response.VerificationResponse;
import com.albenia.carbuddy.Modules.network.bimal.BimalRestClient;
import com.albenia.carbuddy.Modules.network.bimal.callbacks.AbstractRestCallback;
import com.albenia.carbuddy.Modules.network.bimal.models.RestError;
import com.albenia.carbuddy.R;

/**
 * Sends the code the user received for the number LoginActivity passed; the right code saves the
 * user and opens home.
 */
public class VerificationActivity extends MyCarBaseActivity implements View.OnClickListener {

    private EditText editTextCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editTextCode = (EditText) findViewById(R.id.et_verification_code);
        // Listens only on btn_verify, so onClick does not check which view fired.
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The extras are read on each click. phoneNumber must be present, because trim() is called
        // on it below.
        final String firstName = getIntent().getStringExtra("firstName");
        final String phoneNumber = getIntent().getStringExtra("phoneNumber");
        // The code is trimmed, so spaces at its ends do not make it fail. enqueue returns at once
        // and the callback runs later, so each tap sends its own request.
        BimalRestClient.getBimalApiService().postVerificationDetails(editTextCode.getText().toString().trim(),
                phoneNumber.trim(), getString(R.string.website_id_number), TLUtility.getGCMId(),
                TLPreference.getAppReferCode(this), "android")
                .enqueue(new AbstractRestCallback<VerificationResponse>() {
                    @Override
                    public void success(VerificationResponse response) {
                        // A null reply is treated the same as status false, as a wrong code.
                        if (response != null && response.getStatus()) {
                            User user = MyCarApplication.getUser_2();
                            user.name = firstName;
                            user.mobNumber = phoneNumber;
                            // save() inserts the row on a new User or updates an existing one.
                            // This keeps name and mobNumber for later getUser_2 lookups.
                            user.save();
                            startActivity(new Intent(getApplicationContext(), TLHomeWizardActivity.class));
                            // finish() removes this screen, so back from home does not return to
                            // verification.
                            finish();
                        } else {
                            TLUtility.showToastMessage(VerificationActivity.this, getString(R.string.wrong_code));
                        }
                    }

                    @Override
                    public void failure(RestError error) {
                        // Transport or server errors show server_error rather than wrong_code and
                        // leave the code field as typed for another try.
                        TLUtility.showToastMessage(VerificationActivity.this, getString(R.string.server_error));
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verification;
    }

    @Override
    protected String getCurrentScreenName() {
        return "Verification";
    }
}
