/*
 * Shows one prescription in one of three ways: a saved record reloaded from the local SQLite
 * store, a scanned string parsed into fields, or a scanned video link played in the Brightcove
 * view. onCreate picks the path: a "Date" extra reloads through loadStaticListViewFromDatabase,
 * and otherwise getScannedResult inspects the "ScannedResult" extra. Parsed fields go both to the
 * bound TextViews and to a PatientPojo, which is timestamped and inserted into the database. Both
 * text paths can attach click listeners for the reorder number and the more-information link, and
 * for each row the last listener attached is the one that stays.
 */
package com.teldavik.scriptview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.brightcove.player.view.BrightcovePlayer;

import database.SQLiteDatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import utils.ConnectionDetector;
import utils.Constants;
import utils.PatientPojo;

/**
 * Extends the Brightcove player activity so the same screen can host either the video view or the
 * prescription text.
 */
public class PatientInfo extends BrightcovePlayer {
    /**
     * Request code sent with the CALL_PHONE permission request so its result can be matched to it.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    /**
     * Static fields are shared by every instance of this activity. scannedResult holds the raw
     * scan text that scanningDataStoreInDatabase parses.
     */
    static String scannedResult;
    /**
     * Replaced with a new handler each time a record is saved or loaded.
     */
    static SQLiteDatabaseHandler db;
    static String videoUrl;
    /**
     * Non-null only when a saved record is reopened; onCreate uses it to choose the database path
     * over the scan path.
     */
    static String scanTimeAndDate = null;
    /**
     * Butterknife implimentation
     */
    @BindView(R.id.brightcove_video_view)
    BrightcoveExoPlayerVideoView brightcoveVideoView;
    /**
     * Hidden while the video is full screen and shown again on exit.
     */
    @BindView(R.id.header_layout)
    LinearLayout headerLayout;
    /**
     * The views below come in pairs, a label (…Name) and its value. initViews gives labels the
     * regular font and values the light font.
     */
    @BindView(R.id.p_name)
    TextView pName;
    @BindView(R.id.p_value)
    TextView pValue;
    @BindView(R.id.medication_name)
    TextView medicationName;
    @BindView(R.id.medication_value)
    TextView medication_value;
    @BindView(R.id.instruction_name)
    TextView instructionName;
    @BindView(R.id.instruction_value)
    TextView instruction_value;
    @BindView(R.id.prescription_name)
    TextView prescriptionName;
    @BindView(R.id.prescription_value)
    TextView prescription_date_value;
    @BindView(R.id.expiration_name)
    TextView expirationName;
    @BindView(R.id.expiration_value)
    TextView expiration_date_value;
    @BindView(R.id.refills_name)
    TextView refillsName;
    @BindView(R.id.refills_value)
    TextView refills_remaining_value;
    @BindView(R.id.quantity_name)
    TextView quantityName;
    @BindView(R.id.quantity_value)
    TextView quantity_value;
    @BindView(R.id.refillable_until_name)
    TextView refillableName;
    @BindView(R.id.refillable_until_value)
    TextView refillable_value;
    @BindView(R.id.prescriber_name)
    TextView prescriberName;
    @BindView(R.id.prescriber_value)
    TextView prescriber_value;
    @BindView(R.id.prescription_number_name)
    TextView prescriptionNumberName;
    @BindView(R.id.prescription_number_value)
    TextView prescription_number;
    @BindView(R.id.other_information_name)
    TextView otherInfoName;
    @BindView(R.id.other_information_value)
    TextView other_information_value;
    @BindView(R.id.more_information_name)
    TextView moreInfoName;
    @BindView(R.id.more_information_value)
    TextView more_information_value;
    @BindView(R.id.reorder_name)
    TextView reOrderName;
    @BindView(R.id.reorder_value)
    TextView reorder_prescription_value;
    @BindView(R.id.back_header)
    LinearLayout back_btn;
    /**
     * Row whose click listener CallAPhoneFunction replaces with one for the current reorder
     * number.
     */
    @BindView(R.id.phonecal)
    LinearLayout phoneCalling;
    /**
     * Row that opens the more-information page, shown together with the divider line below it.
     */
    @BindView(R.id.more_info_layout)
    LinearLayout moreInfo;
    @BindView(R.id.more_view)
    View moreLine;
    /**
     * Only one of this scroll view and the player container below is visible at a time: the scroll
     * view for text, the container for video.
     */
    @BindView(R.id.scrolayout)
    ScrollView scrollView;
    @BindView(R.id.p_header_value)
    TextView pHeaderValue;
    @BindView(R.id.brightplayer)
    LinearLayout covePlayer;

