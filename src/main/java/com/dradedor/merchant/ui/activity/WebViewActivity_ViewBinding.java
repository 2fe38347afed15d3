/*
 * Binds WebViewActivity's header views by id and routes clicks on the back button to onViewClicked
 * through a debouncing listener, which ignores rapid repeat clicks. The one-argument constructor
 * searches the window's decor view, and missing views throw. unbind detaches the listener and
 * nulls the fields, and a second unbind throws.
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

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View wmcBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
    target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
    // Kept so that unbind can remove the click listener from the same view.
    wmcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvComf = Utils.findRequiredViewAsType(source, R.id.tv_comf, "field 'tvComf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wmcBack = null;
    target.tvComf = null;

    wmcBackView.setOnClickListener(null);
    wmcBackView = null;
  }
}
