package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback with a type, text and a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MeTestBase {

    @Test
    public void sendsFeedbackWithTypeTextAndPictureAndRefusesItWithoutThem() throws Exception {
        login("13901000008");
        int count = server.list("feedbacks").size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.ed_desc, "下载的资料打不开");
        click(feedback, R.id.tv_send);
        assertEquals("请选择问题类型", toast());

        click(feedback, R.id.tv_problemType);
        pick(0);
        assertEquals("功能异常", text(feedback, R.id.tv_problemType));
        type(feedback, R.id.ed_desc, "");
        click(feedback, R.id.tv_send);
        assertEquals("问题描述不能为空", toast());
        assertEquals(count, server.list("feedbacks").size());

        type(feedback, R.id.ed_desc, "下载的资料打不开");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(feedback, R.id.addpic);
        pickPicture(feedback, "screen-13901000008.png");
        waitForUpload(feedback);
        click(feedback, R.id.tv_send);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject sent = server.list("feedbacks").get(count).getAsJsonObject();
        assertEquals("下载的资料打不开", sent.get("desc").getAsString());
        assertEquals(1, sent.get("problemType").getAsInt());
        assertTrue(sent.get("images").getAsString().endsWith(".jpg"));
    }
}
