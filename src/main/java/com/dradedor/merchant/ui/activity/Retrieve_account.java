/*
 * Shows the account-recovery screen with a back area and a call button. A tap goes from the click
 * binding to onViewClicked, which switches on the view id. The call button asks for the CALL_PHONE
 * permission through RxPermissions. Once the permission is granted it starts a call to a fixed
 * tel: number; otherwise it shows a toast asking for the permission.
 */
package com.dradedor.merchant.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

public class Retrieve_account extends AppCompatActivity{
    @BindView(R.id.wmc_back)
    LinearLayout wmcBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_call)
    Button btCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,false);
        setContentView(R.layout.activity_retrieve_account);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.find_accounts);
        StatusBarUtil.setViewTop(this, wmcBack, tvTitle);
    }

    @OnClick({R.id.wmc_back, R.id.bt_call})
    public void onViewClicked(View view) {
        // Both bound ids share this handler, so the clicked view's id picks the branch; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.wmc_back:
                onBackPressed();
                break;
            case R.id.bt_call:
                rxOpenPermission();
                break;

        }
    }

    private void rxOpenPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // For a single permission, request emits one Boolean that is true only if the permission
        // is granted, and the consumer below acts on that value.
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean) {

                            Uri uri = Uri.parse("tel:0100-00000000");     //指定拨号  
                            // ACTION_CALL places the call straight away instead of opening the
                            // dialer, which is why the permission has to be granted first.
                            Intent it = new Intent(Intent.ACTION_CALL, uri);
                            startActivity(it);
                        } else {
                            // Oups permission denied
                            Toast.makeText(Retrieve_account.this , "请打开通话权限！",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
