/*
 * Covers signing up for a paid event and the two payment screens. The sign-up form is submitted
 * repeatedly to check its rules in order: name, phone, company, then position. The pay-choice
 * dialog turns the chosen option into a PayActivity intent, and paying there ends in the failure
 * branch, leaving both the sign-up and the order unpaid on the server. A closed event starts
 * nothing, and buying points leaves the balance unchanged.
 */
package com.brivatia.industry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.brivatia.industry.ui.activity.ActiveJoinActivity;
import com.brivatia.industry.ui.activity.ChargeActivity;
import com.brivatia.industry.ui.activity.PayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpAndPayTest extends Screens {

    /**
     * idle() lets the click's main-thread work finish before the latest toast is read, so each
     * call returns the message that submission produced.
     */
    private String commit(ActiveJoinActivity form) {
        form.findViewById(R.id.commit).performClick();
        idle();
        return toast();
    }

    /** Picks a way to pay in the pay_choose dialog and returns the PayActivity intent. */
    private static Intent choose(android.app.Activity screen, int option) {
        // Relies on the pay-choice dialog being the most recently shown dialog; the option is
        // ticked before the charge button reads it.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(option).performClick();
        choose.findViewById(R.id.charge).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Pays and waits for the app's failure branch. */
    private PayActivity payUnpaid(Intent intent) throws Exception {
        PayActivity pay = open(PayActivity.class, intent);
        pay.findViewById(R.id.pay).performClick();
        // The amount label gains the unpaid suffix once the app has taken its failure path, so
        // waiting on it orders the toast check after it.
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.amount).endsWith("未支付"));
        assertEquals("支付失败", toast());
        return pay;
    }

    private static JsonObject last(JsonArray list) {
        // Returns the newest record; an empty list makes get(-1) throw.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void signUpIsCheckedThenEndsUnpaid() throws Exception {
        login("13920000003");
        ActiveDelActivityNew detail = open(ActiveDelActivityNew.class, new Intent().putExtra("aId", 1));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.fee).equals("¥99"));
        detail.findViewById(R.id.signup).performClick();
        ActiveJoinActivity form = open(ActiveJoinActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("¥99", text(form.getWindow().getDecorView(), R.id.fee));

        // Submitting an empty form fails on the name first, showing the order in which the fields
        // are checked.
        assertEquals("请输入姓名", commit(form));
        type(form, R.id.name, "钱七");
        // A seven-digit number fills the phone field but fails the format check, so the error
        // moves on to the number rather than to company.
        type(form, R.id.phone, "1392000");
        assertEquals("请输入正确的手机号码", commit(form));
        type(form, R.id.phone, "13920000003");
        assertEquals("请输入所在公司", commit(form));
        type(form, R.id.company, "华南电气");
        assertEquals("请输入担任职位", commit(form));
        type(form, R.id.position, "采购");
        // With every field valid, the submit opens the pay-choice dialog instead of a toast error.
        commit(form);

        // Option cb2 gives type 2 and platform 0 for event 1.
        Intent intent = choose(form, R.id.cb2);
        assertEquals(1, intent.getIntExtra("activityId", 0));
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(0, intent.getIntExtra("platform", -1));
        payUnpaid(intent);

        JsonObject signup = last(server.list("activitySignups"));
        assertEquals("13920000003", signup.get("phone").getAsString());
        assertEquals("华南电气", signup.get("company").getAsString());
        assertFalse(signup.get("paid").getAsBoolean());
        // Both the sign-up record and the pay order stay unpaid after the failed payment.
        assertFalse(last(server.list("payOrders")).get("paid").getAsBoolean());
    }

    @Test
    public void aClosedActivityCannotBeJoined() throws Exception {
        login("13920000003");
        ActiveDelActivityNew detail = open(ActiveDelActivityNew.class, new Intent().putExtra("aId", 2));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.signup).equals("报名已截止"));
        detail.findViewById(R.id.signup).performClick();
        // The closed event's button shows the deadline text, and tapping it starts no activity, so
        // the next started intent is null.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void buyingPointsEndsUnpaidAndLeavesTheBalance() throws Exception {
        login("13920000004");
        JsonObject user = user("13920000004");
        // Starts from 5 points so the final check proves a failed purchase adds none.
        user.addProperty("points", 5);

        ChargeActivity charge = open(ChargeActivity.class, new Intent());
        charge.findViewById(R.id.rb5).performClick();
        // Tapping rb5 leaves group rg1 with no checked button (-1), so only rb5's choice remains.
        assertEquals(-1, ((android.widget.RadioGroup) charge.findViewById(R.id.rg1)).getCheckedRadioButtonId());
        charge.findViewById(R.id.charge).performClick();
        idle();
        Intent intent = choose(charge, R.id.cb1);
        // The amount travels as the String "198"; option cb1 gives platform 1 and type 1.
        assertEquals("198", intent.getStringExtra("amount"));
        assertEquals(1, intent.getIntExtra("platform", 0));
        assertEquals(1, intent.getIntExtra("type", 0));

        payUnpaid(intent);
        JsonObject order = last(server.list("payOrders"));
        // The stored order's payType is 0 even though the intent carried platform 1.
        assertEquals(0, order.get("payType").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(5, user.get("points").getAsInt());
    }
}
