/*
 * Robolectric tests for ScannerActivity, plus tap and started, which the other test classes share.
 * They cover the permission request and its outcomes, the routing of scan results (label to
 * PatientInfo, unavailable or unknown text to a dialog, a barcode that is not QR to a toast), the
 * flash toggle, the About and Pharmacies screens, and the check for no connection. Each test
 * starts from a newly set-up scanner with its static flash flags cleared and the start queue
 * emptied.
 */
package com.teldavik.scriptview;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    ScannerActivity scanner;

    @Before
    public void openScanner() {
        // These statics are reset so that values left by an earlier test cannot change the flash
        // test's first toggle.
        ScannerActivity.flashButton = false;
        ScannerActivity.mFlash = false;
        scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // Drops any activity that was started during setup, so started() returns only what the
        // test itself triggers.
        shadowOf(scanner).clearNextStartedActivities();
    }

    /**
     * Idles the main looper after the click so that posted work, such as dialogs or activity
     * starts, runs before the assertions.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started intent off Robolectric's queue, or returns null when nothing was
     * started.
     */
    static Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void scan(String text, BarcodeFormat format) {
        // handleResult uses only the text and the format, so the raw bytes and result points are
        // left null.
        scanner.handleResult(new Result(text, null, null, format));
    }

    @Test
    public void asksForCameraAndPhoneAndShowsTheAnswer() {
        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        // Camera and phone are both requested in one request, with request code 1.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{CAMERA, CALL_PHONE}, asked.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        scanner.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{granted, granted});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());

        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(scanner.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        // A denial with the rationale flag set shows the "Permission denied" toast and also a
        // dialog.
        scanner.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void asksOnceThoughThePromptResumesTheScreen() {
        // Only create runs first, so the request captured here comes from creation. After start,
        // resume, pause and resume, the last request is still that same object, so no second
        // request is made.
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class).create();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.start().resume().pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void labelOpensPrescription() {
        String label = "_F01Jane Roe;_F02Amoxicillin 500 mg";
        scan(label, BarcodeFormat.QR_CODE);
        Intent intent = started(scanner);
        assertEquals(PatientInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals(label, intent.getStringExtra("ScannedResult"));
    }

    /**
     * Checks that the latest dialog shows the given string resource, that its close view dismisses
     * it, and that no activity was started.
     */
    private void assertDialogThenClose(int message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(scanner.getString(message), ((TextView) dialog.findViewById(R.id.txtdialog)).getText().toString());
        dialog.findViewById(R.id.closedialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started(scanner));
    }

    @Test
    public void unavailableTextAndUnknownCodeShowTheDialog() {
        // This exact text maps to patientInfoUnavailable. Any other text that is not in label form
        // gets InvalidTag.
        scan("Translated prescription information not available", BarcodeFormat.QR_CODE);
        assertDialogThenClose(R.string.patientInfoUnavailable);
        scan("just some words", BarcodeFormat.QR_CODE);
        assertDialogThenClose(R.string.InvalidTag);
    }

    @Test
    public void otherBarcodeIsRefused() {
        // Label text in a CODE_128 barcode is refused, so the format is checked as well as the
        // text.
        scan("_F01Jane Roe", BarcodeFormat.CODE_128);
        assertEquals("Barcode is Invalid", ShadowToast.getTextOfLatestToast());
        assertNull(started(scanner));
    }

    @Test
    public void flashNeedsTheFeatureThenToggles() {
        // Without FEATURE_CAMERA_FLASH the tap shows a dialog. With it, the first tap, starting
        // from mFlash false, shows flash and the second shows flashoff.
        tap(scanner.flash);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(scanner.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ImageView flash = scanner.flash;
        tap(flash);
        assertEquals(R.drawable.flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        tap(flash);
        assertEquals(R.drawable.flashoff, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutShowsTheVersionAndCloses() {
        tap(scanner.documentation);
        Intent intent = started(scanner);
        DocumentationActivity about = Robolectric.buildActivity(DocumentationActivity.class, intent).setup().get();
        assertEquals("About", about.hName.getText().toString());
        assertEquals("App Version 1.1.3", about.appVNo.getText().toString());
        tap(about.close);
        assertTrue(about.isFinishing());
    }

    @Test
    public void pharmaciesOpensTheFinderPage() {
        tap(scanner.pharamacies);
        Intent intent = started(scanner);
        assertEquals("Pharmacies", intent.getStringExtra("headerText"));
        SingleItemWebView page = Robolectric.buildActivity(SingleItemWebView.class, intent).setup().get();
        WebView web = page.web;
        // Robolectric's WebView does not load pages, so onPageFinished is called by hand to check
        // that the progress bar is hidden.
        assertEquals(Constants.pharmacyFind_url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Pharmacies", page.hName.getText().toString());
        assertEquals(View.VISIBLE, page.pbar.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.pharmacyFind_url);
        assertEquals(View.GONE, page.pbar.getVisibility());
        tap(page.close);
        assertTrue(page.isFinishing());
    }

    @Test
    public void noConnectionOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, any check that reads the active network sees none. Tapping
        // Pharmacies then shows only the InternetCheck toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(scanner.pharamacies);
        assertEquals(scanner.getString(R.string.InternetCheck), ShadowToast.getTextOfLatestToast());
        assertNull(started(scanner));
    }
}
