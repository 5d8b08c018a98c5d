/*
 * Connects a Registration screen to its layout. It finds the four text fields, the sign-up button
 * and the background layout by id and stores them in the target's fields. Clicks on the button go
 * to registerButtonClickFunction, and clicks on the layout go to hideKeyBoard. unbind clears those
 * fields, removes both listeners and throws if it is called twice.
 */
package com.teldavik.scriptview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Registration_ViewBinding implements Unbinder {
  private Registration target;

  private View signupButtonView;

  private View layoutView;

  @UiThread
  public Registration_ViewBinding(Registration target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration_ViewBinding(final Registration target, View source) {
    this.target = target;

    View view;
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname_value, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname_value, "field 'lastname'", EditText.class);
    target.mobilenumber = Utils.findRequiredViewAsType(source, R.id.mobileno_value, "field 'mobilenumber'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'email'", EditText.class);
    // The button is looked up once and used both as the field and as the click source. It is also
    // kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signup' and method 'registerButtonClickFunction'");
    target.signup = Utils.castView(view, R.id.signup_btn, "field 'signup'", Button.class);
    signupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because registerButtonClickFunction takes a View argument.
        target.registerButtonClickFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout, "field 'layout' and method 'hideKeyBoard'");
    target.layout = Utils.castView(view, R.id.l_layout, "field 'layout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyBoard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration target = this.target;
    // A second unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstname = null;
    target.lastname = null;
    target.mobilenumber = null;
    target.email = null;
    target.signup = null;
    target.layout = null;

    // Listeners are removed through the kept views, because the target's fields were already
    // nulled above.
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
