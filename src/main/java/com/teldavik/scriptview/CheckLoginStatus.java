/*
 * Routes the user at launch by the saved login flag: a logged-in user goes straight to
 * ScannerActivity, anyone else to Registration.
 */
package com.teldavik.scriptview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CheckLoginStatus extends Activity {

    LoginSessionManager mLoginSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        mLoginSessionManager = new LoginSessionManager(CheckLoginStatus.this);
        if (mLoginSessionManager.isLoggedIn()) {
            Intent i = new Intent(CheckLoginStatus.this, ScannerActivity.class);
            startActivity(i);
            // Each branch finishes this screen, so Back from the next screen does not return here.
            finish();
        } else {
            Intent i = new Intent(CheckLoginStatus.this, Registration.class);
            startActivity(i);
            finish();
        }
    }
}
