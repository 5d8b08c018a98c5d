/*
 * Stores and reads one boolean login flag in a private SharedPreferences file; CheckLoginStatus
 * reads it at launch.
 */
package com.teldavik.scriptview;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginSessionManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * Private mode limits the preferences file to this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "ScriptViewAppLogin";
    private static final String IS_LOGIN = "IsLoggedIn";

    public LoginSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor, created here, is reused for every write.
        editor = pref.edit();
    }

    /**
     * Get stored session data
     * */
    public boolean isLoggedIn(){
        // Returns false until createLoginSession has stored a value.
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Create login session
     * */
    public void createLoginSession(boolean value){
        // Storing login state in pref
        editor.putBoolean(IS_LOGIN, value);
        // commit changes
        editor.commit();
    }
}
