/*
 * Tests the shop: the home grid and its sorts, the category screen, the goods list, keyword search
 * with history, and the goods screen. Two static helpers are also used by AddressTest. `launch`
 * builds and sets up an activity from any intent by forcing its class. `texts` lays a list out at
 * a fixed size and joins one view's text from each attached row with commas, so whole screens
 * compare as one string. Each sort button toggles direction on repeated taps, and the tests wait
 * for the order the server's reply produces.
 */
package com.brivatia.industry.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.ui.activity.FicationActivity;
import com.brivatia.industry.ui.activity.HomeShopActivity;
import com.brivatia.industry.ui.activity.HomeShopSearchActivity;
import com.brivatia.industry.ui.activity.ShopDetailsActivity;
import com.brivatia.industry.ui.activity.ShopSearchActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The shop's goods: home, categories, search, sort, the goods screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass changes the passed intent itself, so a recorded intent and a bare `new
        // Intent()` both target `type`; setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The texts of one view in each row of the list, laid out as on a screen. */
    static String texts(RecyclerView rv, int id) {
        // A 480 by 4000 exact size lays out enough rows for these short lists. Only attached
        // children are read, so a row beyond that height would be left out, and a row without a
        // TextView under `id` throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
        }
        return texts.toString();
    }

    static void clickRow(RecyclerView rv, int position) {
        // The layout pass ensures child `position` exists before it is tapped.
        texts(rv, R.id.tv_name);
        rv.getChildAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void shopHomeSortsTogglesAndOpensGoods() throws Exception {
        HomeShopActivity home = launch(HomeShopActivity.class, new Intent());
        RecyclerView rv = home.findViewById(R.id.rv);
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益生产实践,精益思想,纪念徽章,纪念马克杯"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals("精益书刊", ((TextView) home.findViewById(R.id.name1)).getText().toString());

        // The first price tap sorts cheap to dear, and the second reverses it.
        click(home, R.id.ll_comUp2);
        waitFor(() -> texts(rv, R.id.tv_name).equals("纪念徽章,纪念马克杯,精益生产实践,精益思想"));
        click(home, R.id.ll_comUp2);
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益思想,精益生产实践,纪念马克杯,纪念徽章"));

        click(home, R.id.com_across);
        // After the switch to list rows, the first row shows its stock line.
        assertEquals("库存 : 15", texts(rv, R.id.tv_sku).split(",")[0]);

        clickRow(rv, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        ShopDetailsActivity details = launch(ShopDetailsActivity.class, next);
        TextView price = details.findViewById(R.id.tvPrice);
        waitFor(() -> price.getText().length() > 0);
        // Row 0 after the descending price sort is the goods item that costs both points and
        // money, and its screen shows both.
        assertEquals("50积分 +￥19.90", price.getText().toString());
        assertEquals("精益思想", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void cellsBoundToOtherGoodsShowOnlyTheirOwnPrice() throws Exception {
        // the home grid by price: money-only 纪念徽章 first, 精益思想 (points + money) last
        HomeShopActivity home = launch(HomeShopActivity.class, new Intent());
        RecyclerView homeRv = home.findViewById(R.id.rv);
        waitFor(() -> texts(homeRv, R.id.tv_name).equals("精益生产实践,精益思想,纪念徽章,纪念马克杯"));
        click(home, R.id.ll_comUp2);
        waitFor(() -> texts(homeRv, R.id.tv_name).equals("纪念徽章,纪念马克杯,精益生产实践,精益思想"));
        // Four cells and three commas: only the last cell shows a money text, and the money-only
        // first cell does not show the points view.
        assertEquals(",,,+19.90RMB", texts(homeRv, R.id.tvmoney));
        assertNotEquals(View.VISIBLE, homeRv.getChildAt(0).findViewById(R.id.tv_integral1).getVisibility());

        // the goods screen, by id high to low
        HomeShopSearchActivity goods = launch(HomeShopSearchActivity.class, new Intent());
        RecyclerView rv = goods.findViewById(R.id.rv);
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益生产实践,精益思想,纪念徽章,纪念马克杯"));
        click(goods, R.id.ll_comUp);
        waitFor(() -> texts(rv, R.id.tv_name).equals("纪念马克杯,纪念徽章,精益思想,精益生产实践"));
        // By id high to low, the points-and-money item sits third, so only that position shows
        // money.
        assertEquals(",,+19.90RMB,", texts(rv, R.id.tvmoney));
        // the same in list rows, sorted back
        click(goods, R.id.com_across);
        // Switching to list rows keeps the same money texts at the same positions.
        assertEquals(",,+19.90RMB,", texts(rv, R.id.tvmoney));
        click(goods, R.id.ll_comUp);
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益生产实践,精益思想,纪念徽章,纪念马克杯"));
        assertEquals(",+19.90RMB,,", texts(rv, R.id.tvmoney));

        // an answer without a goods list shows the empty picture
        goods.OnSuccess(new Gson().fromJson("{code:200,msg:'成功'}", GoodsBaen.class));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.nocontent).getVisibility());
    }

    @Test
    public void categoriesOpenTheirGoods() throws Exception {
        HomeShopActivity home = launch(HomeShopActivity.class, new Intent());
        // `rl4` opens the category screen; the left list holds the top categories, and the right
        // list the first one's subcategories.
        click(home, R.id.rl4);
        FicationActivity fication = launch(FicationActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView left = fication.findViewById(R.id.recy_fication);
        RecyclerView right = fication.findViewById(R.id.recy_goodstypes);
        waitFor(() -> texts(left, R.id.tv_name).equals("书刊工具,纪念礼品"));
        assertEquals("精益书刊,辅材工具", texts(right, R.id.tv_name));

        clickRow(left, 1);
        // Tapping the second top category replaces the right list with its single subcategory.
        assertEquals("纪念礼品", texts(right, R.id.tv_name));
        clickRow(right, 0);
        Intent next = shadowOf(fication).getNextStartedActivity();
        // The subcategory's `type` extra, 15, decides which goods the goods screen loads.
        assertEquals(15, next.getIntExtra("type", 0));
        HomeShopSearchActivity goods = launch(HomeShopSearchActivity.class, next);
        RecyclerView rv = goods.findViewById(R.id.rv);
        waitFor(() -> texts(rv, R.id.tv_name).equals("纪念徽章,纪念马克杯"));

        // a category without goods shows the empty picture
        HomeShopSearchActivity empty = launch(HomeShopSearchActivity.class, new Intent().putExtra("type", 14));
        waitFor(() -> empty.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchByKeywordKeepsHistoryAndSorts() throws Exception {
        HomeShopSearchActivity goods = launch(HomeShopSearchActivity.class, new Intent());
        RecyclerView rv = goods.findViewById(R.id.rv);
        // All four goods load before any keyword is given.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);

        click(goods, R.id.base_search);
        ShadowActivity.IntentForResult request = shadowOf(goods).getNextStartedActivityForResult();
        // The search screen is started for a result with request code 100; the shadow records it
        // without launching it.
        assertEquals(100, request.requestCode);
        ShopSearchActivity search = launch(ShopSearchActivity.class, request.intent);
        ((TextView) search.findViewById(R.id.ed_search)).setText("精益");
        click(search, R.id.tv_search);
        assertEquals(200, shadowOf(search).getResultCode());
        // The search's result is delivered by hand, as the system would on return.
        shadowOf(goods).receiveResult(request.intent, 200, shadowOf(search).getResultIntent());
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益生产实践,精益思想"));
        assertEquals("精益", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());

        // by sales, high to low, within the keyword
        click(goods, R.id.ll_comUp1);
        // the first sort's answer (low to high: the same order) must not arrive after the second's
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        click(goods, R.id.ll_comUp1);
        waitFor(() -> texts(rv, R.id.tv_name).equals("精益思想,精益生产实践"));

        // the keyword is in the history; an empty keyword leaves the results as they are
        ShopSearchActivity again = launch(ShopSearchActivity.class, new Intent());
        // The history list starts with the keyword just searched.
        assertTrue(texts(again.findViewById(R.id.rv_history), R.id.tv_name).startsWith("精益"));
        // An empty search still returns a result, which the goods screen receives without changing
        // its list.
        click(again, R.id.tv_search);
        shadowOf(goods).receiveResult(request.intent, 200, shadowOf(again).getResultIntent());
        // Idling runs any work the result posted before the unchanged order is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("精益思想,精益生产实践", texts(rv, R.id.tv_name));
    }
}
