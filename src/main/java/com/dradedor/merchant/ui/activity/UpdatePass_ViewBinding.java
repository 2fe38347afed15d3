/*
 * Connects UpdatePass's annotated fields to views in its layout and routes clicks on the back area
 * and the confirm button to onViewClicked. unbind reverses both steps, and the two clickable views
 * are kept in fields so their listeners can be removed there.
 */
package com.dradedor.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;

public class UpdatePass_ViewBinding implements Unbinder {
  private UpdatePass target;

  private View wmcBackView;
  private View btOkView;

  @UiThread
  public UpdatePass_ViewBinding(UpdatePass target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePass_ViewBinding(UpdatePass target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. A layout that
    // lacks any of these ids therefore fails during binding rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    wmcBackView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComf = Utils.findRequiredViewAsType(source, R.id.tv_comf, "field 'tvComf'", LinearLayout.class);
    target.tvNewpass1 = Utils.findRequiredViewAsType(source, R.id.tv_newpass1, "field 'tvNewpass1'", EditText.class);
    target.tvNewpass2 = Utils.findRequiredViewAsType(source, R.id.tv_newpass2, "field 'tvNewpass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldpass = Utils.findRequiredViewAsType(source, R.id.tv_oldpass, "field 'tvOldpass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePass target = this.target;
    // target is cleared first, so any repeat call to unbind trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wmcBack = null;
    target.tvComf = null;
    target.tvNewpass1 = null;
    target.tvNewpass2 = null;
    target.btOk = null;
    target.tvOldpass = null;

    wmcBackView.setOnClickListener(null);
    wmcBackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
