package com.brivatia.industry.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.ui.activity.VideoTypeActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTypeActivityTest extends VideoTest {

    @Test
    public void aSubTypeOpensItsCoursesInThePlayer() throws Exception {
        user("13940000001", 0);
        VideoTypeActivity activity = open(VideoTypeActivity.class, new Intent());
        RecyclerView types = rows(activity, R.id.rc_VideoTyp, 2);
        RecyclerView subTypes = rows(activity, R.id.rc_VideoTypitem, 2);
        assertEquals("精益入门", text(subTypes.getChildAt(0), R.id.title));
        assertEquals("2讲", text(subTypes.getChildAt(0), R.id.num));

        types.getChildAt(1).performClick();
        idle();
        rows(subTypes, 2);
        assertEquals("设备管理", text(subTypes.getChildAt(0), R.id.title));
        assertEquals("赵强", text(subTypes.getChildAt(0), R.id.content));

        subTypes.getChildAt(1).performClick();
        idle();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStudyFreeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("Id", 0));
        ArrayList<VideoBean.DataBean> playlist = opened.getParcelableArrayListExtra("mDatas");
        assertEquals("标准化作业", playlist.get(0).getTitle());

        VideoStudyFreeActivity player = open(VideoStudyFreeActivity.class, opened);
        waitFor(() -> "标准化作业".equals(text(player.getWindow().getDecorView(), R.id.vtitle)));
    }
}
