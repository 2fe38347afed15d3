/*
 * Binds a Settings activity to its twelve views under a source view. Clicks on nine of them go to
 * the single onViewClicked with the clicked view, so the activity can switch on its id. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * clears the target, nulls all twelve fields, then detaches and drops the nine listeners; a second
 * call throws.
 */
package com.dradedor.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;

public class Settings_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the binding as cleared.
   */
  private Settings target;

  /**
   * Each of the nine View fields below holds one clickable view and is kept only so unbind can
   * remove its listener.
   */
  private View view2131231124;

  private View view2131230876;

  private View view2131230838;

  private View view2131231107;

  private View view2131231103;

  private View view2131231108;

  private View view2131231111;

  private View view2131231087;

  private View view2131231099;

  @UiThread
  public Settings_ViewBinding(Settings target) {
    // Without a source, lookups start at the window's decor view, so the activity's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method, so
    // a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    view2131231124 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, such as the title, are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivHeader is both a required field and a click source, so it is cast from the same view that
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", Button.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_name, "field 'updateName' and method 'onViewClicked'");
    target.updateName = Utils.castView(view, R.id.update_name, "field 'updateName'", RelativeLayout.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_bind, "field 'updateBind' and method 'onViewClicked'");
    target.updateBind = Utils.castView(view, R.id.update_bind, "field 'updateBind'", RelativeLayout.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pass, "field 'updatePass' and method 'onViewClicked'");
    target.updatePass = Utils.castView(view, R.id.update_pass, "field 'updatePass'", RelativeLayout.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_v, "field 'updateV' and method 'onViewClicked'");
    target.updateV = Utils.castView(view, R.id.update_v, "field 'updateV'", RelativeLayout.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvComf and tvName get no listener; they are only assigned.
    target.tvComf = Utils.findRequiredViewAsType(source, R.id.tv_comf, "field 'tvComf'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ver, "field 'tvVer' and method 'onViewClicked'");
    target.tvVer = Utils.castView(view, R.id.tv_ver, "field 'tvVer'", TextView.class);
    view2131231099 = view;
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
    Settings target = this.target;
    // Nulling target before touching the views makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wmcBack = null;
    target.tvTitle = null;
    target.ivHeader = null;
    target.exitLogin = null;
    target.updateName = null;
    target.updateBind = null;
    target.updatePass = null;
    target.updateV = null;
    target.tvComf = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVer = null;

    // Each anonymous listener captures the activity, so removing the listeners stops views held
    // elsewhere from keeping the activity alive.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}
