/*
 * Tests the address screens against the fake server. They cover adding through the form, which
 * rejects each missing field in turn with a toast, editing, switching the default, deleting, and
 * picking an address for an order confirmation. Screens are built with Robolectric controllers,
 * and starts recorded by a shadow are launched by hand through ShopTest.launch. Pausing and
 * resuming the list's controller is how the tests bring newly saved addresses into view. Server
 * state is read back with `addresses()`, which keeps only the items whose `userId` equals the
 * field set by a test.
 */
package com.brivatia.industry.shop;

import static com.brivatia.industry.shop.ShopTest.launch;
import static com.brivatia.industry.shop.ShopTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.AddAddressActivity;
import com.brivatia.industry.ui.activity.AddressManagementActivity;
import com.brivatia.industry.ui.activity.OrderConfirmActivity;
import com.brivatia.industry.widgets.morewindow.AddressPopup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Addresses: add (each field checked), edit, default, delete, and picking one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

    /**
     * Set by a test before `addresses()` is used; it stays 0 in the test that never reads
     * addresses back.
     */
    int userId;

    /**
     * Items are returned in server order, as the server's own JsonObjects rather than copies.
     */
    List<JsonObject> addresses() {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (server) {
            for (JsonElement element : server.list("shopAddresses")) {
                if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                    mine.add(element.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    /** Fills the add screen opened from the address list; the region comes from the region popup. */
    void add(AddressManagementActivity list, String receiver, String street, String phone) throws Exception {
        // The title bar's right button starts the add screen.
        list.getRightBt().performClick();
        AddAddressActivity add = launch(AddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        // Each send checks one more field, in order: receiver, region, street, phone. Every step
        // fills exactly the field the previous toast asked for.
        click(add, R.id.tv_send);
        assertEquals("请填写收货人姓名", toast());
        type(add, R.id.ed_receiver, receiver);
        click(add, R.id.tv_send);
        assertEquals("请选择省市区,县,乡镇等", toast());
        click(add, R.id.tv_address);
        // Confirming the region popup straight away saves whatever its pickers show when first
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right).performClick();
        click(add, R.id.tv_send);
        assertEquals("请填写街道,楼号", toast());
        type(add, R.id.ed_address, street);
        click(add, R.id.tv_send);
        assertEquals("请填写收货人手机号码", toast());
        type(add, R.id.ed_phone, phone);
        click(add, R.id.tv_send);
        // The screen finishes only after the save succeeds, and the success toast follows.
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
    }

    @Test
    public void addEditSetDefaultDeleteAndPickForAnOrder() throws Exception {
        login("13950000003");
        userId = user("13950000003").get("id").getAsInt();
        ActivityController<AddressManagementActivity> controller = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        AddressManagementActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // A user's first address is saved as the default, as the assertion below checks.
        add(list, "王工", "二号路2号", "13950000003");
        JsonObject first = addresses().get(0);
        // Region text is province + city + area, which the list shows ahead of the street.
        String region = first.get("province").getAsString() + first.get("city").getAsString() + first.get("area").getAsString();
        assertEquals(1, first.get("defaultAddress").getAsInt());
        add(list, "赵工", "三号路3号", "13950000004");
        // Pausing and resuming the list is what brings both new addresses into it here.
        controller.pause().resume();
        waitFor(() -> texts(rv, R.id.tv_name).equals("王工,赵工"));
        assertEquals(region + "二号路2号", texts(rv, R.id.tv_address).split(",")[0]);
        // The default address shows its label, and the other shows the button to make it the
        // default.
        assertEquals("默认地址,设为默认", texts(rv, R.id.tv_default));

        // edit the second one: the street changes, the region stays
        rv.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = launch(AddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("赵工", ((TextView) edit.findViewById(R.id.ed_receiver)).getText().toString());
        type(edit, R.id.ed_address, "四号路4号");
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("四号路4号", addresses().get(1).get("address").getAsString());
        // Only the street was changed, so the province saved on edit still equals the first
        // address's.
        assertEquals(first.get("province").getAsString(), addresses().get(1).get("province").getAsString());

        controller.pause().resume();
        waitFor(() -> texts(rv, R.id.tv_address).endsWith("四号路4号"));
        // Making the second address the default takes the flag from the first.
        rv.getChildAt(1).findViewById(R.id.tv_default).performClick();
        waitFor(() -> texts(rv, R.id.tv_default).equals("设为默认,默认地址"));
        // Deleting the default address leaves the other one, which the server then marks as
        // default.
        rv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> texts(rv, R.id.tv_name).equals("王工"));
        assertEquals(1, addresses().size());
        assertEquals(1, addresses().get(0).get("defaultAddress").getAsInt());

        // an order picks an address from the list: it becomes the default the order shows
        add(list, "钱工", "五号路5号", "13950000005");
        ActivityController<OrderConfirmActivity> order = Robolectric.buildActivity(OrderConfirmActivity.class).setup();
        waitFor(() -> ((TextView) order.get().findViewById(R.id.tv_name1)).getText().toString().equals("收货人 ： 王工"));
        click(order.get(), R.id.tv_Address);
        // The order's address tap starts the list for a result; that intent is used to build the
        // picking screen.
        Intent request = shadowOf(order.get()).getNextStartedActivityForResult().intent;
        ActivityController<AddressManagementActivity> pickController = Robolectric.buildActivity(AddressManagementActivity.class, request);
        // The calling activity is set before setup, so the screen already has a caller when it is
        // created.
        shadowOf(pickController.get()).setCallingActivity(new ComponentName(order.get(), OrderConfirmActivity.class));
        AddressManagementActivity pick = pickController.setup().get();
        RecyclerView pickRv = pick.findViewById(R.id.rv);
        waitFor(() -> texts(pickRv, R.id.tv_name).equals("王工,钱工"));
        // Tapping a row while picking finishes the list; idling runs the click's posted work
        // first.
        pickRv.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(pick::isFinishing);
        // On resume, the order shows the picked receiver.
        order.pause().resume();
        waitFor(() -> ((TextView) order.get().findViewById(R.id.tv_name1)).getText().toString().equals("收货人 ： 钱工"));
    }

    /** Turns a picker of the region popup as a swipe does: its listener hears the change. */
    static void turn(AddressPopup popup, int id, int value) {
        // NumberPicker.setValue does not notify its listener, so the popup's onValueChange is
        // called by hand with the old and new values.
        NumberPicker picker = popup.getContentView().findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        popup.onValueChange(picker, old, value);
    }

    @Test
    public void editingTheDefaultAddressKeepsItDefaultAndSavesTheRegionThePickersShow() throws Exception {
        login("13950000010");
        userId = user("13950000010").get("id").getAsInt();
        ActivityController<AddressManagementActivity> controller = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        AddressManagementActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        add(list, "孙工", "六号路6号", "13950000010");
        add(list, "周工", "七号路7号", "13950000011");
        controller.pause().resume();
        waitFor(() -> texts(rv, R.id.tv_name).equals("孙工,周工"));

        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = launch(AddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        // The default address opens with the default box checked.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_status)).isChecked());
        // 广东省, a later district of 广州市, then 深圳市: the pickers show its first district
        click(edit, R.id.tv_address);
        AddressPopup popup = (AddressPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        turn(popup, R.id.picker, 2);
        turn(popup, R.id.picker3, 2);
        turn(popup, R.id.picker2, 1);
        NumberPicker districts = popup.getContentView().findViewById(R.id.picker3);
        // The district shown is read through displayedValues at the picker's current index.
        assertEquals("南山区", districts.getDisplayedValues()[districts.getValue()]);
        popup.getContentView().findViewById(R.id.tv_right).performClick();
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        type(edit, R.id.ed_phone, "13950000012");
        click(edit, R.id.tv_send);
        waitFor(edit::isFinishing);
        JsonObject edited = addresses().get(0);
        assertEquals("13950000012", edited.get("phone").getAsString());
        assertEquals("南山区", edited.get("area").getAsString());
        // Saving the default address keeps its flag, and the second address stays non-default.
        assertEquals(1, edited.get("defaultAddress").getAsInt());
        assertEquals(0, addresses().get(1).get("defaultAddress").getAsInt());
    }

    @Test
    public void anAddressAddedAfterADeleteIsDeletedAloneByItsId() throws Exception {
        // This test never sets `userId` and checks only the screen, not `addresses()`.
        login("13950000007");
        ActivityController<AddressManagementActivity> controller = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        AddressManagementActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        add(list, "孙工", "六号路6号", "13950000007");
        add(list, "周工", "七号路7号", "13950000007");
        controller.pause().resume();
        waitFor(() -> texts(rv, R.id.tv_name).equals("孙工,周工"));
        // The first address is deleted, then a new one is added; deleting that new row must remove
        // it alone, leaving the earlier second address.
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> texts(rv, R.id.tv_name).equals("周工"));
        add(list, "吴工", "八号路8号", "13950000007");
        controller.pause().resume();
        waitFor(() -> texts(rv, R.id.tv_name).equals("周工,吴工"));
        rv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> texts(rv, R.id.tv_name).equals("周工"));

        // a save that cannot reach the server is reported, and the form stays
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = launch(AddAddressActivity.class, shadowOf(list).getNextStartedActivity());
        // Resetting first means a non-null toast after the send can only come from this failed
        // save.
        ShadowToast.reset();
        offline(() -> click(edit, R.id.tv_send));
        waitFor(() -> toast() != null);
        // After the failed save the form is still open.
        assertFalse(edit.isFinishing());
    }
}
