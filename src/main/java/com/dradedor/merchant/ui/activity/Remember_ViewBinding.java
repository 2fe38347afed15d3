/*
 * Connects a Remember activity to its views. The constructor looks up each field's view under a
 * source view and hooks the back area's click to onViewClicked. unbind later clears those
 * references and the listener. The binding holds its target until unbind, which can run only once.
 */
package com.dradedor.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;

public class Remember_ViewBinding implements Unbinder {
  private Remember target;

  private View view2131231124;

  @UiThread
  public Remember_ViewBinding(Remember target) {
    // With no source given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Remember_ViewBinding(final Remember target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Remember target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wmcBack = null;
    target.verificationCode = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
  }
}
