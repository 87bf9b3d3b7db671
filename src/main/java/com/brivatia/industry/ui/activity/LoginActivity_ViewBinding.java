package com.brivatia.industry.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatia.industry.R;

/**
 * Binds LoginActivity's four views. Taps on gtcode and login both go to onViewClicked through
 * debouncing listeners, which drop rapid repeat taps.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View gtcodeView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set. Each lookup
    // throws if an id is missing or has another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etno = Utils.findRequiredViewAsType(source, R.id.etno, "field 'etno'", EditText.class);
    target.etcode = Utils.findRequiredViewAsType(source, R.id.etcode, "field 'etcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gtcode, "field 'gtcode' and method 'onViewClicked'");
    target.gtcode = Utils.castView(view, R.id.gtcode, "field 'gtcode'", TextView.class);
    gtcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once; a second call throws instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etno = null;
    target.etcode = null;
    target.gtcode = null;
    target.login = null;

    // Detach the listeners so the views no longer hold the activity through them.
    gtcodeView.setOnClickListener(null);
    gtcodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
