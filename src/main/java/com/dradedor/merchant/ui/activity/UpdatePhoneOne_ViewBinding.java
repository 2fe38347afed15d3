/*
 * Binds UpdatePhoneOne's annotated fields to its layout and sends clicks on the back area, tvGetma
 * and the next button to onViewClicked. unbind clears the fields and detaches those three
 * listeners, which is why the clickable views are held in fields here.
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
import com.dradedor.merchant.ui.view.CountDownTextView;

public class UpdatePhoneOne_ViewBinding implements Unbinder {
  private UpdatePhoneOne target;

  private View wmcBackView;
  private View tvGetmaView;
  private View btNextView;

  @UiThread
  public UpdatePhoneOne_ViewBinding(UpdatePhoneOne target) {
    // Without a source view, every lookup searches the window's decor view, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneOne_ViewBinding(UpdatePhoneOne target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    wmcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComf = Utils.findRequiredViewAsType(source, R.id.tv_comf, "field 'tvComf'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getma, "field 'tvGetma' and method 'onViewClicked'");
    // tvGetma is cast to CountDownTextView, so the layout must use that class for this id or
    // binding throws.
    target.tvGetma = Utils.castView(view, R.id.tv_getma, "field 'tvGetma'", CountDownTextView.class);
    tvGetmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // Each clickable view gets its own debouncing listener, so a quick repeat tap on next or on
    // tvGetma does not run onViewClicked again before the listener re-enables.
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
    UpdatePhoneOne target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind hits this guard
    // before reaching the listener views, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wmcBack = null;
    target.tvComf = null;
    target.tvPhone = null;
    target.tvMa = null;
    target.tvGetma = null;
    target.btNext = null;

    wmcBackView.setOnClickListener(null);
    wmcBackView = null;
    tvGetmaView.setOnClickListener(null);
    tvGetmaView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
