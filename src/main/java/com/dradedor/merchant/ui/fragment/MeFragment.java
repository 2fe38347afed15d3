/*
 * Shows the signed-in merchant's profile: a header view with avatar, nickname, id and
 * scan/settings buttons sits above a RecyclerView of menu entries. initView inflates the header
 * separately, binds the ButterKnife fields to it and asks a GroupPresenter for the menu using the
 * user token. setGroup turns the returned MenuBean into CarProductBean rows, then posts to a
 * Handler so initViewRecycler builds the adapter around those rows and the header. Profile text
 * and avatar are refreshed in each onResume, and tapping a row with a non-empty URL opens it in
 * WebViewActivity.
 */
package com.dradedor.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradedor.merchant.R;
import com.dradedor.merchant.model.RecyclerViewMeAdapter;
import com.dradedor.merchant.presenter.GroupPresenter;
import com.dradedor.merchant.presenter.MerchantsPresenter;
import com.dradedor.merchant.presenter.bean.CarProductBean;
import com.dradedor.merchant.presenter.bean.GroupBean;
import com.dradedor.merchant.presenter.bean.MenuBean;
import com.dradedor.merchant.ui.activity.BaseActivity;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.Settings;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.WmcLog;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment {


    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_setup)
    ImageView ivSetup;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    /**
     * Holds the binding made in initView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    Unbinder unbinder1;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private MerchantsPresenter mMerchantsPresenter;
    private List<CarProductBean> mProductData = new ArrayList<>();
    /**
     * Empty array handed to the adapter as-is.
     */
    private Integer[] item = new Integer[0];
    ArrayList<Integer> list = new ArrayList<>();
    private GroupBean mGroupBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.me_fragment, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound views live in mHeaderView, which initView bound in onCreateView, so they are
        // set by the time onResume runs.
        tvName.setText(Api.getNickname(getActivity()));
        // Concatenating with "" turns the id into a String, so setText shows it as text.
        tvId.setText(Api.getUserId(getActivity()) + "");
        RequestOptions options = new RequestOptions();

        // header_bg is shown while loading and also when the load fails; dontAnimate skips the
        // fade-in.
        options.placeholder(R.drawable.header_bg);
        options.error(R.drawable.header_bg);
        options.dontAnimate();
        Glide.with(this).load(Api.getUserHeaderUrl(getActivity())).apply(options).into(ivHeader);
    }


    private void initView(View rootView) {
        // Inflated without a parent because the adapter, not this layout, places it as the list
        // header.
        mHeaderView = View.inflate(getActivity(), R.layout.my_header, null);
        // Fields are bound against the header view, not rootView, so every @BindView id must exist
        // in my_header.
        unbinder = ButterKnife.bind(this, mHeaderView);
        mRecyclerView = rootView.findViewById(R.id.rv_me);
        GroupPresenter presenter = new GroupPresenter(this);
        // The menu arrives later through setGroup; until then the RecyclerView has no adapter.
        presenter.getGroup(Api.getUserToken(getActivity()));
    }

    private void initViewRecycler() {
        WmcLog.WMCLog("initViewRecycler==");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new adapter is built on each call, taking whatever list mProductData points to at that
        // moment.
        RecyclerViewMeAdapter recyclerViewFragmentAdapter = new RecyclerViewMeAdapter(getActivity(), mProductData, mHeaderView, item, R.layout.re_me_item);
        mRecyclerView.setAdapter(recyclerViewFragmentAdapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerViewFragmentAdapter.setOnItemClickListener(new RecyclerViewMeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String url) {


                // Rows with an empty or null URL do nothing when tapped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                webIntent.putExtra("weburl", url);
                getActivity().startActivity(webIntent);

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice on the same binding throws, so this relies on one initView per view
        // lifecycle.
        unbinder.unbind();
    }





    @OnClick({R.id.iv_scan, R.id.iv_setup, R.id.iv_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:

                ((MainActivity) getActivity()).scan();


                break;
            case R.id.iv_setup:
                Intent intent = new Intent();
                intent.setClass(getActivity(), Settings.class);
                startActivity(intent);


                break;
            case R.id.iv_header:
                ((MainActivity) getActivity()).takeUserHeadImage(new BaseActivity.TakeHeadImagerCallback() {
                    @Override
                    public void onTackHeadResult(int requestCode, int resultCode, Intent data) {

                    }
                });


                break;
        }
    }

    /**
     * Returns null after onDestroyView, because unbind clears ivHeader.
     */
    public ImageView getHeaderView() {
        return ivHeader;
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructed the fragment; any
     * message, whatever its what value, rebuilds the list there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            initViewRecycler();
        }
    };

    /**
     * Expects a MenuBean; any other type throws ClassCastException.
     */
    public void setGroup(Object object) {


        MenuBean bean = (MenuBean) object;

        // An error code sends the user to log in and leaves the list unchanged.
        if (bean.getCode() == Api.EROOR_CODE) {
            Api.toLogin(getActivity());
        } else {
            // Replaces the list instead of clearing it, so an adapter built earlier keeps its old
            // rows; only the adapter made after this call sees the new one.
            mProductData = new ArrayList<>();
            // Copies each position_2 entry in order; for example three entries give three rows,
            // with url stored as the bean's uri.
            for (int i = 0; i < bean.getData().getPosition_2().size(); i++) {
                CarProductBean carProductBean = new CarProductBean();
                carProductBean.setName(bean.getData().getPosition_2().get(i).getName());
                carProductBean.setIcon(bean.getData().getPosition_2().get(i).getIcon());
                carProductBean.setUri(bean.getData().getPosition_2().get(i).getUrl());
                mProductData.add(carProductBean);


            }

            handler.sendEmptyMessage(1);
        }


    }
}
