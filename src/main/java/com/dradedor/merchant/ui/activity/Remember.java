/*
 * Shows the forgotten-password screen: onCreate makes the status bar translucent, inflates
 * activity_remember, binds the views, sets the title and moves the header below the status bar.
 * Tapping the back area leaves the screen.
 */
package com.dradedor.merchant.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradedor.merchant.R;
import com.dradedor.merchant.utils.StatusBarUtil;

public class Remember  extends AppCompatActivity {
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.verification_code)
    TextView verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,false);
        setContentView(R.layout.activity_remember);
        // bind has to follow setContentView, because the lookup searches the layout that has
        // already been inflated.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.login_forget_pass);
        StatusBarUtil.setViewTop(this, wmcBack, tvTitle);
    }

    @OnClick({R.id.wmc_back})
    public void onViewClicked() {
        onBackPressed();
    }
}
