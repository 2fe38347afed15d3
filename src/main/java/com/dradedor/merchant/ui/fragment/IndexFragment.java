/*
 * Fills a screen made of a list whose header holds a rotating banner, two order figures and
 * buttons that either refresh data or open the merchant page in WebViewActivity. onCreateView
 * builds the header and three presenters, then asks each one for data with the user token. Replies
 * come back through showIcon, getMerchanttypes and setGroup, which store the result and post
 * message 1, 2 or 3 to the handler, which then starts the banner, writes the figures or sets a new
 * menu adapter. An error code in a reply sends the user to login through Api.toLogin, and onResume
 * and the refresh buttons request merchant data again.
 */
package com.dradedor.merchant.ui.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dradedor.merchant.R;
import com.dradedor.merchant.model.RecyclerViewMenuAdapter;
import com.dradedor.merchant.presenter.GroupPresenter;
import com.dradedor.merchant.presenter.IndexIconPresenter;
import com.dradedor.merchant.presenter.MerchantsPresenter;
import com.dradedor.merchant.presenter.bean.CarProductBean;
import com.dradedor.merchant.presenter.bean.IndexIconBean;
import com.dradedor.merchant.presenter.bean.MenuAdapterBean;
import com.dradedor.merchant.presenter.bean.MenuBean;
import com.dradedor.merchant.presenter.bean.MerchantsBean;
import com.dradedor.merchant.ui.activity.MainActivity;
import com.dradedor.merchant.ui.activity.WebViewActivity;
import com.dradedor.merchant.utils.Api;
import com.dradedor.merchant.utils.WmcLog;
import com.dradedor.merchant.view.IIndexView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends Fragment implements OnBannerListener, IIndexView {
    //设置APPID
    public static final String APPID = "YOUR_APP_ID";

    //RSA2
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    //RSA
    public static final String RSA_PRIVATE = "";

    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.banner)
    Banner banner;//头部轮播
    Unbinder unbinder;
    Unbinder unbinder1;
    private List<String> mImgUrls = new ArrayList<>();
    private List<String> mImgTitle = new ArrayList<>();
    private ArrayList<Integer> imagePath;
    private ArrayList<String> imageTitle;//标题

    private IndexIconPresenter mIndexIconPresenter;
    private IndexIconBean mIndexIconBean;
    private List<MenuAdapterBean> mMenuData = new ArrayList<>();

    private Banner mBanner;                  //头部banner
    private RecyclerView mRecyclerView;
    private MyImageLoader mMyImageLoader;       //图片加载
    @BindView(R.id.iv_scan)
    ImageView ivScan;//扫码

    private MerchantsPresenter mMerchantsPresenter;
    private MerchantsBean mMerchantsBean;//商家信息json

    private GroupPresenter mGroupPresenter;

    private TextView tv_ref;
    private TextView all_in;
    private TextView all_vol;
    private TextView tv_all;


    private View mHeaderView;

    /**
     * Turns each reply into view work on the looper of the thread that created the fragment: what
     * 1 starts the banner, 2 writes the merchant figures and 3 sets the menu adapter; other codes
     * fall through to the default handling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initBanner();
                    break;
                case 2:
                    updateMerchantMsg();
                    break;
                case 3:
                    initViewRecycler();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WmcLog.WMCLog("oncreateView");
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        initData();
        // initView creates the presenters, so it must run before the three requests below; the
        // header it inflates is not attached here but handed to the menu adapter in
        // initViewRecycler.
        initView(view);

        // All three requests use the stored user token, and onResume, which follows, asks for
        // merchant data once more.
        mIndexIconPresenter.getIcon(Api.getUserToken(getActivity()));
        mGroupPresenter.getGroup(Api.getUserToken(getActivity()));
        mMerchantsPresenter.getMerchants(Api.getUserToken(getActivity()));

        return view;
    }

    private void initView(View view) {
        mIndexIconPresenter = new IndexIconPresenter(this);
        mMerchantsPresenter = new MerchantsPresenter(this);
        mGroupPresenter = new GroupPresenter(this);

        mHeaderView = View.inflate(getActivity(), R.layout.index_header, null);
        // Binds ivScan and banner from the header rather than from the fragment's own view, with
        // their clicks going to onViewClicked; onDestroyView releases this binding.
        unbinder = ButterKnife.bind(this, mHeaderView);

        mMyImageLoader = new MyImageLoader();
        // mBanner is the same header view that the bound banner field points at.
        mBanner = mHeaderView.findViewById(R.id.banner);
        tv_ref = mHeaderView.findViewById(R.id.tv_ref);
        all_in = mHeaderView.findViewById(R.id.all_in);
        all_vol = mHeaderView.findViewById(R.id.all_vol);
        tv_all = mHeaderView.findViewById(R.id.tv_all);
        // Hides the second child of the banner's first child; both must exist and be
        // RelativeLayouts, or a cast throws or a missing child gives a NullPointerException.
        RelativeLayout rl2 = (RelativeLayout) mBanner.getChildAt(0);
        RelativeLayout rl3 = (RelativeLayout) rl2.getChildAt(1);
        rl3.setVisibility(View.GONE);
        // The list is the only view taken from the fragment's own layout; the rest come from the
        // header.
        mRecyclerView = view.findViewById(R.id.rv_details);
        tv_ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ref();
            }
        });
        // ll_1 and tv_all open the merchant url, while ll_2 and tv_ref only request the merchant
        // figures again.
        LinearLayout ll_1 = mHeaderView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = mHeaderView.findViewById(R.id.ll_2);
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No merchant data yet, or an empty url, does nothing; otherwise the merchant page
                // opens in WebViewActivity.
                if (mMerchantsBean != null && mMerchantsBean.getData() != null
                        && !TextUtils.isEmpty(mMerchantsBean.getData().getUrl())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("weburl", mMerchantsBean.getData().getUrl());
                    getActivity().startActivity(intent);
                }
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ref();
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMerchantsBean != null && mMerchantsBean.getData() != null
                        && !TextUtils.isEmpty(mMerchantsBean.getData().getUrl())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("weburl", mMerchantsBean.getData().getUrl());
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * The reply arrives in getMerchanttypes, which posts message 2 to rewrite the two figures, or
     * goes to login on a nonzero code.
     */
    public void ref() {
        mMerchantsPresenter.getMerchants(Api.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        ref();
        super.onResume();
    }

    /**
     * Runs for each icon reply through message 1, after showIcon has refilled mImgUrls and
     * mImgTitle with one url and one empty title per entry, so the two lists always have the same
     * length.
     */
    private void initBanner() {
        //轮播图
        mBanner.setBannerStyle(4);   //设置banner样式
        mBanner.setImageLoader(mMyImageLoader); //设置图片加载器
        mBanner.setBannerTitles(mImgTitle);         //设置标题集合（当banner样式有显示title时）
        mBanner.setDelayTime(3000);   //设置轮播时间
        mBanner.isAutoPlay(true);     //设置是否自动轮播（不设置则默认自动）
        mBanner.setIndicatorGravity(6); //设置指示器位置
        mBanner.setImages(mImgUrls); //设置图片集合
        mBanner.setOnBannerListener(this);//设置点击事件
        mBanner.start();        //banner 设置方法全部调用完毕时再调用,一定要调用
    }


    //初始化RecyclerView
    private void initViewRecycler() {
        // Runs on every menu reply and builds a new adapter over the shared mMenuData list and the
        // header view rather than notifying an old one; nested scrolling and overscroll are both
        // turned off on the list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        WmcLog.WMCLog("menu getName= initViewRecycler =");
        RecyclerViewMenuAdapter mRecyclerViewMenuAdapter = new RecyclerViewMenuAdapter(mMenuData, mHeaderView, getActivity());
        mRecyclerView.setAdapter(mRecyclerViewMenuAdapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public List<CarProductBean> getData() {
        List<CarProductBean> list = new ArrayList<>();
        // Returns eight new products named test0 to test7, with only the name set.
        for (int i = 0; i < 8; i++) {
            CarProductBean carProductBean = new CarProductBean();
            carProductBean.setName("test" + i);
            list.add(carProductBean);
        }
        return list;
    }

    //banner点击监听
    @Override
    public void OnBannerClick(int position) {
        // position indexes the same data list that filled mImgUrls in showIcon, so page 2 opens
        // the url of the third entry; an entry with an empty url does nothing.
        if (mIndexIconBean.getData() != null && mIndexIconBean.getData().size() > 0) {
            if (!TextUtils.isEmpty(mIndexIconBean.getData().get(position).getUrl())) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", mIndexIconBean.getData().get(position).getUrl());
                getActivity().startActivity(intent);
            }
        }
    }

    //轮播图片加载类
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads each banner path into the page's ImageView using the application
            // context, so the load follows the application's lifecycle rather than the fragment's.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }


    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header binding made in initView, nulling ivScan and banner; a second unbind
        // on the same binding would throw.
        unbinder.unbind();
    }

    /**
     * Receives taps bound from the header: the scan icon calls scan on the host, which must be a
     * MainActivity for the cast to hold; a tap on the banner view does nothing here, as page taps
     * arrive through OnBannerClick.
     */
    @OnClick({R.id.iv_scan, R.id.banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                ((MainActivity) getActivity()).scan();
                break;
            case R.id.banner:

                break;
        }
    }


    @Override
    public void showIcon(Object obj) {
        // Kept for OnBannerClick, which looks up urls by page position in this bean's data.
        mIndexIconBean = (IndexIconBean) obj;
        WmcLog.WMCLog("mIndexIconBean getCode==" + mIndexIconBean.getCode());
        if (mIndexIconBean.getCode() == Api.EROOR_CODE) {
            Api.toLogin(getActivity());
        } else {
            // A recreated view asks again, so the lists start empty each time.
            mImgUrls.clear();
            mImgTitle.clear();
            if (mIndexIconBean.getData() != null && mIndexIconBean.getData().size() > 0) {
                for (int i = 0; i < mIndexIconBean.getData().size(); i++) {
                    mImgUrls.add(mIndexIconBean.getData().get(i).getImg());
                    mImgTitle.add("");
                    WmcLog.WMCLog("mImgUrls xxxxxx==" + mImgUrls);
                }

            }
            // Message 1 is sent even when data is empty, so the banner then starts with no images;
            // three entries give three urls and three empty titles.
            handler.sendEmptyMessage(1);
        }
    }

    private void updateMerchantMsg() {
        // Appending an empty string makes each value text, so setText never takes a number as a
        // resource id; message 2 is posted only after a reply with code 0 has been stored in
        // mMerchantsBean.
        all_in.setText(mMerchantsBean.getData().getOrdersNum() + "");
        all_vol.setText(mMerchantsBean.getData().getOrdersCount() + "");
    }

    @Override
    public void getMerchanttypes(Object obj) {
        mMerchantsBean = (MerchantsBean) obj;
        // Only code 0 counts as success here, whereas the other two replies go to login only on
        // EROOR_CODE; any nonzero merchant code goes to login.
        if (mMerchantsBean.getCode() == 0) {
            handler.sendEmptyMessage(2);
        } else {
            Api.toLogin(getActivity());
        }
    }

    @Override
    public void setGroup(Object obj) {
        MenuBean menuBean = (MenuBean) obj;
        // An EROOR_CODE reply goes to login and leaves mMenuData as it was.
        if (menuBean.getCode() == Api.EROOR_CODE) {
            Api.toLogin(getActivity());
        } else {
            // Turns the position_1 groups into adapter entries. A group keeps only its name; each
            // child keeps name, icon and url. For example, groups with 3 and 4 children give 2
            // entries holding 3 and 4 children, which replace what mMenuData held.
            mMenuData.clear();
            for (int i = 0; i < menuBean.getData().getPosition_1().size(); i++) {
                MenuAdapterBean menuAdapterBean = new MenuAdapterBean();
                menuAdapterBean.setName(menuBean.getData().getPosition_1().get(i).getName());
                List<MenuAdapterBean> children = new ArrayList<>();
                for (int j = 0; j < menuBean.getData().getPosition_1().get(i).getChildren().size(); j++) {
                    MenuAdapterBean childBean = new MenuAdapterBean();
                    childBean.setName(menuBean.getData().getPosition_1().get(i).getChildren().get(j).getName());
                    WmcLog.WMCLog("menu getName=s=" + menuBean.getData().getPosition_1().get(i).getChildren().get(j).getUrl());
                    childBean.setIcon(menuBean.getData().getPosition_1().get(i).getChildren().get(j).getIcon());
                    childBean.setUrl(menuBean.getData().getPosition_1().get(i).getChildren().get(j).getUrl());

                    children.add(childBean);
                }
                menuAdapterBean.setChildren(children);
                mMenuData.add(menuAdapterBean);

            }
            // Message 3 makes initViewRecycler build a new adapter over the refilled list.
            handler.sendEmptyMessage(3);

        }

    }

}
