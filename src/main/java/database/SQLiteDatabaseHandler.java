/*
 * Keeps scanned prescription records in one SQLite table of fourteen columns and turns its rows
 * back into PatientPojo objects. SQLiteOpenHelper calls onCreate to build the table the first time
 * the database is opened, and calls onUpgrade to rebuild it when DATABASE_VERSION changes.
 * addPatinet first deletes any row that matches the new record in every column except the scan
 * date, then inserts the record. allPatientInfo and getPatient read each column by its position,
 * so both depend on the column order set in onCreate.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import utils.PatientPojo;

/**
 * This class contains and manages the database of saved prescriptions
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {

    /**
     * The version is stored with the database file. Raising it makes the helper call onUpgrade on
     * existing installs, and onUpgrade drops every saved row.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file the helper opens, or creates on first use.
     */
    static final String DATABASE_NAME = "ScriptView";
    /**
     * The only table the class uses; every query, delete and insert here targets it.
     */
    static final String TABLE_NAME = "ScriptViewTable";

    // columns of the table
    static final String KEY_DATE = "date";
    static final String KEY_NAME = "name";
    static final String KEY_MEDICATION = "medication";
    static final String KEY_INSTRUCTION = "instruction";
    static final String KEY_PRESCRIPTIONDATE = "prescriptiondate";
    static final String KEY_REFILLSREMAINING = "refillsremaining";
    static final String KEY_PRESCRIBER = "prescriber";
    static final String KEY_REORDERTHISPRESCRIPTION = "reorderthisprescription";
    static final String KEY_PRESCRIPTIONNUMBER = "prescriptionnumber";
    static final String KEY_OTHERINFORMATION = "otherinformation";
    static final String KEY_QUANTITY = "quantity";
    static final String KEY_EXPIRATIONDATE = "expirationdate";
    static final String KEY_REFILLABLEUNTIL = "refillableuntil";
    static final String KEY_MOREINFORMATION = "moreinformation";

    /**
     * Holds the column names in the same order onCreate declares them, which is the order the
     * positional reads in allPatientInfo and getPatient assume.
     */
    private static final String[] COLUMNS = {KEY_DATE, KEY_NAME, KEY_MEDICATION, KEY_INSTRUCTION,
            KEY_PRESCRIPTIONDATE, KEY_REFILLSREMAINING, KEY_PRESCRIBER, KEY_REORDERTHISPRESCRIPTION,
            KEY_PRESCRIPTIONNUMBER, KEY_OTHERINFORMATION, KEY_QUANTITY, KEY_EXPIRATIONDATE,
            KEY_REFILLABLEUNTIL, KEY_MOREINFORMATION};

    /**
     * Constructor of the database helper
     * @param context of the app
     */
    public SQLiteDatabaseHandler(Context context) {
        // Passing null as the cursor factory selects the default cursors. The database is not
        // opened until the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This method creates the table and defines the data type of each column
     * @param db the database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The declaration order fixes the indexes the readers use: date is 0, name is 1, and so on
        // through moreinformation at 13. Adding or reordering a column here means changing both
        // readers and the version. The table has no key column, so rows are told apart only by
        // their values, such as date and name in getPatient.
        String CREATION_TABLE = "CREATE TABLE " + TABLE_NAME + " ( " +
                KEY_DATE + " TEXT, " +
                KEY_NAME + " TEXT, " +
                KEY_MEDICATION + " TEXT, " +
                KEY_INSTRUCTION + " TEXT, " +
                KEY_PRESCRIPTIONDATE + " TEXT, " +
                KEY_REFILLSREMAINING + " TEXT, " +
                KEY_PRESCRIBER + " TEXT, " +
                KEY_REORDERTHISPRESCRIPTION + " TEXT, " +
                KEY_PRESCRIPTIONNUMBER + " TEXT, " +
                KEY_OTHERINFORMATION + " TEXT, " +
                KEY_QUANTITY + " TEXT, " +
                KEY_EXPIRATIONDATE + " TEXT, " +
                KEY_REFILLABLEUNTIL + ", " +
                KEY_MOREINFORMATION + " TEXT)"
                +"";

        // Runs once, when the database file is first created, or after onUpgrade has dropped the
        // table.
        db.execSQL(CREATION_TABLE);
    }

    /**
     * This method deletes the table if it already exists and creates it again
     * @param db the database
     * @param oldVersion of the database, the older version to be replaced
     * @param newVersion of the database
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table first stops the CREATE in onCreate from failing on an existing table.
        // Saved prescriptions are discarded, not migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * This method gets all the info of the patients
     * @return the list of all the patients information
     */
    public List<PatientPojo> allPatientInfo() {
        // Filled in the order the query returns rows.
        List<PatientPojo> patientInfo = new LinkedList<>();

        // build the query
        String query = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_DATE + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        // ORDER BY on a TEXT column compares strings. Rows come back newest first only when the
        // stored dates sort as text in time order, as a year-first format does.
        Cursor cursor = db.rawQuery(query, null);
        PatientPojo patientInfoObj = null;

        // For an empty table moveToFirst returns false, so the loop is skipped and the method
        // returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            do {
                // A new object is made for each row, so no two list entries share state.
                patientInfoObj = new PatientPojo();
                // Columns are read by index from the SELECT * result, so index 0 is date and index
                // 13 is moreinformation, matching onCreate.
                patientInfoObj.setDate(cursor.getString(0));
                patientInfoObj.setName(cursor.getString(1));
                patientInfoObj.setMedication(cursor.getString(2));
                patientInfoObj.setInstructions(cursor.getString(3));
                patientInfoObj.setPrescription_date(cursor.getString(4));
                patientInfoObj.setRefills_remaining(cursor.getString(5));
                patientInfoObj.setPrescriber(cursor.getString(6));
                patientInfoObj.setReorder_this_prescription(cursor.getString(7));
                patientInfoObj.setPrescription_number(cursor.getString(8));
                patientInfoObj.setOther_information(cursor.getString(9));
                patientInfoObj.setQuantity(cursor.getString(10));
                patientInfoObj.setExpiration_date(cursor.getString(11));
                patientInfoObj.setRefillableUntil(cursor.getString(12));
                patientInfoObj.setMore_information(cursor.getString(13));

                patientInfo.add(patientInfoObj);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here. The database stays open so the helper can reuse it.
        cursor.close();

        return patientInfo;
    }

    /**
     * This method removes an identical saved record and then adds the patient information
     * @param patientP with all the information
     */
    public void addPatinet(PatientPojo patientP) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each of these nine getters must return a non-null value. Otherwise contains throws
        // NullPointerException before anything is deleted or inserted.
        if(patientP.getMedication().contains("'") ||
                patientP.getOther_information().contains("'") ||
                patientP.getName().contains("'") ||
                patientP.getInstructions().contains("'") ||
                patientP.getRefills_remaining().contains("'") ||
                patientP.getPrescriber().contains("'") ||
                patientP.getPrescription_number().contains("'") ||
                patientP.getQuantity().contains("'") ||
                patientP.getMore_information().contains("'")){

            String medication = patientP.getMedication();
            medication = medication.replace("'","''");

            Log.e("medication quote", "" +medication);
        }

        // values are bound as arguments, so quotes in them need no escaping
        db.delete(TABLE_NAME, KEY_NAME + "=? and " +
                KEY_MEDICATION + "=? and " +
                KEY_INSTRUCTION + "=? and " +
                KEY_PRESCRIPTIONDATE + "=? and " +
                KEY_REFILLSREMAINING + "=? and " +
                KEY_PRESCRIBER + "=? and " +
                KEY_REORDERTHISPRESCRIPTION + "=? and " +
                KEY_PRESCRIPTIONNUMBER + "=? and " +
                KEY_OTHERINFORMATION + "=? and " +
                KEY_QUANTITY + "=? and " +
                KEY_EXPIRATIONDATE + "=? and " +
                KEY_REFILLABLEUNTIL + "=? and " +
                KEY_MOREINFORMATION + "=?",
                new String[]{patientP.getName(),
                        patientP.getMedication(),
                        patientP.getInstructions(),
                        String.valueOf(patientP.getPrescription_date()),
                        patientP.getRefills_remaining(),
                        patientP.getPrescriber(),
                        String.valueOf(patientP.getReorder_this_prescription()),
                        patientP.getPrescription_number(),
                        patientP.getOther_information(),
                        patientP.getQuantity(),
                        String.valueOf(patientP.getExpiration_date()),
                        String.valueOf(patientP.getRefillableUntil()),
                        patientP.getMore_information()});


        // The delete above compares every column except date. Saving an identical prescription
        // again, for example a rescan of the same label, removes the earlier row, and the insert
        // below leaves a single row carrying the new date.
        ContentValues values = new ContentValues();
        values.put(KEY_DATE, patientP.getDate());
        values.put(KEY_NAME, patientP.getName());
        values.put(KEY_MEDICATION, patientP.getMedication());
        values.put(KEY_INSTRUCTION, patientP.getInstructions());
        values.put(KEY_PRESCRIPTIONDATE, patientP.getPrescription_date());
        values.put(KEY_REFILLSREMAINING, patientP.getRefills_remaining());
        values.put(KEY_PRESCRIBER, patientP.getPrescriber());
        values.put(KEY_REORDERTHISPRESCRIPTION, patientP.getReorder_this_prescription());
        values.put(KEY_PRESCRIPTIONNUMBER, patientP.getPrescription_number());
        values.put(KEY_OTHERINFORMATION, patientP.getOther_information());
        values.put(KEY_QUANTITY, patientP.getQuantity());
        values.put(KEY_EXPIRATIONDATE, patientP.getExpiration_date());
        values.put(KEY_REFILLABLEUNTIL, patientP.getRefillableUntil());
        values.put(KEY_MOREINFORMATION, patientP.getMore_information());

        // The stored date is whatever patientP holds, so allPatientInfo sorts this row by that
        // value, not by when it was inserted.
        db.insert(TABLE_NAME, null, values);

        // Closes the connection opened at the start of this method. The next call to
        // getWritableDatabase or getReadableDatabase reopens it through the helper.
        db.close();
    }

    /**
     * This method gets the information about a specific patient
     * @param scanTimeAndDate of the scan
     * @param name of the patient
     * @return a PatientPojo object that contains that specific patient information
     */
    public PatientPojo getPatient(String scanTimeAndDate, String name) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Date and name together identify a record. If several rows share both values, only the
        // first one the query returns is read.
        String query = "SELECT  * FROM " + TABLE_NAME + " WHERE " +
                KEY_DATE + " = ? AND " + KEY_NAME + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(scanTimeAndDate), String.valueOf(name)});
        if(cursor != null){
            // The result of moveToFirst is not checked. Callers must pass the date and name of a
            // saved row; if nothing matches, the getString calls below fail because the cursor is
            // not on a row.
            cursor.moveToFirst();
        }

        // A new object is built from the single matched row.
        PatientPojo patientPojoObj = new PatientPojo();
        // Uses the same positional indexes as allPatientInfo: 0 is date, 1 is name, 13 is
        // moreinformation.
        patientPojoObj.setDate(cursor.getString(0));
        patientPojoObj.setName(cursor.getString(1));
        patientPojoObj.setMedication(cursor.getString(2));
        patientPojoObj.setInstructions(cursor.getString(3));
        patientPojoObj.setPrescription_date(cursor.getString(4));
        patientPojoObj.setRefills_remaining(cursor.getString(5));
        patientPojoObj.setPrescriber(cursor.getString(6));
        patientPojoObj.setReorder_this_prescription(cursor.getString(7));
        patientPojoObj.setPrescription_number(cursor.getString(8));
        patientPojoObj.setOther_information(cursor.getString(9));
        patientPojoObj.setQuantity(cursor.getString(10));
        patientPojoObj.setExpiration_date(cursor.getString(11));
        patientPojoObj.setRefillableUntil(cursor.getString(12));
        patientPojoObj.setMore_information(cursor.getString(13));
        // Closing the cursor releases the query result. The database is left open for the helper
        // to reuse.
        cursor.close();

        return patientPojoObj;
    }
}
