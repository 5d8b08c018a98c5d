/*
 * Lists saved prescription scans from the local SQLite store. onCreate binds the views, styles the
 * header and error text, sets a top-snapping vertical layout manager and then loads the records.
 * Each record's fields are copied into fourteen parallel string arrays, where index i of every
 * array belongs to record i, and these are handed to ListViewAdapter. An empty result shows the
 * error text in place of the list.
 */
package com.teldavik.scriptview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import database.SQLiteDatabaseHandler;

import java.util.List;

import utils.Constants;
import utils.PatientPojo;

public class HistoryActivity extends Activity {

    @BindView(R.id.headername)
    TextView hName;
    @BindView(R.id.headerclose)
    ImageView close;
    @BindView(R.id.error_msg)
    TextView errorMessage;
    @BindView(R.id.recycler_view)
    RecyclerView rView;
    private SQLiteDatabaseHandler db;
    ListViewAdapter lviewAdapter;
    /**
     * These are parallel arrays: each is sized to the record count, and a given index refers to
     * the same record in every one of them.
     */
    String[] itemsDates;
    String[] itemsNames;
    String[] itemsMedications ;
    String[] itemsInstructions;
    String[] itemsPrescriptionDates;
    String[] itemsRefillsRemaining;
    String[] itmesPrescriber;
    String[] itmespharmacyName;
    String[] itmesReorderPrescription;
    String[] itmesPrescriptionNumber;
    String[] itemsOtherInformation;
    String[] itemsExpirationDate;
    String[] itemsMoreInformation;
    String[] itemsQuantity;
    /**
     * Used only to reach the static Typeface.createFromAsset; it is never assigned.
     */
    Typeface tf;

    @OnClick(R.id.headerclose)
    public void closeClickFunction() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);
        ButterKnife.bind(this);

        // Gives the close icon a label that screen readers announce.
        close.setContentDescription("Back");

        db = new SQLiteDatabaseHandler(this);

        errorMessage.setTypeface(tf.createFromAsset(getAssets(), Constants.font_regular));

        hName.setText("History");
        hName.setTypeface(tf.createFromAsset(getAssets(), Constants.font_regular));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Declares that item changes do not alter the list's own size, so RecyclerView can skip
        // re-measuring it.
        rView.setHasFixedSize(true);
        // Keeps the list out of nested scrolling with any scrolling parent.
        rView.setNestedScrollingEnabled(false);
        rView.setItemAnimator(new DefaultItemAnimator());
        // This manager lays items out vertically and snaps smooth-scroll targets to the top.
        rView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // Records load only here, so entries saved while this screen is open appear only after it
        // is reopened.
        getAllPatientInformation();
    }

    // Loads the stored patient records into the list
    private void getAllPatientInformation() {

        // Reads every stored record. On a null result, the list and the error text keep whatever
        // visibility the layout gives them.
        List<PatientPojo> patientResult = db.allPatientInfo();

        if (patientResult!=null) {
            // Every array takes the record count as its length, so the record at position i fills
            // slot i of each; with three records, each array has slots 0 to 2.
            itemsNames = new String[patientResult.size()];
            itemsDates = new String[patientResult.size()];
            itemsMedications = new String[patientResult.size()];
            itemsInstructions = new String[patientResult.size()];
            itemsPrescriptionDates = new String[patientResult.size()];
            itemsRefillsRemaining = new String[patientResult.size()];
            itmesPrescriber = new String[patientResult.size()];
            itmespharmacyName = new String[patientResult.size()];
            itmesReorderPrescription = new String[patientResult.size()];
            itmesPrescriptionNumber = new String[patientResult.size()];
            itemsOtherInformation = new String[patientResult.size()];
            itemsQuantity = new String[patientResult.size()];
            itemsExpirationDate = new String[patientResult.size()];
            itemsMoreInformation = new String[patientResult.size()];

            for (int i = 0; i < patientResult.size(); i++) {
                itemsDates[i] = patientResult.get(i).getDate();
                itemsNames[i] =  patientResult.get(i).getName();
                itemsMedications[i] =  patientResult.get(i).getMedication();
                itemsInstructions[i] =  patientResult.get(i).getInstructions();
                itemsPrescriptionDates[i] =  patientResult.get(i).getPrescription_date();
                itemsRefillsRemaining[i] =  patientResult.get(i).getRefills_remaining();
                itmesPrescriber[i] =  patientResult.get(i).getPrescriber();
                itmespharmacyName[i] =  patientResult.get(i).getPharmacy_name();
                itmesReorderPrescription[i] =  patientResult.get(i).getReorder_this_prescription();
                itmesPrescriptionNumber[i] =  patientResult.get(i).getPrescription_number();
                itemsOtherInformation[i] =  patientResult.get(i).getOther_information();
                itemsQuantity[i] =  patientResult.get(i).getQuantity();
                itemsExpirationDate[i] =  patientResult.get(i).getExpiration_date();
                itemsMoreInformation[i] =  patientResult.get(i).getMore_information();
            }

            // The empty check runs after the arrays are built; with zero records they are empty,
            // and the error text replaces the list.
            if (patientResult.isEmpty()) {
                rView.setVisibility(View.GONE);
                errorMessage.setVisibility(View.VISIBLE);
            } else {
                rView.setVisibility(View.VISIBLE);
                errorMessage.setVisibility(View.GONE);
                // The arguments are positional, so their order must match the ListViewAdapter
                // constructor. Expiration date, more information and quantity come in a different
                // order here than in the copy loop.
                lviewAdapter = new ListViewAdapter(HistoryActivity.this, itemsDates, itemsNames,itemsMedications,itemsInstructions,
                        itemsPrescriptionDates,
                        itemsRefillsRemaining,itmesPrescriber,itmespharmacyName, itmesReorderPrescription,itmesPrescriptionNumber,
                        itemsOtherInformation,itemsExpirationDate,itemsMoreInformation,itemsQuantity );
                rView.setAdapter(lviewAdapter);
            }
        }
    }

    /**
     * A vertical, non-reversed LinearLayoutManager whose smooth scrolls end with the target item
     * aligned to the top.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        public LinearLayoutManagerWithSmoothScroller(HistoryActivity historyActivity) {
            super(historyActivity, LinearLayoutManager.VERTICAL, false);
        }

        /**
         * Lets a caller choose orientation and direction; this screen uses only the
         * single-argument form.
         */
        public LinearLayoutManagerWithSmoothScroller(Activity activity, int direction, boolean reverseLayout) {
            super(activity, direction, reverseLayout);
        }

        /**
         * Uses the top-snapping scroller in place of the default one, so the requested position
         * ends aligned to the list's top.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());;
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            /**
             * The scroll direction comes from the enclosing layout manager, which knows whether
             * the target lies above or below the visible items.
             */
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return LinearLayoutManagerWithSmoothScroller.this. computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target item's top edge with the list's top. A target
                // near the end of the content stops where the list can scroll no further.
                return SNAP_TO_START;
            }
        }
    }
}
