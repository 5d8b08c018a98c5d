/*
 * Shared string constants; SHARED_PREF and SHARED_NO name the preference files that hold the
 * messaging token.
 */
package utils;

public class Config {

    public final static String SHARED_PREF = "ah_firebase";
    public final static String SHARED_NO = "accessNo";
    public final static String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String TOPIC_GLOBAL = "global";
}
