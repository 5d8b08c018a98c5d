/*
 * Wires DocumentationActivity's annotated view fields and its close handler to the views under a
 * given root, and undoes all of that on unbind.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DocumentationActivity_ViewBinding implements Unbinder {
  private DocumentationActivity target;

  private View headerCloseView;

  @UiThread
  public DocumentationActivity_ViewBinding(DocumentationActivity target) {
    // With only the activity given, the window's decor view becomes the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentationActivity_ViewBinding(final DocumentationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception whose message uses this description of the field and method
    // the view was meant for.
    view = Utils.findRequiredView(source, R.id.headerclose, "field 'close' and method 'closeOnClickFunction'");
    target.close = Utils.castView(view, R.id.headerclose, "field 'close'", ImageView.class);
    headerCloseView = view;
    // Taps on the close icon reach closeOnClickFunction through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOnClickFunction();
      }
    });
    target.hName = Utils.findRequiredViewAsType(source, R.id.headername, "field 'hName'", TextView.class);
    target.document = Utils.findRequiredViewAsType(source, R.id.textdocument, "field 'document'", TextView.class);
    target.appVNo = Utils.findRequiredViewAsType(source, R.id.versionno, "field 'appVNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentationActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.hName = null;
    target.document = null;
    target.appVNo = null;

    // Dropping the listener stops the view's anonymous listener from keeping the activity
    // reachable after unbind.
    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
  }
}
