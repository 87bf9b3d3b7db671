/*
 * Robolectric tests of the points shop: exchanging goods, paying by WeChat or Alipay, moving
 * orders between states and listing exchange records. Each test seeds a user with userWith and, if
 * needed, ready-made orders with order(). It then drives the screens from goods details to the
 * confirmation screen, its dialog, the payment popup and the order list tabs, using confirm,
 * confirmDialog, choosePay and orderList. Asynchronous answers are awaited with waitFor, and
 * results are checked on screen and in the shared server data through points() and orders(). Every
 * write to server data here happens inside synchronized (server).
 */
package com.brivatia.industry.shop;

import static com.brivatia.industry.shop.ShopTest.launch;
import static com.brivatia.industry.shop.ShopTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AppDataBean;
import com.brivatia.industry.bean.GoodBean;
import com.brivatia.industry.bean.SaveOrderData;
import com.brivatia.industry.model.implement.ShopInfoView;
import com.brivatia.industry.ui.activity.ExchangeActivity;
import com.brivatia.industry.ui.activity.HomeShopActivity;
import com.brivatia.industry.ui.activity.MyintegralActivity;
import com.brivatia.industry.ui.activity.OrderConfirmActivity;
import com.brivatia.industry.ui.activity.OrderDetailsActivity;
import com.brivatia.industry.ui.activity.OrderListActivity;
import com.brivatia.industry.ui.activity.ShopDetailsActivity;
import com.brivatia.industry.widgets.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Orders: exchanging goods for points, WeChat/Alipay staying unpaid, order states, exchange records. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {

    /**
     * The logged-in user's record as held in the server data. The tests rely on it being the live
     * record: setting "points" on it changes the balance the app reads next.
     */
    JsonObject user;

    /** Logs in, sets the user's points and gives the user a default address (as the address screens would). */
    void userWith(String phone, int points) throws Exception {
        login(phone);
        user = user(phone);
        synchronized (server) {
            user.addProperty("points", points);
            // Gson's parser accepts this lenient form with unquoted keys and single quotes.
            // defaultAddress 1 makes it the address the confirmation screen shows.
            JsonObject address = JsonParser.parseString("{name:'李工',province:'北京市',city:'北京市',area:'东城区',"
                    + "address:'一号路1号',defaultAddress:1}").getAsJsonObject();
            // Ids come from the list size plus one, so the first address gets id 1; they stay
            // unique only while no entry is removed.
            address.addProperty("id", server.list("shopAddresses").size() + 1);
            // Links the address to this user, so it is offered as this user's own default address.
            address.addProperty("userId", user.get("id").getAsInt());
            address.addProperty("phone", phone);
            server.list("shopAddresses").add(address);
        }
    }

    /**
     * Reads the balance from the live user record under the lock, so assertions see what the
     * server actually charged.
     */
    int points() {
        synchronized (server) {
            return user.get("points").getAsInt();
        }
    }

    List<JsonObject> orders() {
        // Keeps only orders whose userId matches the current user, in the order they appear in the
        // server list, so get(0) is this user's first order.
        List<JsonObject> mine = new ArrayList<>();
        synchronized (server) {
            for (JsonElement element : server.list("shopOrders")) {
                if (element.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                    mine.add(element.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    /** The goods screen's exchange button opens the order confirmation, which shows the points and the default address. */
    OrderConfirmActivity confirm(int goodsId) throws Exception {
        ShopDetailsActivity details = launch(ShopDetailsActivity.class, new Intent().putExtra("id", goodsId));
        // The price is filled in only once the goods have loaded, so the exchange tap below acts
        // on loaded goods.
        waitFor(() -> ((TextView) details.findViewById(R.id.tvPrice)).getText().length() > 0);
        click(details, R.id.tv_send);
        // Robolectric records the started intent but does not start it, so the intent is launched
        // here as the real confirmation screen.
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, shadowOf(details).getNextStartedActivity());
        // Both the points and the address must be shown before any test reads them or taps send.
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_point)).getText().length() > 0
                && ((TextView) confirm.findViewById(R.id.tv_address)).getText().length() > 0);
        return confirm;
    }

    /**
     * Presses OK on the most recent AlertDialog, then runs the main looper so the work posted by
     * that click happens before the caller continues.
     */
    static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the option with this view id in the latest popup window, such as the WeChat or Alipay
     * entry, and then drains the main looper.
     */
    static void choosePay(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the order tab or screen whose fragment asks for this status. */
    static RecyclerView orderList(FragmentActivity activity, int status) {
        // Assumes every fragment in the activity has arguments; the first fragment whose "status"
        // argument matches is taken.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("status") == status) {
                return fragment.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no tab for status " + status);
    }

    @Test
    public void exchangeForPointsTakesThePointsAndRefusesAShortBalance() throws Exception {
        userWith("13950000001", 150);
        OrderConfirmActivity confirm = confirm(1);
        // 150 points are shown, and the address joins province, city, area and street with no
        // separators.
        assertEquals("150", ((TextView) confirm.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("北京市北京市东城区一号路1号", ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString());
        click(confirm, R.id.tv_send);
        confirmDialog();
        waitFor(confirm::isFinishing);
        assertEquals("支付成功", toast());
        // Goods 1 costs 100 points: 150 - 100 = 50. Status 2 is the state the list shows as "待发货".
        assertEquals(50, points());
        assertEquals(2, orders().get(0).get("status").getAsInt());

        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The list is opened with status extra 1, and its fragment for order status 2 holds the
        // new order, so the extra and the order status are different codes.
        assertEquals(1, next.getIntExtra("status", -1));
        OrderListActivity list = launch(OrderListActivity.class, next);
        RecyclerView toShip = orderList(list, 2);
        waitFor(() -> texts(toShip, R.id.tv_name).equals("精益生产实践"));
        assertEquals("待发货", texts(toShip, R.id.tv_status));
        assertEquals("100积分", texts(toShip, R.id.tv_mode));

        // 50 points left: the screen refuses and opens the points screen
        OrderConfirmActivity again = confirm(1);
        click(again, R.id.tv_send);
        assertEquals("积分不够", toast());
        assertEquals(MyintegralActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the balance falls after the screen read it: the server refuses with its message
        synchronized (server) {
            user.addProperty("points", 200);
        }
        OrderConfirmActivity late = confirm(1);
        synchronized (server) {
            user.addProperty("points", 20);
        }
        click(late, R.id.tv_send);
        confirmDialog();
        waitFor(() -> "积分不足".equals(toast()));
        // After the refusal the screen stays open, the 20 points are untouched and no second order
        // exists.
        assertFalse(late.isFinishing());
        assertEquals(20, points());
        assertEquals(1, orders().size());
    }

    @Test
    public void aPointsOnlyGoodsFreeOfPostageAboveAnAmountIsExchanged() throws Exception {
        userWith("13950000013", 400);
        // The goods are built from a response-shaped JSON and passed as the "bean" extra, so the
        // details screen is skipped. Mode 1 with 300 points and freeAdmission 99 are the tested
        // fields.
        GoodBean goods = new Gson().fromJson("{code:200,data:{id:4,name:'纪念马克杯',price:'49.00',mode:1,integral:300,"
                + "money:'0',freeAdmission:99,postage:0}}", GoodBean.class);
        OrderConfirmActivity confirm = launch(OrderConfirmActivity.class, new Intent().putExtra("bean", goods));
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_point)).getText().length() > 0
                && ((TextView) confirm.findViewById(R.id.tv_address)).getText().length() > 0);
        // freeAdmission 99 is shown as 99.0, which is how a float value prints.
        assertEquals("其他满99.0包邮", ((TextView) confirm.findViewById(R.id.tv_freeAdmission)).getText().toString());
        click(confirm, R.id.tv_send);
        confirmDialog();
        waitFor(confirm::isFinishing);
        // 400 - 300 = 100 points left, and the order goes straight to status 2.
        assertEquals(100, points());
        assertEquals(2, orders().get(0).get("status").getAsInt());
    }

    @Test
    public void anOrderThatFailsToBeSentIsReportedAsFailed() throws Exception {
        userWith("13950000014", 200);
        OrderConfirmActivity confirm = confirm(1);
        // the session ends before the order is sent: the server refuses it (HTTP 401)
        SPUtils.getInstance("share_data").remove("token");
        String[] failed = {null};
        // A direct saveOrder call with empty data first proves the server now rejects orders: the
        // wait holds until onFailed has delivered a message.
        new ShopInfoView().saveOrder(new OnBaseCallback<AppDataBean>() {
            @Override
            public void onSuccess(AppDataBean data) {
            }

            @Override
            public void onFailed(String msg) {
                failed[0] = msg;
            }
        }, new SaveOrderData());
        waitFor(() -> failed[0] != null);

        click(confirm, R.id.tv_send);
        confirmDialog();
        waitFor(() -> toast() != null);
        // The screen only shows a toast: it stays open, the 200 points remain and no order is
        // stored.
        assertFalse(confirm.isFinishing());
        assertEquals(200, points());
        assertEquals(0, orders().size());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        userWith("13950000002", 500);
        OrderConfirmActivity confirm = confirm(2);
        click(confirm, R.id.tv_send);
        confirmDialog();
        choosePay(R.id.tv_weixin);
        // Choosing WeChat creates the order. Its status stays 1 (unpaid) because no app completes
        // the payment.
        waitFor(() -> orders().size() == 1);
        // Drains the work posted after the order was created, so the checks below see the screen's
        // final state.
        shadowOf(Looper.getMainLooper()).idle();
        // no WeChat app answers: the order waits for payment and the screen stays
        assertEquals(1, orders().get(0).get("status").getAsInt());
        assertFalse(confirm.isFinishing());

        click(confirm, R.id.tv_send);
        confirmDialog();
        choosePay(R.id.tv_pay);
        // Alipay ends with a toast starting "Payment failed", and then the order list is opened on
        // tab extra 0.
        waitFor(() -> toast() != null && toast().startsWith("Payment failed"));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("status", -1));
        assertEquals(2, orders().size());
        assertEquals(1, orders().get(1).get("status").getAsInt());
        // Both orders remain unpaid and no points are taken for either.
        assertEquals(500, points());

        // paying again from the unpaid tab also ends unpaid
        OrderListActivity list = launch(OrderListActivity.class, next);
        RecyclerView toPay = orderList(list, 1);
        waitFor(() -> texts(toPay, R.id.tv_status).equals("待付款,待付款"));
        // the list's own answer is awaited, not the confirmation screen's
        ShadowToast.reset();
        toPay.getChildAt(0).findViewById(R.id.payment).performClick();
        choosePay(R.id.tv_pay);
        waitFor(() -> toast() != null && toast().startsWith("Payment failed") && orders().get(1).get("status").getAsInt() == 1);
        assertEquals(500, points());
    }

    /** An order in the given state, as the shop's back office leaves it (5: shipped). */
    void order(String name, int status) {
        synchronized (server) {
            int id = server.list("shopOrders").size() + 1;
            JsonObject order = JsonParser.parseString("{price:'59.00',mode:1,integral:100,addressName:'李工',"
                    + "address:'北京市一号路1号'}").getAsJsonObject();
            order.addProperty("id", id);
            order.addProperty("userId", user.get("id").getAsInt());
            order.addProperty("orderNo", "SO" + id);
            order.addProperty("name", name);
            order.addProperty("status", status);
            server.list("shopOrders").add(order);
        }
    }

    @Test
    public void ordersByStatusCancelReceiveTrackAndDetails() throws Exception {
        userWith("13950000005", 0);
        // Status 1 (unpaid) and status 5 (shipped) seed the tabs tested below.
        order("精益生产实践", 1);
        order("纪念马克杯", 5);

        OrderListActivity toPayTab = launch(OrderListActivity.class, new Intent().putExtra("status", 0));
        RecyclerView toPay = orderList(toPayTab, 1);
        waitFor(() -> texts(toPay, R.id.tv_name).equals("精益生产实践"));
        // Cancelling after the dialog sets the order to status 0, and the unpaid tab then shows
        // its empty view.
        toPay.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        confirmDialog();
        waitFor(() -> toPayTab.findViewById(R.id.nocontent).isShown());
        assertEquals(0, orders().get(0).get("status").getAsInt());

        // Tab extra 2 holds the fragment for order status 5, which is shown as "待收货".
        OrderListActivity shippedTab = launch(OrderListActivity.class, new Intent().putExtra("status", 2));
        RecyclerView shipped = orderList(shippedTab, 5);
        waitFor(() -> texts(shipped, R.id.tv_status).equals("待收货"));
        // The tracking button opens the web screen with the title "查看物流". Confirming receipt then
        // moves the order to status 3 and out of the shipped list.
        shipped.getChildAt(0).findViewById(R.id.logistics).performClick();
        Intent web = shadowOf(shippedTab).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("查看物流", web.getStringExtra("title"));
        shipped.getChildAt(0).findViewById(R.id.Receiving).performClick();
        confirmDialog();
        waitFor(() -> orders().get(1).get("status").getAsInt() == 3);
        waitFor(() -> texts(shipped, R.id.tv_name).isEmpty());

        // Tab extra 4 holds the fragment with status -1, which lists every order. The second order
        // comes first: completed, then cancelled.
        OrderListActivity all = launch(OrderListActivity.class, new Intent().putExtra("status", 4));
        RecyclerView allRv = orderList(all, -1);
        waitFor(() -> texts(allRv, R.id.tv_status).equals("已完成,已取消"));
        allRv.getChildAt(0).performClick();
        // Tapping a row starts the details screen, which loads the order and shows its status,
        // name and stored address.
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, shadowOf(all).getNextStartedActivity());
        TextView status = details.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals("已完成", status.getText().toString());
        assertEquals("纪念马克杯", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("北京市一号路1号", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aRowReusedForAnOrderInAnotherStateShowsOnlyItsButtons() throws Exception {
        userWith("13950000015", 0);
        order("精益生产实践", 1);
        OrderListActivity all = launch(OrderListActivity.class, new Intent().putExtra("status", 4));
        RecyclerView allRv = orderList(all, -1);
        // Only one order exists, so the first row is reused when it changes from unpaid to
        // cancelled.
        waitFor(() -> texts(allRv, R.id.tv_status).equals("待付款"));
        allRv.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        confirmDialog();
        waitFor(() -> texts(allRv, R.id.tv_status).equals("已取消"));
        View row = allRv.getChildAt(0);
        // After the change the reused row must show only the cancelled state's button and hide the
        // unpaid ones.
        assertEquals(View.VISIBLE, row.findViewById(R.id.See).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.payment).getVisibility());
    }

    @Test
    public void exchangeRecordsListMyOrders() throws Exception {
        userWith("13950000006", 0);
        order("精益思想", 2);
        order("纪念徽章", 0);
        HomeShopActivity home = launch(HomeShopActivity.class, new Intent());
        // The shop home's right button opens the exchange records, whose list fragment uses status
        // -1.
        home.getRightBt().performClick();
        ExchangeActivity records = launch(ExchangeActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rv = orderList(records, -1);
        // The records show the later order first, with its status text on the same row.
        waitFor(() -> texts(rv, R.id.tv_name).equals("纪念徽章,精益思想"));
        assertEquals("已取消,待发货", texts(rv, R.id.tv_status));
    }
}
