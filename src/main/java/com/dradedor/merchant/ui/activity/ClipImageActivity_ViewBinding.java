/*
 * Connects ClipImageActivity's fields to its layout views and wires the cancel and OK buttons to
 * cancelClip and doneClip through debouncing click listeners. The one-argument constructor binds
 * against the window's decor view. unbind clears the fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.dradedor.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;
import com.dradedor.merchant.ui.view.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    /**
     * Clicked views are kept so that unbind can remove their listeners.
     */
    private View view2131230776;
    private View view2131230779;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout, the lookup throws an exception naming the field, so
        // a layout change shows up at bind time.
        target.mClipViewLayout = Utils.findRequiredViewAsType(source, R.id.clipViewLayout, "field 'mClipViewLayout'", ClipViewLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'cancelClip'");
        target.mCancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'mCancelBtn'", TextView.class);
        view2131230776 = view;
        // Clicks that arrive before the previous one has been posted are ignored, so a quick
        // double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mDoneBtn' and method 'doneClip'");
        target.mDoneBtn = Utils.castView(view, R.id.btn_ok, "field 'mDoneBtn'", TextView.class);
        view2131230779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneClip();
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so that a second unbind hits the check above.
        this.target = null;

        target.mClipViewLayout = null;
        target.mCancelBtn = null;
        target.mDoneBtn = null;
        target.bottom = null;

        view2131230776.setOnClickListener(null);
        view2131230776 = null;
        view2131230779.setOnClickListener(null);
        view2131230779 = null;
    }
}
