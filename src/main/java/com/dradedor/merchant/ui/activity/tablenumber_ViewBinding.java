/*
 * Looks up the views of a tablenumber screen, stores them in the target's fields and sends taps on
 * ten of them to the target's single onViewClicked method. Each clickable view is also kept in a
 * private field of its own, so unbind can still reach it to remove the listener after the target's
 * fields are nulled. The constructor must run once the target has its views in place, and unbind
 * may run only once after that.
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

public class tablenumber_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks a binding that has already
     * been released.
     */
    private tablenumber target;

    /**
     * One field per clickable view, filled in the constructor in the same order that unbind
     * releases them; tvTitle has no field here because it gets no listener.
     */
    private View view7f080194;
    private View view7f08015a;
    private View view7f08016b;
    private View view7f080176;
    private View view7f080175;
    private View view7f080168;
    private View view7f0800b1;
    private View view7f08016d;
    private View view7f08016e;
    private View view7f0800b2;

    @UiThread
    public tablenumber_ViewBinding(tablenumber target) {
        // Uses the target's window decor view as the search root, so ids are found anywhere in the
        // window and the content must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public tablenumber_ViewBinding(final tablenumber target, View source) {
        this.target = target;
        View view;
        // tvTitle is only found and cast, so unbind nulls eleven target fields but detaches only
        // ten listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws IllegalStateException quoting the description string when the id
        // is missing, and castView throws when the view is not a LinearLayout, so the layout must
        // keep each id and its type matching the field.
        view = Utils.findRequiredView(source, R.id.wmc_back, "field 'wmcBack' and method 'onViewClicked'");
        target.wmcBack = Utils.castView(view, R.id.wmc_back, "field 'wmcBack'", LinearLayout.class);
        view7f080194 = view;
        // DebouncingOnClickListener drops a tap that arrives before the last accepted one has been
        // released by a post to the main thread; that flag is shared by every such listener, so a
        // quick double tap, even on two different views, gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every listener calls the same onViewClicked with the tapped view, so the target has to
        // tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.tv_comf, "field 'tvComf' and method 'onViewClicked'");
        target.tvComf = Utils.castView(view, R.id.tv_comf, "field 'tvComf'", LinearLayout.class);
        view7f08015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
        target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        view7f08016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname' and method 'onViewClicked'");
        target.tvShopname = Utils.castView(view, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
        view7f080176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
        target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
        view7f080175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view7f080168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ordernumber, "field 'llOrdernumber' and method 'onViewClicked'");
        target.llOrdernumber = Utils.castView(view, R.id.ll_ordernumber, "field 'llOrdernumber'", LinearLayout.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ordernumber, "field 'tvOrdernumber' and method 'onViewClicked'");
        target.tvOrdernumber = Utils.castView(view, R.id.tv_ordernumber, "field 'tvOrdernumber'", TextView.class);
        view7f08016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ordertablenumber, "field 'tvOrdertablenumber' and method 'onViewClicked'");
        target.tvOrdertablenumber = Utils.castView(view, R.id.tv_ordertablenumber, "field 'tvOrdertablenumber'", TextView.class);
        view7f08016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ordertablenumber, "field 'llOrdertablenumber' and method 'onViewClicked'");
        target.llOrdertablenumber = Utils.castView(view, R.id.ll_ordertablenumber, "field 'llOrdertablenumber'", LinearLayout.class);
        view7f0800b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears this.target first, so a second call throws instead of running again; then nulls every
     * bound field and removes each listener, dropping the listeners' references to the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        tablenumber target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.wmcBack = null;
        target.tvComf = null;
        target.tvNumber = null;
        target.tvShopname = null;
        target.tvShop = null;
        target.tvName = null;
        target.llOrdernumber = null;
        target.tvOrdernumber = null;
        target.tvOrdertablenumber = null;
        target.llOrdertablenumber = null;
        // Listeners are removed through the views held here, since the target's fields were nulled
        // just above.
        view7f080194.setOnClickListener(null);
        view7f080194 = null;
        view7f08015a.setOnClickListener(null);
        view7f08015a = null;
        view7f08016b.setOnClickListener(null);
        view7f08016b = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f080175.setOnClickListener(null);
        view7f080175 = null;
        view7f080168.setOnClickListener(null);
        view7f080168 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
        view7f08016d.setOnClickListener(null);
        view7f08016d = null;
        view7f08016e.setOnClickListener(null);
        view7f08016e = null;
        view7f0800b2.setOnClickListener(null);
        view7f0800b2 = null;
    }
}