    Typeface tf;
    /**
     * Queried for touch exploration, which keeps the video controls on screen.
     */
    AccessibilityManager am;
    /**
     * The Name extra, used with the date to look up a saved record.
     */
    String names;

    /**
     * Back Button Functionality
     */
    @OnClick(R.id.back_header)
    public void backButtonClickFunction() {
        finish();
    }

    /**
     * Checked on each more-information tap rather than once at start.
     */
    ConnectionDetector mConnectionDetector;

    /**
     * More Information Url
     */
    private String moreinfoUrl = Constants.moreInfo_url;

    /**
     * onCreate initilaisation
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientinfo_activity);
        // Binding must follow setContentView because it looks up each @BindView id in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind(this);
        am = (AccessibilityManager) this.getSystemService(ACCESSIBILITY_SERVICE);
        mConnectionDetector = new ConnectionDetector(getApplicationContext());
        pHeaderValue.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_semibold));
        pHeaderValue.setText("Prescription Information");
        // The extras bundle is expected to be present, since getString is called on it directly.
        Bundle historyBundle = getIntent().getExtras();
        scanTimeAndDate = historyBundle.getString("Date");
        names = historyBundle.getString("Name");
        Log.e("scanTimeAndDate", "" + scanTimeAndDate);
        // A Date extra marks a saved record: show the text layout and fill it from the database
        // instead of parsing a scan.
        if (scanTimeAndDate != null) {
            covePlayer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            initViews();
            loadStaticListViewFromDatabase(scanTimeAndDate, names);
        } else {
            getScannedResult();
        }
        if (am.isTouchExplorationEnabled()) {

        }
    }

    /**
     * Checking WHether brightcove video or a normal scanning data and visible the views
     */
    private void getScannedResult() {
        scannedResult = getIntent().getExtras().getString("ScannedResult");
        Log.e("Video Result", "" + scannedResult);
        // Any scan text that contains this host substring anywhere is treated as a video URL and
        // played as an MP4. Everything else is parsed as prescription text.
        if (scannedResult.contains("media-host.example")) {
            scrollView.setVisibility(View.GONE);
            covePlayer.setVisibility(View.VISIBLE);
            initMediaController(brightcoveVideoView);
            Video video = Video.createVideo(scannedResult, DeliveryType.MP4);
            brightcoveVideoView.add(video);
            brightcoveVideoView.start();
            // The controller is shown as soon as playback starts, so the controls are visible from
            // the first frame.
            brightcoveVideoView.getBrightcoveMediaController().show();
        } else {
            covePlayer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Fonts and the starting reorder check come first, because the parse that follows
            // overwrites the value texts.
            initViews();
            scanningDataStoreInDatabase();
        }
    }

    /**
     * Brightcove Player media controller and full screen option initialisation
     *
     * @param brightcoveVideoView
     */
    public void initMediaController(final BaseVideoView brightcoveVideoView) {
        // The custom controller layout is installed first so that initButtons can find the
        // full-screen button inside it.
        brightcoveVideoView.setMediaController(new BrightcoveMediaController(brightcoveVideoView, R.layout.media_controller));
        initButtons(brightcoveVideoView);
        // Each configurationChanged event from the player makes the code look up and wire the
        // full-screen button again, so the toggle keeps working after that event.
        brightcoveVideoView.getEventEmitter().on("configurationChanged", new EventListener() {
            @Override
            public void processEvent(Event event) {
                initButtons(brightcoveVideoView);
            }
        });
        // Each progress event shows the controller again while touch exploration is on, so the
        // controls stay reachable between a screen reader user's touches.
        brightcoveVideoView.getEventEmitter().on("progress", new EventListener() {
            @Override
            public void processEvent(Event event) {
                if (am.isTouchExplorationEnabled()) {
                    brightcoveVideoView.getBrightcoveMediaController().show();

                }
            }
        });
    }

