/*
 * Collects a first name, last name, mobile number and email and checks them in order. Once they
 * pass and the device is online, it posts them as a form to the registration URL, together with an
 * app id and an access token read from shared preferences. The form values and the two stored
 * strings live in static fields: the sign-up handler writes them, and the request's getParams
 * reads them when Volley builds the body. A successful reply marks the login session, opens
 * ScannerActivity and finishes this screen. A failure shows a toast and leaves the form for
 * another try.
 */
package com.teldavik.scriptview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import utils.Config;
import utils.ConnectionDetector;
import utils.Constants;

public class Registration extends FragmentActivity {

    @BindView(R.id.l_layout)
    LinearLayout layout;
    @BindView(R.id.signup_btn)
    Button signup;
    @BindView(R.id.firstname_value)
    EditText firstname;
    @BindView(R.id.lastname_value)
    EditText lastname;
    @BindView(R.id.mobileno_value)
    EditText mobilenumber;
    @BindView(R.id.email_value)
    EditText email;
    /**
     * Static, so the values outlive this instance. getParams reads them when the body is built,
     * after registerButtonClickFunction has set them.
     */
    static String firstName, lastName, mobileNumber, Email, registationId, accessNo;
    static BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Created afresh for every request; hidePDialog sets it back to null after dismissing it.
     */
    ProgressDialog pDialog;
    LoginSessionManager mLoginSessionManager;
    ConnectionDetector mConnectionDetector;
    Typeface tf;
    String TAG = "Registration";

    /**
     * Tapping the background layout closes the soft keyboard. The window's own token is used, as
     * no view has focus until a field is tapped.
     */
    @OnClick(R.id.l_layout)
    public void hideKeyBoard() {
        {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }

    }
        @OnClick(R.id.signup_btn)
        public void registerButtonClickFunction(View view) {

            firstName = firstname.getText().toString();
            lastName = lastname.getText().toString();
            mobileNumber = mobilenumber.getText().toString();
            Email = email.getText().toString();

            // The checks stop at the first failure and mark only that field, so with an empty
            // first name and an empty email only the first name shows an error.
            if (firstName.isEmpty()) {
                firstname.setError("Enter First Name");
            } else if (lastName.isEmpty()) {
                lastname.setError("Enter Last Name");
            } else if (mobileNumber.isEmpty()) {
                mobilenumber.setError("Enter Mobile number");
            }else if(mobileNumber.length()<10){
                mobilenumber.setError("Mobile number must be at least 10 digits");
            } else if (Email.isEmpty()) {
                email.setError("Enter Email");
            }else if(!Email.contains("@")){
                email.setError(getString(R.string.error_invalid_email));
            }
            else if (!mConnectionDetector.isConnectingToInternet()) {
                // Field errors are reported before connectivity, so this toast appears only once
                // the whole form has passed.
                Toast.makeText(this, R.string.InternetCheck, Toast.LENGTH_SHORT).show();
            } else {
                // The stored app id and access token are read again here, so a tap before the
                // delayed read in onCreate sends the current values.
                displayFirebaseRegId();
                StringBuilder sb_register = new StringBuilder(Constants.register_url);
                sendRegisterRequest(sb_register.toString());
                sb_register.setLength(0);
        }

    }

    private void sendRegisterRequest(final String url) {
        // Replaces the previous dialog each time. The success path dismisses it through
        // hidePDialog, and the error path dismisses it directly.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.show();

        // A new queue is created per request and stopped by whichever listener answers. The
        // request runs asynchronously and both listeners are called on the main thread.
        final RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest jsonObjRequest = new StringRequest(
                Request.Method.POST,
                url,
        new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {
                // Any reply Volley counts as a success lands here whatever its body says, since
                // the response text is never examined.
                queue.stop();
                hidePDialog();
                mLoginSessionManager.createLoginSession(true);
                Toast.makeText(getApplicationContext(), "Registration Successful", Toast.LENGTH_SHORT).show();
                CallNextScreenIntent();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // The error message can be null, in which case the log reads "Error: null".
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                Toast.makeText(Registration.this, "Unable to contact server, Try again", Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the POST body and form-encodes the map as
                // key=value pairs. registationId and accessNo are null when nothing is stored
                // under their keys.
                Map<String, String> params = new HashMap<String, String>();
                params.put("firstname", firstName);
                params.put("lastname", lastName);
                params.put("phone", mobileNumber);
                params.put("email", Email);
                params.put("appID", registationId);
                params.put("access", accessNo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Declares the same form encoding that Volley uses for the body built from
                // getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };

        queue.add(jsonObjRequest);
    }


    private void CallNextScreenIntent() {
        Intent intent = new Intent(getApplicationContext(), ScannerActivity.class);
        // CLEAR_TOP removes any activities above an existing ScannerActivity in the task, and
        // finish removes this screen, so Back does not return to the form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void hidePDialog() {
        // Skips the dismiss while the activity is finishing, so the dialog's window is not touched
        // during teardown.
        if (this != null && pDialog != null && !this.isFinishing()) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.registration_activity);
        // Must follow setContentView, because the lookups search the window's view tree. The
        // typeface and input-type calls below need these fields to be set.
        ButterKnife.bind(this);

        mLoginSessionManager = new LoginSessionManager(this);
        mConnectionDetector = new ConnectionDetector(getApplicationContext());


        Handler handler = new Handler();

        // 10000 ms is ten seconds. Until then registationId and accessNo keep their previous
        // static values (null on a first launch); a sign-up tap reads them again itself.
        handler.postDelayed(new Runnable() {
            public void run() {
                displayFirebaseRegId();
            }
        }, 10000);

        // The four input fields share the light font; the button below uses the regular one.
        firstname.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        lastname.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        mobilenumber.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        email.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        signup.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        // plain text input that capitalises the first letter of each sentence
        firstname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        lastname.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

    }

    /**
     * Reads the two values from two separate preference files, each defaulting to null when its
     * key is absent, and overwrites the static fields that getParams sends.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Config.SHARED_PREF, MODE_PRIVATE);
        registationId = pref.getString("regId", null);
        SharedPreferences pref1 = getApplicationContext().getSharedPreferences(Config.SHARED_NO, MODE_PRIVATE);
        accessNo = pref1.getString("accessToken", null);
        if (!TextUtils.isEmpty(registationId)) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
