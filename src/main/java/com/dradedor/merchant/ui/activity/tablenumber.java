/*
 * Shows a screen whose title is chosen from the launching intent: a type extra of "11" gives the
 * store payment code title, and anything else gives the table QR code title. The views are bound
 * with ButterKnife, and of all the clicks routed to onViewClicked only the back button does
 * anything.
 */
package com.dradedor.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradedor.merchant.R;
import com.dradedor.merchant.utils.StatusBarUtil;

/**
 * 桌面码
 */
public class tablenumber extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_ordertablenumber)
    TextView tvOrdertablenumber;
    @BindView(R.id.tv_comf)
    LinearLayout tvComf;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_ordernumber)
    LinearLayout llOrdernumber;
    @BindView(R.id.ll_ordertablenumber)
    LinearLayout llOrdertablenumber;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablenumber;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,false);
        // The layout from getLayoutId is set here as well, so the bind below finds its views in
        // it.
        setContentView(R.layout.activity_tablenumber);
        ButterKnife.bind(this);
        // The type extra must be present: a missing extra yields null and the equals call throws.
        if (getIntent().getStringExtra("type").equals("11")){
            tvTitle.setText("店铺收款码");
        }else {
            tvTitle.setText("桌面二维码");
        }
        StatusBarUtil.setViewTop(this,wmcBack,tvTitle);
    }

    /**
     * Ten views are routed here, but only wmc_back has a case; the rest fall into default and do
     * nothing.
     */
    @OnClick({R.id.wmc_back, R.id.tv_ordernumber, R.id.tv_ordertablenumber, R.id.tv_comf, R.id.tv_name, R.id.tv_shopname, R.id.tv_shop, R.id.tv_number, R.id.ll_ordernumber, R.id.ll_ordertablenumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wmc_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


}
