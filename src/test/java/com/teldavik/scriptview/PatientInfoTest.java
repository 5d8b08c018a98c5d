/*
 * Robolectric tests for PatientInfo. They cover reading fields from a scanned label and saving it
 * once, showing an empty value, calling the reorder number with and without CALL_PHONE, opening
 * the drug page, and playing a scanned video link with a full-screen toggle. The helpers open and
 * scanned are package-static so that HistoryTest can build the same screen from a history intent.
 */
package com.teldavik.scriptview;

import static android.Manifest.permission.CALL_PHONE;
import static com.teldavik.scriptview.ScannerTest.started;
import static com.teldavik.scriptview.ScannerTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import database.SQLiteDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class PatientInfoTest {

    /**
     * Segments are separated by semicolons, and each is a key followed by its value. As the
     * assertions read it, _F01 is the name, _F02 the medication, _F03 the instructions, _F08 the
     * reorder number, "Quantity," the quantity (30), and NDCNO the code 12345 that is appended to
     * the drug page URL.
     */
    static final String LABEL = "_F01Jane Roe;_F02Amoxicillin 500 mg;_F03Take one capsule three times a day;"
            + "_F08555-0100;Quantity,30;NDCNO12345";

    /**
     * setup runs create, start and resume, so any parsing and saving that PatientInfo does in
     * those steps has finished when this returns.
     */
    static PatientInfo open(Intent intent) {
        return Robolectric.buildActivity(PatientInfo.class, intent).setup().get();
    }

    static PatientInfo scanned(String text) {
        return open(new Intent(RuntimeEnvironment.getApplication(), PatientInfo.class).putExtra("ScannedResult", text));
    }

    /**
     * Counts every stored record, whatever its source.
     */
    private static int saved() {
        return new SQLiteDatabaseHandler(RuntimeEnvironment.getApplication()).allPatientInfo().size();
    }

    @Test
    public void scannedLabelIsShownAndSavedOnce() {
        PatientInfo info = scanned(LABEL);
        assertEquals(View.VISIBLE, info.scrollView.getVisibility());
        assertEquals("Jane Roe", info.pValue.getText().toString());
        assertEquals("Amoxicillin 500 mg", info.medication_value.getText().toString());
        assertEquals("Take one capsule three times a day", info.instruction_value.getText().toString());
        assertEquals("555-0100", info.reorder_prescription_value.getText().toString());
        assertEquals("30", info.quantity_value.getText().toString());
        assertEquals(1, saved());
        // Scanning the same label a second time leaves the count at 1, so a repeated scan is not
        // stored twice.
        scanned(LABEL);
        assertEquals(1, saved());
    }

    @Test
    public void keyWithoutValueShowsAnEmptyField() {
        // A key with nothing after it, here _F02 at the end of the text, gives an empty field
        // instead of an error.
        PatientInfo info = scanned("_F01Jane Roe;_F02");
        assertEquals("Jane Roe", info.pValue.getText().toString());
        assertEquals("", info.medication_value.getText().toString());
    }

    @Test
    public void reorderRowCallsTheNumber() {
        PatientInfo info = scanned(LABEL);
        // The first tap asks for confirmation with the number in the message. Confirming without
        // CALL_PHONE does not place the call; it requests that single permission instead.
        tap(info.phoneCalling);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call 555-0100?", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotEquals(Intent.ACTION_CALL, started(info).getAction());
        assertArrayEquals(new String[]{CALL_PHONE}, shadowOf(info).getLastRequestedPermission().requestedPermissions);

        // Once the permission is granted, the same tap and confirm start ACTION_CALL with a tel:
        // URI of the number, 555-0100 → tel:555-0100.
        shadowOf(info.getApplication()).grantPermissions(CALL_PHONE);
        tap(info.phoneCalling);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = started(info);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void noReorderNumberToasts() {
        // A label with only a name has no reorder number, so the tap shows a toast instead of a
        // dialog.
        tap(scanned("_F01Jane Roe").phoneCalling);
        assertEquals("Call Not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreInformationOpensTheDrugPage() {
        PatientInfo info = scanned(LABEL);
        assertEquals(View.VISIBLE, info.moreInfo.getVisibility());
        tap(info.moreInfo);
        Intent intent = started(info);
        assertEquals(SingleItemWebView.class.getName(), intent.getComponent().getClassName());
        // The NDCNO segment supplies the code: NDCNO12345 → moreInfo_url + "12345&mobile".
        assertEquals(Constants.moreInfo_url + "12345&mobile", intent.getStringExtra("WEBURL"));
        assertEquals("More Information", intent.getStringExtra("headerText"));
    }

    @Test
    public void videoLinkPlaysAndTogglesFullScreen() {
        // The link goes through ScannerActivity.handleResult so that PatientInfo gets the intent
        // the scanner itself builds for a link, not a ScannedResult extra made by hand.
        String link = "https://scripts.example/play?src=https://media-host.example/label.mp4";
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        shadowOf(scanner).clearNextStartedActivities();
        scanner.handleResult(new Result(link, null, null, BarcodeFormat.QR_CODE));
        PatientInfo info = open(started(scanner));

        assertEquals(View.VISIBLE, info.covePlayer.getVisibility());
        assertEquals(View.GONE, info.scrollView.getVisibility());
        Video video = info.brightcoveVideoView.getCurrentVideo();
        // The player is given the whole scanned link as the video URL, with the MP4 delivery type,
        // and is already playing.
        assertEquals(link, video.getUrl());
        assertEquals(DeliveryType.MP4, video.getDeliveryType());
        assertTrue(info.brightcoveVideoView.isPlaying());

        // full_screen lives in the controller layout that BrightcoveMediaController inflates into
        // the video view; being VISIBLE shows that its show() was called.
        View fullScreen = info.brightcoveVideoView.findViewById(R.id.full_screen);
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        // The first click hides the header and toasts "Full Screen", and the second restores it;
        // the order of the two checks matters.
        fullScreen.performClick();
        assertEquals(View.GONE, info.headerLayout.getVisibility());
        assertEquals("Full Screen", ShadowToast.getTextOfLatestToast());
        fullScreen.performClick();
        assertEquals(View.VISIBLE, info.headerLayout.getVisibility());
        assertEquals("Exit Full Screen", ShadowToast.getTextOfLatestToast());
    }
}
