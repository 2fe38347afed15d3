/*
 * Hosts the two tab fragments in one container and switches between them by hiding one and showing
 * the other, so each keeps its own state. initView builds both tabs, wires the tab labels, creates
 * the avatar presenter and starts BService. A crop result reaching onActivityResult goes to the
 * presenter, whose reply comes back through setHeaderPic off the main thread. The handler then
 * saves the new avatar address, reloads it into the profile tab's header view and shows the
 * server's message.
 */
package com.dradedor.merchant.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.component.BService;
import com.dradedor.merchant.presenter.UpdateHeaderPicPresenter;
import com.dradedor.merchant.presenter.bean.UpdateHeaderPicBean;
import com.dradedor.merchant.ui.fragment.IndexFragment;
import com.dradedor.merchant.ui.fragment.MeFragment;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.PhotoUtils;
import com.dradedor.merchant.utils.StatusBarUtil;

/**
 * Launcher screen: the home tab (IndexFragment) and the profile tab (MeFragment). It starts the
 * keep-alive service and uploads the avatar cropped from the profile tab.
 */
public class MainActivity extends BaseActivity {
    private IndexFragment mIndexFragment;
    private MeFragment mMeFragment;
    private TextView mTabIndex;
    private TextView mTabMe;
    private UpdateHeaderPicPresenter mUpdateHeaderPicPresenter;
    private UpdateHeaderPicBean mUpdateHeaderPicBean;

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. That is
     * why setHeaderPic hands over through it rather than touching views itself. Any message runs
     * the same update, since the what value is never read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url = mUpdateHeaderPicBean.getData().getCallback_img();
            Api.setUserHeaderUrl(MainActivity.this, url);
            // The profile tab's header view can be absent, for example before that fragment has
            // built its views. The address is still saved and the toast still shown.
            if (mMeFragment.getHeaderView() != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.header_bg);
                options.error(R.drawable.header_bg);
                options.dontAnimate();
                Glide.with(MainActivity.this).load(url).apply(options).into(mMeFragment.getHeaderView());
            }
            Toast.makeText(MainActivity.this, mUpdateHeaderPicBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this, false);
        mIndexFragment = new IndexFragment();
        mMeFragment = new MeFragment();
        // Both fragments are added at once and the profile one is hidden. commitNow runs the
        // transaction before initView goes on, so both are attached before any tab click can hide
        // or show them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, mIndexFragment)
                .add(R.id.main_content, mMeFragment)
                .hide(mMeFragment)
                .commitNow();
        mTabIndex = findViewById(R.id.tab_index);
        mTabMe = findViewById(R.id.tab_me);
        mTabIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(mIndexFragment, mMeFragment);
            }
        });
        mTabMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(mMeFragment, mIndexFragment);
            }
        });
        mUpdateHeaderPicPresenter = new UpdateHeaderPicPresenter(this);
        startService(new Intent(this, BService.class));
    }

    /**
     * initView never calls this, so the labels' first selected state comes from the layout.
     */
    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNow();
        mTabIndex.setSelected(show == mIndexFragment);
        mTabMe.setSelected(show == mMeFragment);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The avatar cropped from the profile tab is uploaded the way Settings uploads it.
        if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked image is resolved to a file path and sent along with the cache folder and
            // the intent's "filename" extra. The reply arrives in setHeaderPic.
            mUpdateHeaderPicPresenter.getHeaderPic(Api.getUserToken(this), PhotoUtils.getPath(getApplicationContext(), data.getData()),
                    getCacheDir().toString(), data.getStringExtra("filename"));
        }
        // super runs for every result, not only the crop, so the base classes still see it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Upload reply from UpdateHeaderPicPresenter, on its network thread; handler shows it.
     */
    public void setHeaderPic(Object obj) {
        mUpdateHeaderPicBean = (UpdateHeaderPicBean) obj;
        handler.sendEmptyMessage(1);
    }
}
