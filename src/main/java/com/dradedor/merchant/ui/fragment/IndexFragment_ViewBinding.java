/*
 * Binds ivScan and banner of IndexFragment from the source view, which IndexFragment supplies as
 * its header, and sends taps on both to onViewClicked through debouncing listeners. Both views are
 * also held here, so unbind can still remove their listeners after nulling the fragment's fields.
 */
package com.dradedor.merchant.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradedor.merchant.R;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    private View view7f0800a1;
    private View view7f080029;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException if the source lacks the id or the view is not of the
        // field's type, so the header layout must keep both.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view7f0800a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
        target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
        view7f080029 = view;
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
        IndexFragment target = this.target;
        // A null target marks a finished unbind, so a second call throws rather than touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivScan = null;
        target.banner = null;
        view7f0800a1.setOnClickListener(null);
        view7f0800a1 = null;
        view7f080029.setOnClickListener(null);
        view7f080029 = null;
    }
}
