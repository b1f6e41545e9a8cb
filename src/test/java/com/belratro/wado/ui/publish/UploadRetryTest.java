package com.belratro.wado.ui.publish;

import android.view.View;
import android.widget.TextView;

import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.ui.square.SquareFollowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The square's followed tab lists the uploads under way; a failed one is retried or cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class UploadRetryTest extends PublishSteps {

    private boolean shown(String idName) {
        View view = device.find(idName);
        return view.isShown();
    }

    private List<String> followedFeed() {
        List<String> texts = new ArrayList<>();
        Object adapter = ReflectionHelpers.getField(fragment(SquareFollowFragment.class), "adapter");
        for (RecommendItem item : ReflectionHelpers.<List<RecommendItem>>getField(adapter, "mItems")) {
            texts.add(item.biu.getTopic().getText());
        }
        return texts;
    }

    /** Publishes the words while the service is busy once; back on the square the failed upload shows. */
    private void publishWhileBusy(String words) throws Exception {
        int before = backend.publish.published().size();
        backend.publish.failNext = 1;
        photoInAlbum("lake.png", 400, 400);
        assertTrue(device.waitFor(openAlbum()::isAllLoaded, 3000));
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        device.type("publish_photo_content_edit", words);
        device.click("publish_photo_share");
        device.back();
        device.back();
        assertTrue(device.waitFor(() -> fragment(SquareFollowFragment.class) != null
                && backend.publish.failNext == 0 && shown("launch_topic_jobs_retry"), 5000));
        assertEquals("发布失败", ((TextView) device.find("launch_topic_jobs_tip")).getText().toString());
        assertTrue(shown("launch_topic_jobs_cancel") && shown("launch_topic_jobs_image"));
        assertEquals(before, backend.publish.published().size());
        device.shot("upload-failed");
    }

    @Test
    public void failedUploadRetriedIsPublishedAndCancelledIsDropped() throws Exception {
        publishWhileBusy("雨后的湖面");
        device.click("launch_topic_jobs_retry");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1
                && followedFeed().contains("雨后的湖面") && !shown("topic_jobs_progress_layout"), 8000));
        assertEquals("雨后的湖面", backend.publish.published().get(0).get("text"));

        Thread.sleep(30000); // the app takes the next biu only 30 s after the last (by the phone's clock)
        publishWhileBusy("湖边的晚霞");
        device.click("launch_topic_jobs_cancel");
        device.waitMs(3000);
        assertTrue(!shown("topic_jobs_progress_layout"));
        assertEquals(1, backend.publish.published().size());
        assertTrue(!followedFeed().contains("湖边的晚霞"));
    }
}
