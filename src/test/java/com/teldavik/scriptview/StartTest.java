/*
 * Tests the app start. They find the launcher activity, check that it finishes after opening the
 * next screen, and check that the screen is Registration or ScannerActivity depending on whether a
 * login session is stored. launch is static so the test can also be run on its own to print that
 * path.
 */
package com.teldavik.scriptview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start, as Android does it: the activity that the manifest declares for the launcher intent.
 * `mvn -q test -Dtest=StartTest` prints the screen that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity and returns the screen that it opened, created. */
    static Activity launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity in this package may answer the launcher intent.
        assertEquals(1, found.size());
        // The intent is made explicit so the started activity receives the same intent Android
        // would deliver.
        launcher.setClassName(context, found.get(0).activityInfo.name);
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(start, launcher).setup().get();
        // The launcher activity has to finish itself after routing, so it is never left in the
        // back stack.
        assertTrue(first.isFinishing());
        Intent opened = shadowOf(first).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
        // The opened screen is set up too, so its own onCreate runs with the intent it was sent.
        Activity shown = Robolectric.buildActivity(screen, opened).setup().get();
        System.out.println("Started " + start.getSimpleName() + ", which opened " + screen.getSimpleName());
        return shown;
    }

    @Test
    public void freshInstallOpensRegistration() throws Exception {
        assertEquals(Registration.class, launch().getClass());
    }

    @Test
    public void storedLoginOpensScanner() throws Exception {
        // The stored login session is the only difference from the fresh-install test, and it
        // alone changes the opened screen from Registration to ScannerActivity.
        new LoginSessionManager(RuntimeEnvironment.getApplication()).createLoginSession(true);
        assertEquals(ScannerActivity.class, launch().getClass());
    }
}
