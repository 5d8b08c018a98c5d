/*
 * Wires a PatientInfo screen to its layout. The constructor finds each required view in a source
 * view tree by resource id, checks its type and stores it in the matching field of the target. It
 * also routes clicks on the back header to backButtonClickFunction. unbind undoes this: it nulls
 * every one of those fields, detaches the back header's listener and refuses a second call. The
 * binding holds the target and the back header view between the two calls, so construction must
 * come first and unbind can run at most once.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

/**
 * Holds its target only between binding and unbind; a null target marks that unbind has already
 * run.
 */
public class PatientInfo_ViewBinding implements Unbinder {
  private PatientInfo target;

  /**
   * Kept so unbind can remove the click listener, because the target's back_btn field is nulled
   * before that step.
   */
  private View backHeaderView;

  @UiThread
  public PatientInfo_ViewBinding(PatientInfo target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // full view hierarchy; call this only after the content view is set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfo_ViewBinding(final PatientInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent.
    // The view is looked up once here and serves both the field and the click hook.
    view = Utils.findRequiredView(source, R.id.back_header, "field 'back_btn' and method 'backButtonClickFunction'");
    // castView throws if the view found under back_header is not a LinearLayout.
    target.back_btn = Utils.castView(view, R.id.back_header, "field 'back_btn'", LinearLayout.class);
    backHeaderView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step after the first, so a quick double tap reaches backButtonClickFunction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClickFunction();
      }
    });
    // Each lookup below checks both presence and type, so a layout that lacks an id or uses
    // another widget class fails at bind time rather than when the field is first used.
    target.pHeaderValue = Utils.findRequiredViewAsType(source, R.id.p_header_value, "field 'pHeaderValue'", TextView.class);
    target.pValue = Utils.findRequiredViewAsType(source, R.id.p_value, "field 'pValue'", TextView.class);
    target.medication_value = Utils.findRequiredViewAsType(source, R.id.medication_value, "field 'medication_value'", TextView.class);
    target.instruction_value = Utils.findRequiredViewAsType(source, R.id.instruction_value, "field 'instruction_value'", TextView.class);
    // Field and id names differ here (prescription_date_value is bound to prescription_value), as
    // they do for several lines below, so trace a field to its layout by the id, not the field
    // name.
    target.prescription_date_value = Utils.findRequiredViewAsType(source, R.id.prescription_value, "field 'prescription_date_value'", TextView.class);
    target.refills_remaining_value = Utils.findRequiredViewAsType(source, R.id.refills_value, "field 'refills_remaining_value'", TextView.class);
    target.prescriber_value = Utils.findRequiredViewAsType(source, R.id.prescriber_value, "field 'prescriber_value'", TextView.class);
    target.reorder_prescription_value = Utils.findRequiredViewAsType(source, R.id.reorder_value, "field 'reorder_prescription_value'", TextView.class);
    target.prescription_number = Utils.findRequiredViewAsType(source, R.id.prescription_number_value, "field 'prescription_number'", TextView.class);
    target.other_information_value = Utils.findRequiredViewAsType(source, R.id.other_information_value, "field 'other_information_value'", TextView.class);
    target.refillable_value = Utils.findRequiredViewAsType(source, R.id.refillable_until_value, "field 'refillable_value'", TextView.class);
    target.quantity_value = Utils.findRequiredViewAsType(source, R.id.quantity_value, "field 'quantity_value'", TextView.class);
    target.expiration_date_value = Utils.findRequiredViewAsType(source, R.id.expiration_value, "field 'expiration_date_value'", TextView.class);
    target.more_information_value = Utils.findRequiredViewAsType(source, R.id.more_information_value, "field 'more_information_value'", TextView.class);
    target.pName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'pName'", TextView.class);
    target.medicationName = Utils.findRequiredViewAsType(source, R.id.medication_name, "field 'medicationName'", TextView.class);
    target.instructionName = Utils.findRequiredViewAsType(source, R.id.instruction_name, "field 'instructionName'", TextView.class);
    target.prescriptionName = Utils.findRequiredViewAsType(source, R.id.prescription_name, "field 'prescriptionName'", TextView.class);
    target.expirationName = Utils.findRequiredViewAsType(source, R.id.expiration_name, "field 'expirationName'", TextView.class);
    target.refillsName = Utils.findRequiredViewAsType(source, R.id.refills_name, "field 'refillsName'", TextView.class);
    target.quantityName = Utils.findRequiredViewAsType(source, R.id.quantity_name, "field 'quantityName'", TextView.class);
    target.prescriberName = Utils.findRequiredViewAsType(source, R.id.prescriber_name, "field 'prescriberName'", TextView.class);
    target.reOrderName = Utils.findRequiredViewAsType(source, R.id.reorder_name, "field 'reOrderName'", TextView.class);
    target.prescriptionNumberName = Utils.findRequiredViewAsType(source, R.id.prescription_number_name, "field 'prescriptionNumberName'", TextView.class);
    target.otherInfoName = Utils.findRequiredViewAsType(source, R.id.other_information_name, "field 'otherInfoName'", TextView.class);
    target.moreInfoName = Utils.findRequiredViewAsType(source, R.id.more_information_name, "field 'moreInfoName'", TextView.class);
    target.phoneCalling = Utils.findRequiredViewAsType(source, R.id.phonecal, "field 'phoneCalling'", LinearLayout.class);
    target.refillableName = Utils.findRequiredViewAsType(source, R.id.refillable_until_name, "field 'refillableName'", TextView.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info_layout, "field 'moreInfo'", LinearLayout.class);
    // moreLine is stored as a plain View, so its presence is checked but not its type.
    target.moreLine = Utils.findRequiredView(source, R.id.more_view, "field 'moreLine'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrolayout, "field 'scrollView'", ScrollView.class);
    target.covePlayer = Utils.findRequiredViewAsType(source, R.id.brightplayer, "field 'covePlayer'", LinearLayout.class);
    // This field must be a BrightcoveExoPlayerVideoView in the layout; a plain view under this id
    // fails the cast at bind time.
    target.brightcoveVideoView = Utils.findRequiredViewAsType(source, R.id.brightcove_video_view, "field 'brightcoveVideoView'", BrightcoveExoPlayerVideoView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientInfo target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so if a later step throws, the binding still counts
    // as unbound.
    this.target = null;

    // From here on the target holds no views, so none of its code may use these fields after
    // unbind.
    target.back_btn = null;
    target.pHeaderValue = null;
    target.pValue = null;
    target.medication_value = null;
    target.instruction_value = null;
    target.prescription_date_value = null;
    target.refills_remaining_value = null;
    target.prescriber_value = null;
    target.reorder_prescription_value = null;
    target.prescription_number = null;
    target.other_information_value = null;
    target.refillable_value = null;
    target.quantity_value = null;
    target.expiration_date_value = null;
    target.more_information_value = null;
    target.pName = null;
    target.medicationName = null;
    target.instructionName = null;
    target.prescriptionName = null;
    target.expirationName = null;
    target.refillsName = null;
    target.quantityName = null;
    target.prescriberName = null;
    target.reOrderName = null;
    target.prescriptionNumberName = null;
    target.otherInfoName = null;
    target.moreInfoName = null;
    target.phoneCalling = null;
    target.refillableName = null;
    target.moreInfo = null;
    target.moreLine = null;
    target.scrollView = null;
    target.covePlayer = null;
    target.brightcoveVideoView = null;
    target.headerLayout = null;

    // Removing the listener drops the reference to the target that the anonymous listener keeps
    // through the back header view.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
  }
}
