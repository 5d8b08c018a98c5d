/*
 * Butter Knife binding for SingleItemWebView, built the same way as the scanner's: the constructor
 * fills hName, close, web and pbar from the view tree and wires a debounced click on the close
 * icon to closeClickFunction. unbind nulls those fields, removes the listener and throws if called
 * a second time.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleItemWebView_ViewBinding implements Unbinder {
  private SingleItemWebView target;

  /**
   * Kept only so unbind can remove the close listener.
   */
  private View headerCloseView;

  @UiThread
  public SingleItemWebView_ViewBinding(SingleItemWebView target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleItemWebView_ViewBinding(final SingleItemWebView target, View source) {
    this.target = target;

    View view;
    target.hName = Utils.findRequiredViewAsType(source, R.id.headername, "field 'hName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerclose, "field 'close' and method 'closeClickFunction'");
    target.close = Utils.castView(view, R.id.headerclose, "field 'close'", ImageView.class);
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClickFunction();
      }
    });
    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", WebView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'pbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleItemWebView target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hName = null;
    target.close = null;
    target.web = null;
    target.pbar = null;

    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
  }
}
