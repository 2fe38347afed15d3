/*
 * Attaches a Retrieve_account activity to its title, back area and call button. Clicks on the back
 * area and the call button go to the activity's onViewClicked along with the clicked view. unbind
 * clears the three fields and both listeners, and it may be called only once.
 */
package com.dradedor.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;

public class Retrieve_account_ViewBinding implements Unbinder {
  private Retrieve_account target;

  private View view2131231124;

  private View view2131230772;

  @UiThread
  public Retrieve_account_ViewBinding(Retrieve_account target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Retrieve_account_ViewBinding(final Retrieve_account target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // source view, so a layout without one of these views fails at bind time, not on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the shared handler tell the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_call, "field 'btCall' and method 'onViewClicked'");
    target.btCall = Utils.castView(view, R.id.bt_call, "field 'btCall'", Button.class);
    view2131230772 = view;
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
    Retrieve_account target = this.target;
    // target is cleared first so that a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wmcBack = null;
    target.btCall = null;

    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
