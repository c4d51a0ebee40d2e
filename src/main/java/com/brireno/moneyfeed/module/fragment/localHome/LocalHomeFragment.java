/*
 * Drives the local home screen. On the first resume while visible it asks the presenter for
 * variety news titles, industry flashes, pig prices for a fixed location, banners and feed cases.
 * As IlocalHomeView, its setters put the results into two marquees, the price labels, a rotating
 * banner and a two-column case grid. Taps on the menu items, banners, flash titles and case cards
 * open a page through HomeActivity.showInfoOut with a path from Common. The grid adapter is built
 * in onCreateView over caseList, which setFeedCases refills in place, so the adapter exists before
 * loading starts in onResume.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cece.com.bannerlib.Mode;
import cece.com.bannerlib.RollViewPage;
import cece.com.bannerlib.callback.OnItemViewClickListener;
import cece.com.bannerlib.config.BannerBuilder;
import cece.com.bannerlib.config.CirculationModeOptions;
import cece.com.bannerlib.config.DotOptions;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.adapter.BaseRecyclerAdapter;
import com.brireno.moneyfeed.adapter.HomeImageAdapter;
import com.brireno.moneyfeed.base.AppBaseFragment;
import com.brireno.moneyfeed.entity.requestE.FeedCasesReq;
import com.brireno.moneyfeed.entity.requestE.NewsReq;
import com.brireno.moneyfeed.entity.requestE.PageRequest;
import com.brireno.moneyfeed.entity.requestE.PigpricesReq;
import com.brireno.moneyfeed.entity.responseE.BannerInfoResult;
import com.brireno.moneyfeed.entity.responseE.BannerListResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseListResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;
import com.brireno.moneyfeed.entity.responseE.UserVisitShopDtoResult;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.module.share.Common;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.DensityUtil;
import com.brireno.moneyfeed.utils.DoDate;

import java.util.ArrayList;
import java.util.List;

public class LocalHomeFragment extends AppBaseFragment<IlocalHomePresenter> implements IlocalHomeView {

    @BindView(R.id.tv_liao1)
    TextView mTvLiao1;
    @BindView(R.id.tv_liao2)
    TextView mTvLiao2;
    @BindView(R.id.tv_liao3)
    TextView mTvLiao3;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.mv_tv)
    SimpleMarqueeView mMvTv;
    @BindView(R.id.mv_hykx)
    SimpleMarqueeView mMvHykx;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_menu0)
    TextView mTvMenu0;
    @BindView(R.id.tv_menu1)
    TextView mTvMenu1;
    @BindView(R.id.tv_menu2)
    TextView mTvMenu2;
    @BindView(R.id.tv_menu3)
    TextView mTvMenu3;
    @BindView(R.id.tv_menu4)
    TextView mTvMenu4;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    /**
     * Set true at the end of the first onResume and never reset here, so onResume starts loading
     * at most once for this fragment instance.
     */
    private boolean isVisible = false;
    @BindView(R.id.rl_banner1)
    RelativeLayout mRlBanner1;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    private HomeImageAdapter mHomeImageAdapter;//适配器
    /**
     * Backing list handed to mHomeImageAdapter; setFeedCases refills this same object, so it must
     * not be reassigned.
     */
    private ArrayList<FeedCaseResult> caseList = new ArrayList<FeedCaseResult>();
    @BindView(R.id.iv_buy)
    ImageView mIvBuy;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;

    public LocalHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which onCreate
     * reads back; fragment arguments survive framework recreation, unlike constructor parameters.
     */
    public static LocalHomeFragment newInstance(String param1, String param2) {
        LocalHomeFragment fragment = new LocalHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor was used instead of newInstance,
        // leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Feeds the two marquees: variety news with the flash flag set, and industry flashes from page
     * 1 with 4 items per page.
     */
    public void loadData() {
        NewsReq req = new NewsReq();
        req.setFlash(true);
        getPresenter().getCollectionNews(req);

        PageRequest request = new PageRequest();
        request.setPage(1);
        request.setPageSize(4);
        getPresenter().getCollectionNewsFlash(request);
    }

    public void loadDataRefresh() {
        getPresenter().getBannerList();

        FeedCasesReq req = new FeedCasesReq();
        String token = IAppState.Factory.build().getToken();
        UserVisitShopDtoResult shopResult = IAppState.Factory.build().getVisitShop();
        // A logged-in user whose visited shop has a positive id gets that shop's COMPANY cases;
        // otherwise PLATFORM cases are requested with no shop id. E.g. a non-empty token and shop
        // id 12 give shopId 12 and COMPANY, while an empty token gives PLATFORM even when a shop
        // is stored.
        if (!TextUtils.isEmpty(token) && shopResult != null && shopResult.getShop().getId() > 0) {
            req.setShopId(shopResult.getShop().getId());
            req.setCaseType("COMPANY");
        } else {
            req.setCaseType("PLATFORM");
        }
        // Two cases from page 1, which fill one row of the two-column grid set up in onCreateView.
        req.setPage(1);
        req.setPageSize(2);

        getPresenter().getFeedCases(req);
    }

    /**
     * Prices are requested for the province and city fixed below, starting from the date
     * DoDate.getLocalDate returns; setCollectionPigprices shows only the first record.
     */
    public void changeLocation() {
        PigpricesReq req = new PigpricesReq();
        req.setProvince("四川省");
        req.setCity("成都市");
        req.setBeginDate(DoDate.getLocalDate());
        getPresenter().getCollectionPigprices(req);
    }

    @Override
    protected IlocalHomePresenter initPresenter() {
        return new localHomePresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_home, container, false);
    }

    @Override
    public void setBannerList(BannerListResult rlt) {
        // A null, missing or empty list hides the banner area rather than leaving an older banner
        // visible.
        if (rlt != null && rlt.getBannerList() != null && rlt.getBannerList().size() > 0) {
            mRlBanner1.setVisibility(View.VISIBLE);
            // Old views are removed so that a repeated call rebuilds the carousel instead of
            // adding a second one to the same layout.
            if (mRlBanner1.getChildCount() > 0) {
                mRlBanner1.removeAllViews();
            }
            List bannerViews = new ArrayList<>();
            //初始化轮转图片以及点击事件
            for (BannerInfoResult res : rlt.getBannerList()) {
                // Each banner becomes a rounded, centre-cropped image that Glide loads
                // asynchronously from its path, and the views keep the order of the banner list.
                RoundedImageView image = new RoundedImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setCornerRadius(20);
                image.setBorderWidth(0f);
                image.mutateBackground(false);
                image.setOval(false);
                image.setTileModeX(Shader.TileMode.CLAMP);
                image.setTileModeY(Shader.TileMode.CLAMP);
                Glide.with(mContext).load(res.getImgPath()).into(image);
                bannerViews.add(image);
            }
            // The click callback indexes rlt.getBannerList() by position, which matches because
            // the views were added in that list's order. Auto-circulation is on and repeat is off,
            // and the dot size is 10dp converted to pixels.
            RollViewPage.build(new BannerBuilder(mContext).setBanList(bannerViews)
                    .setNotInterceptTouch(true).setRelativeLayout(mRlBanner1)
                    .setOnItemViewClickListener(new OnItemViewClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            ((HomeActivity) getActivity()).showInfoOut(rlt.getBannerList().get(position).getJumpUrl());
                        }
                    })
                    .setDotOptions(new DotOptions().setShowDot(true).setMode(Mode.middle).setDotSize(DensityUtil.dip2px(mContext, 10)))
                    .setCirculationModeOptions(new CirculationModeOptions().setAutoCirculation(true).setRepeat(false)));

        } else {
            mRlBanner1.setVisibility(View.GONE);
        }
    }

    /**
     * A new clickable view needs its id both in this annotation and in the switch below.
     */
    @OnClick({R.id.iv_buy,R.id.iv_msg, R.id.tv_shop, R.id.tv_liao1, R.id.tv_liao2, R.id.tv_liao3, R.id.tv_menu0, R.id.tv_menu1, R.id.tv_menu2, R.id.tv_menu3, R.id.tv_menu4, R.id.tv_price})
    public void onViewClicked(View view) {
        // Each id opens one Common page through the host activity, and the cast needs that
        // activity to be a HomeActivity. tv_liao1 to tv_liao3 share shop_goodspage, iv_buy and
        // tv_menu0 share goods_page, and tv_menu2 and tv_price share offer_price_trend_page.
        switch (view.getId()) {
            case R.id.iv_buy:
                ((HomeActivity) getActivity()).showInfoOut(Common.goods_page);
                break;
            case R.id.iv_msg:
                ((HomeActivity) getActivity()).showInfoOut(Common.msg_page);
                break;
            case R.id.tv_shop:
                ((HomeActivity) getActivity()).showInfoOut(Common.merchants_index_page);
                break;
            case R.id.tv_liao1:
                ((HomeActivity) getActivity()).showInfoOut(Common.shop_goodspage);
                break;
            case R.id.tv_liao2:
                ((HomeActivity) getActivity()).showInfoOut(Common.shop_goodspage);
                break;
            case R.id.tv_liao3:
                ((HomeActivity) getActivity()).showInfoOut(Common.shop_goodspage);
                break;
            case R.id.tv_menu0:
                ((HomeActivity) getActivity()).showInfoOut(Common.goods_page);
                break;
            case R.id.tv_menu1:
                ((HomeActivity) getActivity()).showInfoOut(Common.check_index_page);
                break;
            case R.id.tv_menu2:
                ((HomeActivity) getActivity()).showInfoOut(Common.offer_price_trend_page);
                break;
            case R.id.tv_menu3:
                ((HomeActivity) getActivity()).showInfoOut(Common.case_index_page);
                break;
            case R.id.tv_menu4:
                ((HomeActivity) getActivity()).showInfoOut(Common.sale_index_page);
                break;
            case R.id.tv_price:
                ((HomeActivity) getActivity()).showInfoOut(Common.offer_price_trend_page);
                break;
        }
    }

    /**
     * 品种分析
     *
     * @param result
     */
    @Override
    public void setCollectionNews(TradeNewsPagesResult result) {
        // Only the titles are used; an empty or null result leaves whatever the marquee already
        // shows.
        if (result != null && result.getNews() != null && result.getNews().size() > 0) {
            List<String> mDatas = new ArrayList<>();
            for (TradeNewsResult res : result.getNews()) {
                mDatas.add(res.getTitle());
            }

            // Each call installs a new factory with the fresh titles and restarts flipping;
            // tapping a title here does nothing.
            SimpleMF marqueeFactory = new SimpleMF<String>(mContext);
            marqueeFactory.setData(mDatas);
            mMvTv.setMarqueeFactory(marqueeFactory);
            mMvTv.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
                @Override
                public void onItemClickListener(TextView mView, String mData, int mPosition) {

                }
            });
            mMvTv.startFlipping();
        }
    }

    /**
     * 行业快讯
     *
     * @param result
     */
    @Override
    public void setCollectionNewsFlash(TradeNewsFlashPagesResult result) {
        if (result != null && result.getNews() != null && result.getNews().size() > 0) {
            List<String> mDatas = new ArrayList<>();
            for (TradeNewsFlashResult res : result.getNews()) {
                mDatas.add(res.getTitle());
            }
            SimpleMF marqueeFactory = new SimpleMF<String>(mContext);
            marqueeFactory.setData(mDatas);
            mMvHykx.setMarqueeFactory(marqueeFactory);
            // Any flash title opens the same market page, whichever item was tapped.
            mMvHykx.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
                    @Override
                    public void onItemClickListener(TextView mView, String mData, int mPosition) {
                        ((HomeActivity)getActivity()).showInfoOut(Common.market_page);
                    }
                });
            mMvHykx.startFlipping();
        }
    }

    /**
     * 行情分析
     *
     * @param result
     */
    @Override
    public void setCollectionPigprices(TradePigPriceRecordsResult result) {
        if (result != null && result.getPigPrice() != null && result.getPigPrice().size() > 0) {
            // Only the first record is shown: product name, formatted creation time, advice price
            // and city. The price is concatenated to an empty string, so a price of 12.5 shows as
            // 12.5.
            TradePigPriceRecordResult res = result.getPigPrice().get(0);
            mTvType.setText(res.getProductName());
            mTvDate.setText(DoDate.getTime2(res.getGmtCreated()));
            mTvPrice.setText("" + res.getAdvicePrice());
            mTvAddress.setText(res.getCity());
        }
    }

    /**
     * 饲料案例
     *
     * @param rlt
     */
    @Override
    public void setFeedCases(FeedCaseListResult rlt) {
        if (rlt != null && rlt.getCaseList() != null && rlt.getCaseList().size() > 0) {
            // The list is cleared and refilled in place, so HomeImageAdapter still holds the same
            // object, then the adapter is notified; an empty or null result keeps the previous
            // cases.
            caseList.clear();
            caseList.addAll(rlt.getCaseList());
            mHomeImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid fields are used right after this call, so the base onCreateView must already
        // have inflated the layout and bound the @BindView fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHomeImageAdapter = new HomeImageAdapter(mContext, caseList);
        mHomeImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FeedCaseResult>() {
            @Override
            public void onItemClick(View view, int position, FeedCaseResult data) {
                ((HomeActivity)getActivity()).showInfoOut(Common.caseDetailPage+data.getId());
            }

            @Override
            public void onItemLongClick(View view, int position, FeedCaseResult data) {

            }
        });
        // Two columns, matching the page size of 2 that loadDataRefresh requests.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(gridLayoutManager);
        mRvData.setAdapter(mHomeImageAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 这里只在fragment可见时刷新数据
        if (getUserVisibleHint() && !isVisible) {
            loadData();
            changeLocation();
            loadDataRefresh();
        }
        isVisible = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
