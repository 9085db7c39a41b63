/*
 * Runs a login screen that collects a first name and phone number, validates them, and posts them
 * with the device's Android ID to the Bimal login endpoint. Focus and text listeners restyle the
 * phone field and show a send hint once the number is long enough. A tap on the get-code button
 * validates, checks connectivity, then calls getVerificationCode. Its success callback saves the
 * name and number to default shared preferences, opens VerificationActivity and finishes this
 * screen. Two specific app_id values switch the colours to black on white, both at setup and on
 * every phone-field focus change.
 */
package com.albenia.carbuddy.Modules.bimal.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Common.MyCarBaseActivity;
import com.albenia.carbuddy.Modules.Utility.TLFonts;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.Modules.bimal.login.rest.response.LoginResponse;
import com.albenia.carbuddy.Modules.bimal.verification.activity.VerificationActivity;
import com.albenia.carbuddy.Modules.network.bimal.BimalApiService;
import com.albenia.carbuddy.Modules.network.bimal.BimalRestClient;
import com.albenia.carbuddy.Modules.network.bimal.callbacks.AbstractRestCallback;
import com.albenia.carbuddy.Modules.network.bimal.models.RestError;
import com.albenia.carbuddy.R;
import com.google.android.gms.analytics.HitBuilders;

/**
 * The activity is its own focus, editor-action and click listener, and each handler switches on
 * the view id to pick the widget it reacts to.
 */
