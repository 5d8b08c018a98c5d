/*
 * Shows the About screen. It binds the header, body text and version views, fills them with fixed
 * text in the regular asset font, and closes when the header close icon is tapped.
 */
package com.teldavik.scriptview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import utils.Constants;

public class DocumentationActivity extends AppCompatActivity {

    @BindView(R.id.headername)
    TextView hName;
    @BindView(R.id.headerclose)
    ImageView close;
    @BindView(R.id.textdocument)
    TextView document;
    @BindView(R.id.versionno)
    TextView appVNo;
    Typeface tf;

    String versionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentation_activity);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The version shown is this fixed string, not one read from the package info.
        versionName = "1.1.3";

        hName.setText("About");
        // createFromAsset is static, so it can be called through the tf field even though tf is
        // never assigned.
        hName.setTypeface(tf.createFromAsset(getAssets(), Constants.font_regular));
        close.setContentDescription("Back");
        document.setText("This Android application works in conjunction with the Voice Assistant/TalkBack " +
                "accessibility feature to speak out prescription information scanned from a ScriptView " +
                "large print label QR code. ScriptView labels " +
                "can be printed by pharmacies that use the ScriptAbility Pharmacy Application.");
        document.setTypeface(tf.createFromAsset(getAssets(), Constants.font_regular));
        appVNo.setText("App Version " +versionName);
        appVNo.setTypeface(tf.createFromAsset(getAssets(), Constants.font_regular));
    }

    @OnClick(R.id.headerclose)
    public void closeOnClickFunction() {
        finish();
    }
}