    /**
     * Initialise the full screen option of the Brightcove Player
     *
     * @param brightcoveVideoView
     */
    private void initButtons(final BaseVideoView brightcoveVideoView) {
        // The button comes from the media_controller layout that initMediaController installs, so
        // this must run after that layout is set.
        Button screen = brightcoveVideoView.findViewById(R.id.full_screen);
        screen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The activity header is toggled together with the player's full-screen state, so
                // it is gone above a full-screen video and returns on exit.
                if (!brightcoveVideoView.isFullScreen()) {
                    Log.e("Full Screen", "full");
                    headerLayout.setVisibility(View.GONE);
                    brightcoveVideoView.getEventEmitter().emit("enterFullScreen");
                    Toast.makeText(PatientInfo.this, "Full Screen", Toast.LENGTH_SHORT).show();
                } else {
                    headerLayout.setVisibility(View.VISIBLE);
                    brightcoveVideoView.getEventEmitter().emit("exitFullScreen");
                    Toast.makeText(PatientInfo.this, "Exit Full Screen", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Assigining the Fonts for Views
     */
    private void initViews() {
        // Each call builds a new Typeface from the asset: light for values, regular for labels.
        pValue.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        medication_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        instruction_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        prescription_date_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        expiration_date_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        refills_remaining_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        quantity_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        prescriber_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        reorder_prescription_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        prescription_number.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        other_information_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        more_information_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        refillable_value.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_light));
        pName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        medicationName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        instructionName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        prescriptionName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        expirationName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        refillsName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        quantityName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        prescriberName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        reOrderName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        prescriptionNumberName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        otherInfoName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        moreInfoName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        refillableName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        reOrderName.setText("To reorder this prescription, dial:");
        // initViews runs before any value is filled in, so this compares the layout's own starting
        // text. When that text reads N/A, the call row gets a listener that only shows "Call Not
        // available".
        if (reorder_prescription_value.getText().equals("N/A")) {
            CallAPhoneFunction("N/A");
        }
    }

    /**
     * Scanning Data Stored in to Database
     */
    private void scanningDataStoreInDatabase() {
        // Keys are tried in this array order, and paired keys write the same PatientPojo field and
        // TextView, so the later key wins. With the segments "_F01A" and "_F10B", the name ends up
        // "B". The comma is part of the last keys, so the segment "Quantity,30" yields "30".
        String[] scannedDataStoringType = {"_F01", "_F02", "_F03", "_F04", "_F05", "_F06", "_F07", "_F08", "_F09", "_F10"
                , "_F11", "_F12", "_F13", "_F14", "_F15", "_F16", "_F17", "_F18", "_F19", "_F20"
                , "Use By,", "Quantity,", "Refillable Until,", "NDCNO"};
        PatientPojo patient = new PatientPojo();
        // Every key is tested against every segment split on ";". The test is a substring match,
        // so a key anywhere in a segment counts: "Rx_F02Amox" yields "Amox", and the text before
        // the key is dropped.
        for (int idx = 0; idx < scannedDataStoringType.length; idx++) {
            String keyId = scannedDataStoringType[idx];
            String[] parts = scannedResult.split(";");
            for (int cnt = 0; cnt < parts.length; cnt++) {
                String scannedText = parts[cnt];
                if (scannedText.contains(keyId)) {
                    // The value is the text after the key. split takes a regex, so a key may not
                    // gain regex metacharacters. For example, the segment "_F02Amoxicillin" yields
                    // "Amoxicillin". The limit of -1 keeps an empty value, so a key with nothing after
                    // it yields "".
                    String[] trimmedStr = scannedText.split(keyId, -1);
                    // Index 1 is the text between the first and second occurrence of the key, or
                    // up to the end of the segment when the key occurs once.
                    String scanresultStr = trimmedStr[1];
                    // Each match sets the row's visibility here and again after the field
                    // branches. Because NDCNO is the last key of the outer loop, the row ends up
                    // visible exactly when some segment contains NDCNO, hidden when only other
                    // keys match, and at its layout default when nothing matches.
                    if (keyId.equals("NDCNO")) {
                        moreInfo.setVisibility(View.VISIBLE);
                        moreLine.setVisibility(View.VISIBLE);
                        patient.setMore_information(scanresultStr);
                        onClickMoreInformation(scanresultStr);
                    } else {
                        moreInfo.setVisibility(View.GONE);
                        moreLine.setVisibility(View.GONE);
                    }
                    // _F06, _F15 and _F20 match no branch below, so their values only affect the
                    // row's visibility and are neither shown nor stored.
                    if (keyId.equals("_F10") || keyId.equals("_F01")) {
                        patient.setName(scanresultStr);
                        pValue.setText(scanresultStr);
                    } else if (keyId.equals("_F02") || keyId.equals("_F11")) {
                        patient.setMedication(scanresultStr);
                        medication_value.setText(scanresultStr);
                    } else if (keyId.equals("_F03") || keyId.equals("_F12")) {
                        patient.setInstructions(scanresultStr);
                        instruction_value.setText(scanresultStr);
                    } else if (keyId.equals("_F04") || keyId.equals("_F13")) {
                        patient.setPrescription_date(scanresultStr);
                        prescription_date_value.setText(scanresultStr);
                    } else if (keyId.equals("_F05") || keyId.equals("_F14")) {
                        patient.setRefills_remaining(scanresultStr);
                        refills_remaining_value.setText(scanresultStr);
                    } else if (keyId.equals("_F07") || keyId.equals("_F16")) {
                        patient.setPrescriber(scanresultStr);
                        prescriber_value.setText(scanresultStr);
                    } else if (keyId.equals("_F08") || keyId.equals("_F17")) {
                        patient.setReorder_this_prescription(scanresultStr);
                        reorder_prescription_value.setText(scanresultStr);
                        // The call listener is attached again on each reorder match, so when both
                        // _F08 and _F17 are present, the _F17 number is the one dialed.
                        CallAPhoneFunction(scanresultStr);
                    } else if (keyId.equals("_F09") || keyId.equals("_F18")) {
                        patient.setPrescription_number(scanresultStr);
                        prescription_number.setText(scanresultStr);
                    } else if (keyId.equals("_F19")) {
                        patient.setOther_information(scanresultStr);
                        other_information_value.setText(scanresultStr);
                    } else if (keyId.equals("Use By,")) {
                        patient.setExpiration_date(scanresultStr);
                        expiration_date_value.setText(scanresultStr);
                    } else if (keyId.equals("Quantity,")) {
                        patient.setQuantity(scanresultStr);
                        quantity_value.setText(scanresultStr);
                    } else if (keyId.equals("Refillable Until,")) {
                        patient.setRefillableUntil(scanresultStr);
                        refillable_value.setText(scanresultStr);
                    }
                    if (keyId.equals("NDCNO")) {
                        moreInfo.setVisibility(View.VISIBLE);
                        moreLine.setVisibility(View.VISIBLE);
                        patient.setMore_information(scanresultStr);
                        onClickMoreInformation(scanresultStr);
                    } else {
                        moreInfo.setVisibility(View.GONE);
                        moreLine.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The record is stamped with the current time as yyyy-MM-dd HH:mm:ss plus an AM/PM marker
        // before it is inserted.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss aa");
        String formattedDate = df.format(calendar.getTime());
        patient.setDate(formattedDate);
        // The insert happens even when no key matched; then the date is the only field this method
        // has set.
        db = new SQLiteDatabaseHandler(PatientInfo.this);
        db.addPatinet(patient);
    }

    /**
     * More Infotmation Click functionality for getting data from link
     *
     * @param scanresultStr
     */
    private void onClickMoreInformation(final String scanresultStr) {
        // setOnClickListener replaces any earlier listener on the row, so the value from the most
        // recent call is the one used.
        moreInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Connectivity is checked at tap time, so a connection that comes back later is
                // picked up without reloading the screen.
                if (!mConnectionDetector.isConnectingToInternet()) {
                    Toast.makeText(PatientInfo.this, R.string.InternetCheck, Toast.LENGTH_SHORT).show();
                } else {
                    // The literal N/A marks a missing value and shows a toast instead of opening
                    // the page.
                    if (!scanresultStr.equals("N/A")) {
                        Intent intent = new Intent(PatientInfo.this, SingleItemWebView.class);
                        // The page URL is the configured prefix, then the raw value, then
                        // "&mobile". For a value of "12345", the result is moreinfoUrl +
                        // "12345&mobile".
                        intent.putExtra("WEBURL", moreinfoUrl + scanresultStr + "&mobile");
                        intent.putExtra("headerText", "More Information");
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No information available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Call a phone functionality for the reorder number
     *
     * @param scanresultStr
     */
    private void CallAPhoneFunction(final String scanresultStr) {
        phoneCalling.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // N/A means no number; any other string is offered in a confirmation dialog before
                // anything is dialed.
                if (!scanresultStr.equals("N/A")) {
                    final String resultCall = "Call " + scanresultStr + "?";
                    AlertDialog.Builder builder = new AlertDialog.Builder(PatientInfo.this);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.phone_color));
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder(resultCall);
                    // The span covers the whole message, from 0 to its length, so the entire "Call
                    // …?" text is drawn in the phone color.
                    ssBuilder.setSpan(foregroundColorSpan, 0, resultCall.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setMessage(ssBuilder);
                    builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!resultCall.equals("N/A")) {
                                // ACTION_CALL places the call without going through the dialer
                                // screen and needs the CALL_PHONE permission at run time; without
                                // it the permission is asked for and the call waits for a new tap.
                                if (ContextCompat.checkSelfPermission(PatientInfo.this, android.Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(PatientInfo.this,
                                            new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                                } else {
                                    // The tel: URI carries the raw reorder value as given by the
                                    // scan or the database.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + scanresultStr));
                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Call Not available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; no call or permission request is
                            // made.
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Call Not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Load a data from database to text views
     *
     * @param scanTimeAndDate
     * @param names
     */
    private void loadStaticListViewFromDatabase(String scanTimeAndDate, String names) {
        // getPatient is expected to return a record for this date and name, because its fields go
        // straight into the views with no check.
        db = new SQLiteDatabaseHandler(PatientInfo.this);
        PatientPojo patient = db.getPatient(scanTimeAndDate, names);
        reOrderName.setText("To reorder this prescription, dial:");
        pHeaderValue.setText("Prescription Information");
        pValue.setText(patient.getName());
        medication_value.setText(patient.getMedication());
        instruction_value.setText(patient.getInstructions());
        prescription_date_value.setText(patient.getPrescription_date());
        refills_remaining_value.setText(patient.getRefills_remaining());
        prescriber_value.setText(patient.getPrescriber());
        reorder_prescription_value.setText(patient.getReorder_this_prescription());
        prescription_number.setText(patient.getPrescription_number());
        other_information_value.setText(patient.getOther_information());
        quantity_value.setText(patient.getQuantity());
        expiration_date_value.setText(patient.getExpiration_date());
        refillable_value.setText(patient.getRefillableUntil());
        // Only the exact string N/A hides the row. Any other value, including null, shows it with
        // "Tap to View" and wires the link to that value.
        if ("N/A".equals(patient.getMore_information())) {
            moreInfo.setVisibility(View.GONE);
            moreLine.setVisibility(View.GONE);
        } else {
            moreInfo.setVisibility(View.VISIBLE);
            moreLine.setVisibility(View.VISIBLE);
            more_information_value.setText("Tap to View");
            onClickMoreInformation(patient.getMore_information());
        }
        // Attached whatever the stored number is; CallAPhoneFunction itself turns an N/A number
        // into a toast.
        CallAPhoneFunction(patient.getReorder_this_prescription());
    }
}
