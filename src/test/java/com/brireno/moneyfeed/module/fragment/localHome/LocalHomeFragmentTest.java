/*
 * Exercises LocalHomeFragment hosted in HomeActivity against the stub API: banners, two news
 * lists, the pig price and the case list, plus the page address each tap opens. open() adds the
 * fragment and loops the main thread until all five parts are filled, counting a hidden banner
 * area as done so the empty-banner case also ends. Taps go through click(), and the opened address
 * is read from the url extra of the next started activity. One test swaps the stub's banner data
 * and puts it back in finally, so later tests see the usual answers.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.StubServerTest;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;
import com.brireno.moneyfeed.entity.responseE.UserVisitShopDtoResult;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.module.share.Common;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.DoDate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalHomeFragmentTest extends StubServerTest {

    private HomeActivity home;
    private LocalHomeFragment local;

    /** Hosts the screen in HomeActivity, whose methods it calls, and waits for its five answers. */
    private void open() throws Exception {
        // HomeActivity is built first as the host, and commitNow adds the fragment at once so its
        // view exists before the wait begins.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        local = new LocalHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        // The banner part accepts children or GONE, because an empty banner list hides the area
        // rather than filling it.
        waitFor(() -> text(R.id.tv_type).length() > 0 && cases().getAdapter().getItemCount() > 0
                && ((ViewGroup) view(R.id.mv_tv)).getChildCount() > 0 && ((ViewGroup) view(R.id.mv_hykx)).getChildCount() > 0
                && (banner().getChildCount() > 0 || banner().getVisibility() == View.GONE));
    }

    private View view(int id) {
        return local.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private RelativeLayout banner() {
        return (RelativeLayout) view(R.id.rl_banner1);
    }

    private RecyclerView cases() {
        return (RecyclerView) view(R.id.rv_data);
    }

    /**
     * Each call consumes the next started activity, so taps must be checked one at a time, in
     * order.
     */
    private String opened(View tapped) {
        click(tapped);
        return shadowOf(home).getNextStartedActivity().getStringExtra("url");
    }

    private View firstCase() {
        RecyclerView list = cases();
        // The list is measured 720 pixels wide with unbounded height and laid out by hand so the
        // adapter binds a first row; without this pass getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    @Test
    public void showsBannersNewsPriceAndCasesAndOpensTheirPages() throws Exception {
        open();
        assertEquals(View.VISIBLE, banner().getVisibility());
        ViewPager pager = (ViewPager) banner().getChildAt(0);
        // The second banner's jump address must equal what the stub's shared data holds for it.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(STUB.data().getAsJsonArray("banners").get(1).getAsJsonObject().get("jumpUrl").getAsString(),
                opened(pager.getChildAt(1)));

        ViewGroup news = (ViewGroup) view(R.id.mv_tv);
        assertEquals(2, news.getChildCount());
        assertEquals("生猪品种分析：外三元价格走强", ((TextView) news.getChildAt(0)).getText().toString());
        ViewGroup flashes = (ViewGroup) view(R.id.mv_hykx);
        assertEquals(4, flashes.getChildCount());
        // Index 3 is the last of the four flash items, and its tap leads to the market page.
        assertEquals(Common.market_page, opened(flashes.getChildAt(3)));

        assertEquals("外三元", text(R.id.tv_type));
        assertEquals(DoDate.getLocalDate(), text(R.id.tv_date));
        assertEquals("15.6", text(R.id.tv_price));
        assertEquals("成都市", text(R.id.tv_address));

        assertEquals(2, cases().getAdapter().getItemCount());
        // The case address is the detail page with the case id appended, 101 for the first case
        // when no shop is chosen.
        assertEquals(Common.caseDetailPage + 101, opened(firstCase()));

        // The two arrays pair by index and must stay the same length; tv_menu2 and tv_price both
        // lead to the price trend page.
        int[] ids = {R.id.iv_buy, R.id.iv_msg, R.id.tv_shop, R.id.tv_liao1, R.id.tv_menu0, R.id.tv_menu1, R.id.tv_menu2, R.id.tv_menu3, R.id.tv_menu4, R.id.tv_price};
        String[] pages = {Common.goods_page, Common.msg_page, Common.merchants_index_page, Common.shop_goodspage, Common.goods_page,
                Common.check_index_page, Common.offer_price_trend_page, Common.case_index_page, Common.sale_index_page, Common.offer_price_trend_page};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(pages[i], opened(view(ids[i])));
        }
    }

    @Test
    public void noBannersHidesTheBannerArea() throws Exception {
        // The stub's data lives for the whole run, so the banner list is swapped for an empty one
        // and restored in finally.
        JsonArray banners = STUB.data().remove("banners").getAsJsonArray();
        STUB.data().add("banners", new JsonArray());
        try {
            open();
            assertEquals(View.GONE, banner().getVisibility());
        } finally {
            STUB.data().add("banners", banners);
        }
    }

    @Test
    public void loggedInWithAShopShowsThatShopsCases() throws Exception {
        // With a token and a visit shop of id 11, cases come from that shop: the first case id
        // becomes 111 instead of 101.
        IAppState.Factory.build().setToken("tk");
        IAppState.Factory.build().setVisitShop(new Gson().fromJson("{\"shop\":{\"id\":11}}", UserVisitShopDtoResult.class));
        open();
        assertEquals(2, cases().getAdapter().getItemCount());
        assertEquals(Common.caseDetailPage + 111, opened(firstCase()));
    }

    @Test
    public void anEmptyAnswerKeepsWhatIsShown() throws Exception {
        open();
        // Empty or null answers fed straight to the setters must leave the earlier content in
        // place; idling the looper lets any posted update run before the checks.
        local.setCollectionPigprices(new Gson().fromJson("{\"pigPrice\":[]}", TradePigPriceRecordsResult.class));
        local.setFeedCases(null);
        local.setCollectionNews(null);
        local.setCollectionNewsFlash(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外三元", text(R.id.tv_type));
        assertEquals(2, cases().getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) view(R.id.mv_tv)).getChildCount());
        assertEquals(4, ((ViewGroup) view(R.id.mv_hykx)).getChildCount());
    }
}
