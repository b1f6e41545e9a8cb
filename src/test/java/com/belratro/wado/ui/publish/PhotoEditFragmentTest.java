package com.belratro.wado.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belratro.wado.common.utils.EncodeUtils;
import com.belratro.wado.ui.BaseActivity$MainActivity;
import com.belratro.wado.common.Bus.data.item.RecommendItem;
import com.belratro.wado.ui.square.SquareFollowFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditFragmentTest extends PublishSteps {

    private List<String> followedFeed() {
        List<String> texts = new ArrayList<>();
        Object adapter = org.robolectric.util.ReflectionHelpers.getField(fragment(SquareFollowFragment.class), "adapter");
        for (RecommendItem item : org.robolectric.util.ReflectionHelpers.<List<RecommendItem>>getField(adapter, "mItems")) {
            texts.add(item.biu.getTopic().getText());
        }
        return texts;
    }


    @Test
    public void photoFromTheAlbumIsClippedPublishedAndShownInTheFollowedFeed() throws Exception {
        photoInAlbum("old.png", 400, 400);
        File wide = photoInAlbum("wide.png", 1000, 300);
        PreviewOverlayView overlay = openAlbum();
        assertTrue(device.waitFor(overlay::isAllLoaded, 3000));
        // the newest photo is chosen: the album lists the camera folder's photos
        assertEquals("所有图片", ((TextView) device.find("topbar_tv")).getText().toString());
        assertEquals(2, ((RecyclerView) device.find("next")).getAdapter().getItemCount());
        // 选中的照片画在屏幕上, 揭示背景在它下面
        View preview = device.find("camera_photo_btn");
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        Bitmap screen = BitmapFactory.decodeFile(device.shot("album").getPath());
        assertTrue(screen.getPixel(at[0] + preview.getWidth() / 2, at[1] + preview.getHeight() / 2) != Color.BLACK);

        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        device.type("publish_photo_content_edit", "海边的日落");
        device.click("publish_photo_share");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1, 5000));
        Map<String, Object> biu = backend.publish.published().get(0);
        assertEquals("海边的日落", biu.get("text"));
        // clipped to at most 2:1 (600x300 of the 1000x300 photo), uploaded through OSS
        String image = ((String) biu.get("imageUrl")).substring(backend.imageUrl().length());
        assertTrue(image, image.startsWith("U1/TOPIC_U1_") && image.endsWith("_600-300wh.webp"));
        assertTrue(backend.requests.contains("PUT /" + image));
        assertTrue(backend.images.get(image).length > 0);
        assertTrue(wide.exists());

        // the square shows the upload, then the new biu in the followed feed
        device.back();
        device.back();
        assertTrue(device.waitFor(() -> fragment(SquareFollowFragment.class) != null
                && followedFeed().contains("海边的日落"), 5000));
        device.shot("followed-feed");
    }


    @Test
    public void photoTakenWithTheCameraIsPublished() throws Exception {
        device.click("home_launch");
        device.click("holder_1");
        assertTrue(device.waitFor(() -> fragment(PhotoEditFragment.class) != null, 2000));
        device.waitMs(2000);
        device.click("photo_btn");
        device.waitMs(2000);
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        device.type("publish_photo_content_edit", "刚拍的");
        device.click("publish_photo_share");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1, 5000));
        String image = ((String) backend.publish.published().get(0).get("imageUrl")).substring(backend.imageUrl().length());
        assertTrue(backend.requests.contains("PUT /" + image));
    }

    @Test
    public void nothingChosenIsNotPublished() throws Exception {
        openAlbum();
        device.click("next_ripple");
        device.waitMs(1000);
        assertTrue(device.texts().contains("toast: 保存失败"));
        assertNull(fragment(PhotoPublishFragment.class));
        assertEquals(0, backend.requests.stream().filter(r -> r.startsWith("PUT /U") || r.equals("POST /topic")).count());
    }

    @Test
    public void gaggedUserSeesTheForbiddenScreenWithItsCountdown() throws Exception {
        backend.publish.gag(me, "发布广告", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
        device.click("home_launch");
        device.click("holder_2");
        device.waitMs(1000);
        assertTrue(device.waitFor(() -> fragment(com.belratro.wado.ui.launch.ForbiddenBiuFragment.class) != null, 2000));
        assertNull(fragment(PhotoEditFragment.class));
        String reason = ((TextView) device.find("forbidden_biu_gag_reason")).getText().toString();
        assertTrue(reason, reason.contains("发布广告"));
        String left = ((TextView) device.find("forbidden_biu_gag_left_time")).getText().toString();
        device.waitMs(2000);
        String later = ((TextView) device.find("forbidden_biu_gag_left_time")).getText().toString();
        assertTrue(left + " / " + later, !left.isEmpty() && !left.equals(later));
        device.shot("forbidden");
    }
}