public class LoginActivity extends MyCarBaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    TextView textViewSend, textViewWelcome, textViewPhoneNumber;
    EditText editTextFirstName, editTextPhoneNumber;
    Button buttonGetCode;
    private View view;
    /**
     * Holds the raw, untrimmed text read at click time; the API gets a trimmed copy, but the
     * intent extra and stored preference use this raw value.
     */
    private String phoneNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because initializeView looks up every widget by id in that
        // layout.
        initializeView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is sent only when the application's analytics tracker exists.
        if(MyCarApplication.tracker!=null){
            MyCarApplication.tracker.setScreenName("Login");
            MyCarApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void initializeView() {
        RelativeLayout mRelativeLayout = (RelativeLayout)findViewById(R.id.rl_login_main);
        buttonGetCode = (Button) findViewById(R.id.btn_getcode);
        buttonGetCode.setOnClickListener(this);
        textViewSend = (TextView) findViewById(R.id.txt_send);
        textViewWelcome = (TextView) findViewById(R.id.textViewWelcome);
        textViewPhoneNumber = (TextView) findViewById(R.id.tv_phone_no);
        view = findViewById(R.id.view_phone);
        TLFonts.setFontRobotoRegular(getResources().getAssets(), textViewWelcome);
        editTextFirstName = (EditText) findViewById(R.id.et_first_name);
        editTextFirstName.setOnFocusChangeListener(this);
        editTextPhoneNumber = (EditText) findViewById(R.id.et_phone_no);
        editTextPhoneNumber.setOnFocusChangeListener(this);
        editTextPhoneNumber.setOnEditorActionListener(this);
        String appId = getString(R.string.app_id);
        // For these two app ids the background turns white and text, hints and the underline turn
        // black; for any other id the layout's own colours stay.
        if(appId.equals("MosaramMahindra") || appId.equals("NirmalCars")){
            mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
            editTextFirstName.setTextColor(getResources().getColor(R.color.textColorBlack));
            editTextFirstName.setHintTextColor(getResources().getColor(R.color.textColorBlack));
            editTextPhoneNumber.setTextColor(getResources().getColor(R.color.textColorBlack));
            editTextPhoneNumber.setHintTextColor(getResources().getColor(R.color.textColorBlack));
            textViewPhoneNumber.setTextColor(getResources().getColor(R.color.textColorBlack));
            view.setBackgroundResource(R.color.textColorBlack);
            textViewWelcome.setTextColor(getResources().getColor(R.color.textColorBlack));
        }

        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fires at ten or more characters, for example a ten-digit number: the keyboard
                // hides, the send hint appears and the button reads the login string.
                if (editTextPhoneNumber.getText().length() > 9) {
                    TLUtility.hideKeyboard(editTextPhoneNumber, LoginActivity.this);
                    textViewSend.setVisibility(View.VISIBLE);
                    buttonGetCode.setText(getResources().getString(R.string.login));
                }
                // At nine characters or fewer, including an empty field, the send hint is hidden
                // again, though the space it took is kept.
                if (editTextPhoneNumber.getText().length() <= 9) {
                    textViewSend.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // Returns 0 because the layout is set directly in onCreate with setContentView.
        return 0;
    }

    @Override
    protected String getCurrentScreenName() {
        return "Login";
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the phone field is handled; focus changes on the first-name field match no case and
        // do nothing.
        switch (v.getId()) {
            case R.id.et_phone_no:
                if (hasFocus) {
                    // On focus the underline turns red, and the label colour follows the same
                    // app-id colour scheme used in initializeView.
                    view.setBackgroundResource(R.color.home_red);
                    String appId = getString(R.string.app_id);
                    if(appId.equals("MosaramMahindra") || appId.equals("NirmalCars")){
                        textViewPhoneNumber.setTextColor(getResources().getColor(R.color.textColorBlack));
                    }else {
                        textViewPhoneNumber.setTextColor(getResources().getColor(R.color.white));

                    }
                } else {
                    String appId = getString(R.string.app_id);
                    if(appId.equals("MosaramMahindra") || appId.equals("NirmalCars")){
                        view.setBackgroundResource(R.color.textColorBlack);
                        textViewPhoneNumber.setTextColor(getResources().getColor(R.color.textColorBlack));
                    }else {
                        view.setBackgroundResource(R.color.white);
                        textViewPhoneNumber.setTextColor(getResources().getColor(R.color.white));
                    }
                    // Losing focus restores the scheme's underline colour and hides the soft
                    // keyboard for the field that lost focus.
                    TLUtility.hideKeyboard(v, this);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.et_phone_no:
                // Done and IME_NULL are consumed by returning true, so pressing the keyboard
                // action key on the phone field does nothing further; any other action returns
                // false for default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (actionId == EditorInfo.IME_NULL)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The analytics event is logged on every tap, before validation or the
                // connectivity check.
                MyCarApplication.setGAEventTracker("slider","clicked",MyCarApplication.getCurrentScreenName(),"Next","slider-Next-"+MyCarApplication.getCurrentScreenName());

                phoneNumber = editTextPhoneNumber.getText().toString();
                // Validation runs first because of short-circuit evaluation, so an invalid field
                // stops the request even when online. In the else branch connectivity is checked
                // again, so an invalid form while offline shows both the field toast and the
                // no-internet toast.
                if (isFieldValid() && TLUtility.internetCheck(this)) {
                    getVerificationCode(phoneNumber.trim());

                } else {
                    if (!TLUtility.internetCheck(this)) {
                        TLUtility.showToastMessage(this, getResources().getString(R.string.no_internet_connection_toast));
                    }
                }
                break;
        }
    }
    private boolean isFieldValid() {
        // The name is checked before the number, so only the first failing field gets a toast and
        // focus.
        boolean isValid = false;

        if(!TLUtility.isNameValid(editTextFirstName.getText().toString())) {
            TLUtility.showToastMessage(LoginActivity.this, getResources().getString(R.string.no_first_name));
            editTextFirstName.requestFocus();
        } else if (!TLUtility.isMobileNumberValid(editTextPhoneNumber.getText().toString())) {
            TLUtility.showToastMessage(LoginActivity.this, getResources().getString(R.string.no_phone_number));
            editTextPhoneNumber.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void getVerificationCode( String phone_number) {
        // Kept final so both callbacks below can close the same dialog.
        final ProgressDialog progressDialog = TLUtility.showProgressDialog(LoginActivity.this);

        // Sends the Settings.Secure ANDROID_ID as the device identifier with the name, number and
        // website id.
        final String android_id = Settings.Secure.getString(LoginActivity.this
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        BimalApiService mApiService = BimalRestClient.getBimalApiService();
        mApiService.postLoginDetails(phone_number, getResources().getString(R.string.website_id_number), editTextFirstName.getText().toString(), android_id)
                .enqueue(new AbstractRestCallback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse) {

                TLUtility.hideProgressDialog(progressDialog);
                // A null response or a false status only writes a debug log; the dialog is closed
                // but the user sees no message.
                if (loginResponse != null && loginResponse.getStatus()) {

                    Intent intent = new Intent(getApplicationContext(), VerificationActivity.class);
                    intent.putExtra("firstName", editTextFirstName.getText().toString());
                    intent.putExtra("phoneNumber", phoneNumber);

                    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                    mEditor.putString("username", editTextFirstName.getText().toString());
                    mEditor.putString("phoneNumber", phoneNumber);
                    // commit writes synchronously, so the name and number are stored before
                    // VerificationActivity starts.
                    mEditor.commit();
                    startActivity(intent);
                    // Finishing removes the login screen, so going back from verification does not
                    // return here.
                    finish();
                } else {
                    TLUtility.debugLog("d", TAG, "Failure Login : " + (loginResponse != null ? loginResponse.getStatus() : "no response"));
                }

            }

            @Override
            public void failure(RestError error) {
                TLUtility.hideProgressDialog(progressDialog);
                // On a transport or server error the dialog closes and a generic server-error
                // toast appears, leaving the typed fields in place for another tap.
                TLUtility.showToastMessage(LoginActivity.this, getResources().getString(R.string.server_error));
            }
        });

    }


}
