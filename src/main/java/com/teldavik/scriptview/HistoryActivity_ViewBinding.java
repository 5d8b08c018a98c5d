/*
 * Connects HistoryActivity's bound fields (list, header title, close icon and error text) to views
 * under a root, and routes close-icon taps to closeClickFunction; unbind reverses all of it.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View headerCloseView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the activity window's decor view as the lookup root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if its id is missing or its view is not of
    // the stated type.
    target.rView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rView'", RecyclerView.class);
    target.hName = Utils.findRequiredViewAsType(source, R.id.headername, "field 'hName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerclose, "field 'close' and method 'closeClickFunction'");
    target.close = Utils.castView(view, R.id.headerclose, "field 'close'", ImageView.class);
    // Kept so unbind can detach the click listener later; the other views need no such reference.
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClickFunction();
      }
    });
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A cleared target means unbind already ran, and a repeat call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rView = null;
    target.hName = null;
    target.close = null;
    target.errorMessage = null;

    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
  }
}
