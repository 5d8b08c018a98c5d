/*
 * Full-screen QR scanning screen. onCreate binds the views, places a ZXingScannerView with an
 * enlarged framing rectangle inside content_frame, and on API 23+ asks for the camera and phone
 * permissions. onResume starts the camera once permission is held. ZXing then passes each decoded
 * code to handleResult, which opens PatientInfo, shows a dialog, or resumes the preview. The
 * scanner view and the flash flags are static, so every instance of this screen shares them.
 * Camera start and stop follow onResume, onPause and onDestroy. The bottom icons open
 * documentation, history and a pharmacy web page, and the flash button toggles the torch.
 */
package com.teldavik.scriptview;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import utils.ConnectionDetector;
import utils.Constants;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.scancode)
    TextView txtScan;
    @BindView(R.id.img_documentation)
    ImageView documentation;
    @BindView(R.id.img_history)
    ImageView history;
    @BindView(R.id.img_pharamacies)
    ImageView pharamacies;
    @BindView(R.id.documentation)
    TextView txtDocumentation;
    @BindView(R.id.history)
    TextView txtHistory;
    @BindView(R.id.pharmacies)
    TextView txtPharmacies;
    @BindView(R.id.flash_btn)
    ImageView flash;

   /**
    * Flipped together with mFlash on each toggle and used to choose the icon and the spoken hint;
    * being static, it keeps its value for the life of the process, even across a new instance of
    * this screen.
    */
   static boolean flashButton = false;
   static boolean hasFlash;
   /**
    * Reassigned in every onCreate; all camera calls in this class go through this shared
    * reference.
    */
   static ZXingScannerView scannerView;
   /**
    * Passed to SingleItemWebView as the "WEBURL" extra when the pharmacies icon is tapped.
    */
   static String pharmacies_list = Constants.pharmacyFind_url;

    Typeface tf;
    ConnectionDetector mConnectionDetector;
    /**
     * onSaveInstanceState stores mFlash under this key.
     */
    static final String FLASH_STATE = "FLASH_STATE";
    /**
     * Used by both permission requests; onRequestPermissionsResult only acts on this code.
     */
    static final int RequestPermissionCode = 1;
    /**
     * Torch state handed to setFlash; it flips before the icon branch, so both branches push the
     * same new value.
     */
    static boolean mFlash;
    /**
     * Set by requestPermission and read by onResume; each new instance starts with false.
     */
    boolean permissionRequested;

    @BindView(R.id.flash_on)
    LinearLayout onFlash;
    @BindView(R.id.flash_off)
    LinearLayout offFlash;
    @BindView(R.id.txtflashon)
    TextView textFlashOn;
    @BindView(R.id.txtflashoff)
    TextView textFlashOff;
    @BindView(R.id.flash_layout)
    LinearLayout flashLayout;

    /**
     * handleResult sends other QR text to PatientInfo only if it contains at least one of these 24
     * substrings; otherwise it shows the InvalidTag dialog.
     */
    String key0 = "_F01", key1 = "_F02", key2 = "_F03", key3 = "_F04", key4 = "_F05", key5 = "_F06", key6 = "_F07", key7 = "_F08"
            , key8 = "_F09", key9 = "_F10", key10 = "_F11", key11 = "_F12", key12 = "_F13", key13 = "_F14", key14 = "_F15", key15 = "_F16"
            , key16 = "_F17", key17 = "_F18", key18 = "_F19", key19 = "_F20", key20 = "Use By", key21 = "Quantity", key22 = "NDCNO"
            , key23 = "Refillable Until";


    /**
     * Widens the library's scan frame so that more of the preview is outlined for the user.
     */
    private static class CustomViewFinderView extends ViewFinderView {
        public CustomViewFinderView(Context context) {
            super(context);
        }

        @Override
        public Rect getFramingRect() {
            Rect originalRect = super.getFramingRect();
            // Example: a library rectangle of (100, 400, 980, 1280) becomes (80, 200, 1000, 1380):
            // 20 wider on each side, 200 higher at the top and 100 lower at the bottom.
            return new Rect(originalRect.left - 20, originalRect.top - 200, originalRect.right + 20, originalRect.bottom + 100);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scanner_activity);
        // Fills the @BindView fields and wires the @OnClick methods through
        // ScannerActivity_ViewBinding; the bound fields are null until this runs, so every use of
        // them below must come after it.
        ButterKnife.bind(this);
        flash.setContentDescription("Flashlight");
        // The torch starts off, so the first spoken hint is the "on" string.
        sendAccessibilityVoice(flash, R.string.flash_accessibilityOn);
        mConnectionDetector = new ConnectionDetector(getApplicationContext());
        // The same regular font, loaded from assets, is set on the scan label and the three icon
        // captions.
        txtScan.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        txtDocumentation.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        txtHistory.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));
        txtPharmacies.setTypeface(Typeface.createFromAsset(getAssets(), Constants.font_regular));

        //initializing scanner view
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        // Overriding createViewFinderView makes the scanner draw CustomViewFinderView's enlarged
        // frame instead of the default.
        scannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }

        };
        contentFrame.addView(scannerView);

        // Runtime permissions exist only from API 23; older devices hold them from install, and
        // onResume starts the camera directly there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
    }

    @OnClick(R.id.img_documentation)
    public void documentationClickFunction() {
        Intent documentIntent = new Intent(this, DocumentationActivity.class);
        startActivity(documentIntent);
    }

    @OnClick(R.id.img_history)
    public void historyClickFunction() {
        Intent historyIntent = new Intent(this, HistoryActivity.class);
        startActivity(historyIntent);
    }

    @OnClick(R.id.img_pharamacies)
    public void pharmaciesClickFunction() {
        // When offline, the user gets a toast and stays on this screen, and no web view is opened.
        if (!mConnectionDetector.isConnectingToInternet()) {
            Toast.makeText(this, R.string.InternetCheck, Toast.LENGTH_SHORT).show();
        } else {
            Intent webIntent = new Intent(this, SingleItemWebView.class);
            webIntent.putExtra("WEBURL", pharmacies_list);
            webIntent.putExtra("headerText", "Pharmacies");
            this.startActivity(webIntent);
        }
    }

    @OnClick(R.id.flash_btn)
    public void flashClickFunction() {
        // Checked again on every tap, so a device without a flash always gets the alert and never
        // a toggle.
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

        if (!hasFlash) {
            // device doesn't support flash
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("ScriptView");
            alertDialog.setMessage("Sorry, your device doesn't support flash light!");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            alertDialog.show();
        } else {

            //flashlight toggling code.
            mFlash = !mFlash;
            if (!flashButton) {
                flashButton = true;
                flash.setImageResource(R.drawable.flash);
                scannerView.setFlash(mFlash);
                sendAccessibilityVoice(flash, R.string.flash_accessibilityOff);
            } else {
                flashButton = false;
                flash.setImageResource(R.drawable.flashoff);
                scannerView.setFlash(mFlash);
                sendAccessibilityVoice(flash, R.string.flash_accessibilityOn);
            }
            scannerView.setFlash(mFlash);
        }
    }

    /**
     * Replaces the view's accessibility delegate on each call, so the latest string wins; the
     * delegate labels the click action with that string for accessibility services.
     */
    private void sendAccessibilityVoice(ImageView flash, final int accessibility) {
        ViewCompat.setAccessibilityDelegate(flash, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // The label is resolved each time node info is built, not when the delegate is
                // set.
                CharSequence description = host.getResources().getText(accessibility);
                AccessibilityNodeInfoCompat.AccessibilityActionCompat customClick =
                        new AccessibilityNodeInfoCompat
                                .AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, description);

                info.addAction(customClick);

            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void requestPermission() {
        // The flag is set before the request so onResume does not ask a second time while the
        // system prompt is open.
        permissionRequested = true;
        ActivityCompat.requestPermissions(ScannerActivity.this, new String[]
                {CAMERA, CALL_PHONE}, RequestPermissionCode);
    }

    /**
     * Returns true only when both checks return PERMISSION_GRANTED; onCreate and onResume use it
     * to decide between asking and starting the camera.
     */
    private boolean checkPermission() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                CAMERA);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                CAMERA);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean calPhone = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;
                    if (CameraPermission && calPhone) {
                        Toast.makeText(ScannerActivity.this, "Permission granted",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ScannerActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The explanation dialog appears only when the system asks for a
                            // rationale for both permissions; OK asks again with the same code,
                            // and Cancel just closes it.
                            if (shouldShowRequestPermissionRationale(CAMERA)
                                    && shouldShowRequestPermissionRationale(CALL_PHONE)) {
                                displayAlertMessage("You need to allow access both permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{CAMERA, CALL_PHONE}, RequestPermissionCode);
                                                }
                                            }
                                        });

                            }


                        }


                    }
                }

                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while the screen is in the background; onResume restarts it through
        // cameraFunction.
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole start path is skipped when the scanner view reports keep-screen-on.
        if (!scannerView.getKeepScreenOn()) {
            if (scannerView == null) {
                scannerView = new ZXingScannerView(this);
                setContentView(scannerView);
            }
            // On API 23+ the camera starts only with permission; without it, each instance asks
            // once.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkPermission()) {
                    cameraFunction();

                } else if (!permissionRequested) {
                    // Asked once per screen: onCreate has usually asked already, and closing the
                    // prompt resumes this screen, so asking here again would repeat the prompt.
                    requestPermission(); // Code for permission
                }

            } else {
                // Code for Below 23 API Oriented Device
                cameraFunction();
            }
        }


    }

    /**
     * The handler is set before startCamera so the first decode reaches handleResult. The library
     * pauses decoding after each result, and resumeCameraPreview turns it back on.
     */
    public void cameraFunction() {
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        scannerView.resumeCameraPreview(this);

    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only mFlash is saved, under FLASH_STATE.
        state.putBoolean(FLASH_STATE, mFlash);
    }

    @Override
    protected void onDestroy() {
        //free camera resources
        scannerView.stopCamera();
        // The camera is stopped before the superclass teardown runs.
        super.onDestroy();
    } @Override
    protected void onRestart() {
        // On return from a screen started here, such as PatientInfo, this re-arms decoding with
        // this activity as handler; both version branches do the same.
        super.onRestart();
        if (Build.VERSION.SDK_INT >= 23) {
            if(scannerView!=null){
                scannerView.resumeCameraPreview(this);
            }
        }
        else{
            if(scannerView!=null){
                scannerView.resumeCameraPreview(this);
            }
        }
    }

    /**
     * OK runs the given listener; Cancel has no listener and only closes the dialog.
     */
    public void displayAlertMessage(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(ScannerActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void handleResult(Result result) {
        final String scanResult = result.getText();
        // A format name holds only letters, digits and underscores, so this regex match acts as an
        // equality test against QR_CODE.
        if ("QR_CODE".matches(result.getBarcodeFormat().name())) {
            // This exact text gets the unavailable dialog, whose close button resumes scanning.
            if (scanResult.equals("Translated prescription information not available")) {
                createDialog(R.string.patientInfoUnavailable);
            } else if (scanResult.contains("scripts.example")) {
                // Offline, the preview is resumed so scanning continues; online, PatientInfo takes
                // over and onRestart re-arms scanning on return.
                if (!mConnectionDetector.isConnectingToInternet()) {
                    Toast.makeText(this, R.string.InternetCheck, Toast.LENGTH_SHORT).show();
                    scannerView.resumeCameraPreview(this);
                } else {
                    Intent videoIntent = new Intent(ScannerActivity.this, PatientInfo.class);
                    videoIntent.putExtra("ScannedResult", scanResult);
                    startActivity(videoIntent);
                }
            } else if (!scanResult.contains(key0)
                    && !scanResult.contains(key1) && !scanResult.contains(key2)
                    && !scanResult.contains(key3) && !scanResult.contains(key4)
                    && !scanResult.contains(key5) && !scanResult.contains(key6)
                    && !scanResult.contains(key7) && !scanResult.contains(key8)
                    && !scanResult.contains(key9) && !scanResult.contains(key10)
                    && !scanResult.contains(key11) && !scanResult.contains(key12)
                    && !scanResult.contains(key13) && !scanResult.contains(key14)
                    && !scanResult.contains(key15) && !scanResult.contains(key16)
                    && !scanResult.contains(key17) && !scanResult.contains(key18)
                    && !scanResult.contains(key19) && !scanResult.contains(key20)
                    && !scanResult.contains(key21) && !scanResult.contains(key22)
                    && !scanResult.contains(key23)) {
                // Example: text such as "hello" lands here, while any text containing "_F07" or
                // "Quantity" goes to PatientInfo instead.
                createDialog(R.string.InvalidTag);

            } else {
                // The fixed message and host checks run first, so a host link is routed before the
                // markers are tested.
                Intent resultIntent = new Intent(ScannerActivity.this, PatientInfo.class);
                resultIntent.putExtra("ScannedResult", scanResult);
                startActivity(resultIntent);
            }
        } else {
            // Non-QR formats are rejected at once, and scanning resumes without a dialog.
            Toast.makeText(ScannerActivity.this, "Barcode is Invalid", Toast.LENGTH_SHORT).show();
            scannerView.resumeCameraPreview(this);

        }

        //After scan barcode nd qrcode here we open new activity to get result details
    }

    /**
     * Shows a dialog that can't be cancelled, so the back key can't close it. Only the close image
     * dismisses it, and that also resumes the paused preview; without that step scanning would
     * stay stopped.
     */
    private void createDialog(int messageId) {
        final Dialog dialog = new Dialog(ScannerActivity.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        final ImageView closeImage = dialog.findViewById(R.id.closedialog);
        TextView mTextView = dialog.findViewById(R.id.txtdialog);
        mTextView.setText(messageId);
        mTextView.setTypeface(Typeface.createFromAsset(dialog.getContext().getAssets(), Constants.font_light));
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scannerView.resumeCameraPreview(ScannerActivity.this);
            }
        });
        dialog.show();
    }



}
