/*
 * Robolectric tests for the history screen. Records go straight into the SQLite database through
 * SQLiteDatabaseHandler, then HistoryActivity is built and its rows or empty-state message are
 * checked. One test also taps a row and opens PatientInfo from the intent that was started. It
 * reuses tap and started from ScannerTest and open from PatientInfoTest.
 */
package com.teldavik.scriptview;

import static com.teldavik.scriptview.ScannerTest.started;
import static com.teldavik.scriptview.ScannerTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import database.SQLiteDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.PatientPojo;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Sets only the date, name, medication and reorder number on the record, leaving its other
     * fields unset, and stores it through the handler on the test application.
     */
    private static void save(String date, String name, String medication, String reorder) {
        PatientPojo patient = new PatientPojo();
        patient.setDate(date);
        patient.setName(name);
        patient.setMedication(medication);
        patient.setReorder_this_prescription(reorder);
        new SQLiteDatabaseHandler(RuntimeEnvironment.getApplication()).addPatinet(patient);
    }

    /**
     * The child index matches the adapter position only because both rows fit on screen; recycled
     * or scrolled rows would break this match.
     */
    private static String rowText(HistoryActivity history, int row, int id) {
        return ((TextView) history.rView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndOpensARecord() {
        // Ann is saved first but has the older date, so finding Bob at index 0 shows the list is
        // sorted newest date first, not in insertion order.
        save("2026-01-05 09:00:00 AM", "Ann Older", "Ibuprofen", "555-0111");
        save("2026-03-01 10:30:00 AM", "Bob Newer", "Metformin", "555-0122");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        assertEquals(View.VISIBLE, history.rView.getVisibility());
        assertEquals(2, history.rView.getChildCount());
        assertEquals("Bob Newer", rowText(history, 0, R.id.row_name));
        assertEquals("Metformin", rowText(history, 0, R.id.row_medication));
        assertEquals("2026-03-01 10:30:00 AM", rowText(history, 0, R.id.row_date));

        // Row 1 is the older record, so the intent must carry Ann's exact date string and name.
        tap(history.rView.getChildAt(1));
        Intent intent = started(history);
        assertEquals("2026-01-05 09:00:00 AM", intent.getStringExtra("Date"));
        assertEquals("Ann Older", intent.getStringExtra("Name"));
        PatientInfo info = PatientInfoTest.open(intent);
        assertEquals("Ann Older", info.pValue.getText().toString());
        assertEquals("Ibuprofen", info.medication_value.getText().toString());
        assertEquals("555-0111", info.reorder_prescription_value.getText().toString());
        // This record was saved with only four fields, and the more-information link stays hidden
        // for it.
        assertEquals(View.GONE, info.moreInfo.getVisibility());
    }

    @Test
    public void emptyHistoryShowsTheMessage() {
        // Nothing is saved in this test, so the list is hidden and the message is shown instead.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.GONE, history.rView.getVisibility());
        assertEquals(View.VISIBLE, history.errorMessage.getVisibility());
    }
}
