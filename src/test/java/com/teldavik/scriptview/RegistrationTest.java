/*
 * Robolectric tests for the sign-up screen against a local RegistrationServer. Before each test,
 * the server is started, Constants.register_url is pointed at it, a device token is sent through
 * the messaging service, and then Registration is built. The tests cover a successful sign-up and
 * the fields it sends, an unreachable server, field checks that block the request, hiding the
 * keyboard on a background tap, and a push message that becomes a notification.
 */
package com.teldavik.scriptview;

import static com.teldavik.scriptview.ScannerTest.started;
import static com.teldavik.scriptview.ScannerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import registration.RegistrationServer;
import service.MyFirebaseMessagingService;
import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    RegistrationServer server;
    Registration registration;

    @Before
    public void openSignUp() throws Exception {
        // Constants.register_url is a mutable static, so it has to be set before the activity
        // reads it, and it is set again in every test for that test's server.
        server = new RegistrationServer(0);
        server.start();
        Constants.register_url = server.url();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-token-1");
        registration = Robolectric.buildActivity(Registration.class).setup().get();
        // Runs the paused main looper forward by ten seconds so that work the activity posted with
        // a delay during setup is done before a test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void signUp(String mobile, String email) {
        registration.firstname.setText("Jane");
        registration.lastname.setText("Roe");
        registration.mobilenumber.setText(mobile);
        registration.email.setText(email);
        tap(registration.signup);
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, and idles the main looper each time so
     * callbacks posted from the request's thread can run. It returns null if no toast appears.
     */
    private String awaitToast() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpReachesTheServerAndOpensTheScanner() throws Exception {
        // A second token is sent after the activity was built, and it is device-token-2 that
        // reaches the server, so the token is read when the user signs up.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-token-2");
        signUp("5550100123", "jane@example.org");
        assertEquals("Registration Successful", awaitToast());
        // The first request the server recorded, as parameter name to value.
        Map<String, String> sent = server.registrations().get(0);
        assertEquals("Jane", sent.get("firstname"));
        assertEquals("Roe", sent.get("lastname"));
        assertEquals("5550100123", sent.get("phone"));
        assertEquals("jane@example.org", sent.get("email"));
        assertEquals("device-token-2", sent.get("appID"));
        assertEquals("device-token-2", sent.get("access"));
        assertTrue(new LoginSessionManager(registration).isLoggedIn());
        assertEquals(ScannerActivity.class.getName(), started(registration).getComponent().getClassName());
    }

    @Test
    public void serverDownKeepsTheForm() throws Exception {
        // Stopping the server before sign-up makes the connection fail. The @After stop then runs
        // on a server that is already stopped.
        server.stop();
        signUp("5550100123", "jane@example.org");
        assertEquals("Unable to contact server, Try again", awaitToast());
        assertFalse(registration.isFinishing());
        assertFalse(new LoginSessionManager(registration).isLoggedIn());
    }

    @Test
    public void fieldChecksStopTheRequest() {
        // signUp sets all four fields every time, so the second call fixes the email and leaves
        // only the 6-digit mobile to fail. Neither attempt shows a toast or reaches the server.
        signUp("5550100123", "jane.example.org");
        assertEquals(registration.getString(R.string.error_invalid_email), registration.email.getError().toString());
        signUp("555010", "jane@example.org");
        assertEquals("Mobile number must be at least 10 digits", registration.mobilenumber.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(server.registrations().isEmpty());
    }

    @Test
    public void backgroundTapHidesTheKeyboard() {
        // The first tap comes with nothing focused and no keyboard shown. The second tap, with
        // focus on the email field and the keyboard open, has to hide it.
        tap(registration.layout);
        registration.email.requestFocus();
        shadowOf(registration).setCurrentFocus(registration.email);
        InputMethodManager keyboard = (InputMethodManager) registration.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(registration.email, 0);
        tap(registration.layout);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensTheScanner() {
        Bundle data = new Bundle();
        // These keys make the RemoteMessage carry a notification part with the given body, not
        // only data.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Your prescription is ready");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Your prescription is ready", shadowOf(notification).getContentText().toString());
        assertFalse(shadowOf(notification).getContentTitle().toString().isEmpty());
        // The PendingIntent's saved intent shows that tapping the notification leads to the
        // scanner.
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
