/*
 * Butter Knife binding for ScannerActivity. The constructor looks up each annotated view in the
 * source tree, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that call the four @OnClick methods. The clickable views are kept in fields so unbind
 * can detach their listeners later; unbind clears everything and works only once.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScannerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private ScannerActivity target;

  /**
   * Like the other three view fields, kept only so unbind can remove the listener.
   */
  private View documentationView;

  private View historyView;

  private View pharmaciesView;

  private View flashView;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    // Uses the decor view as root, so any view in the window can be found; this is valid only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the layout lacks the id or
    // the view has another type.
    target.txtScan = Utils.findRequiredViewAsType(source, R.id.scancode, "field 'txtScan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_documentation, "field 'documentation' and method 'documentationClickFunction'");
    target.documentation = Utils.castView(view, R.id.img_documentation, "field 'documentation'", ImageView.class);
    documentationView = view;
    // The debouncing listener ignores repeat taps until its posted re-enable runs, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.documentationClickFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_history, "field 'history' and method 'historyClickFunction'");
    target.history = Utils.castView(view, R.id.img_history, "field 'history'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClickFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pharamacies, "field 'pharamacies' and method 'pharmaciesClickFunction'");
    target.pharamacies = Utils.castView(view, R.id.img_pharamacies, "field 'pharamacies'", ImageView.class);
    pharmaciesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pharmaciesClickFunction();
      }
    });
    target.txtDocumentation = Utils.findRequiredViewAsType(source, R.id.documentation, "field 'txtDocumentation'", TextView.class);
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'txtHistory'", TextView.class);
    target.txtPharmacies = Utils.findRequiredViewAsType(source, R.id.pharmacies, "field 'txtPharmacies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flash_btn, "field 'flash' and method 'flashClickFunction'");
    target.flash = Utils.castView(view, R.id.flash_btn, "field 'flash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashClickFunction();
      }
    });
    target.onFlash = Utils.findRequiredViewAsType(source, R.id.flash_on, "field 'onFlash'", LinearLayout.class);
    target.offFlash = Utils.findRequiredViewAsType(source, R.id.flash_off, "field 'offFlash'", LinearLayout.class);
    target.textFlashOn = Utils.findRequiredViewAsType(source, R.id.txtflashon, "field 'textFlashOn'", TextView.class);
    target.textFlashOff = Utils.findRequiredViewAsType(source, R.id.txtflashoff, "field 'textFlashOff'", TextView.class);
    target.flashLayout = Utils.findRequiredViewAsType(source, R.id.flash_layout, "field 'flashLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails at the guard above.
    this.target = null;

    target.txtScan = null;
    target.documentation = null;
    target.history = null;
    target.pharamacies = null;
    target.txtDocumentation = null;
    target.txtHistory = null;
    target.txtPharmacies = null;
    target.flash = null;
    target.onFlash = null;
    target.offFlash = null;
    target.textFlashOn = null;
    target.textFlashOff = null;
    target.flashLayout = null;

    // Removing the listeners drops their references to the activity, whose fields are already
    // null.
    documentationView.setOnClickListener(null);
    documentationView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    pharmaciesView.setOnClickListener(null);
    pharmaciesView = null;
    flashView.setOnClickListener(null);
    flashView = null;
  }
}
