package com.belratro.wado.ui.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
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
public class StickerChoiceDialogTest extends PublishSteps {

    /** Where the preview's first sticker stands (its middle). */
    private static float[] stickerAt(PreviewOverlayView overlay) {
        Object sticker = org.robolectric.util.ReflectionHelpers.<List<?>>getField(
                org.robolectric.util.ReflectionHelpers.getField(overlay, "stickerOverlay"), "stickers").get(0);
        android.graphics.RectF bounds = org.robolectric.util.ReflectionHelpers.getField(sticker, "bounds");
        float[] centre = {bounds.centerX(), bounds.centerY()};
        org.robolectric.util.ReflectionHelpers.<android.graphics.Matrix>getField(sticker, "matrix").mapPoints(centre);
        return centre;
    }

    /** A finger put down at the point, moved through the steps (dx, dy from it) and lifted. */
    private void touch(View view, float x, float y, float... steps) throws Exception {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < steps.length; i += 2) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * i + 20,
                    android.view.MotionEvent.ACTION_MOVE, x + steps[i], y + steps[i + 1], 0));
        }
        float dx = steps.length > 0 ? steps[steps.length - 2] : 0, dy = steps.length > 0 ? steps[steps.length - 1] : 0;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * steps.length + 40,
                android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        device.waitMs(500);
    }

    @Test
    public void wordsAndAMovedStickerArePublished() throws Exception {
        backend.images.put("cat.png", Start.png(120, 120));
        backend.publish.addStickers("萌宠", "cat.png");
        backend.publish.addTemplate(3, "日常", "今天也要加油");
        photoInAlbum("park.png", 400, 400);
        PreviewOverlayView overlay = openAlbum();
        assertTrue(device.waitFor(overlay::isAllLoaded, 3000));
        // the scene's template words stand on the photo; a tap on them edits them
        assertEquals("[今天也要加油]", overlay.getWords());
        android.graphics.RectF words = overlay.getFirstWordRectF();
        touch(overlay, words.centerX(), words.centerY());
        android.app.AlertDialog input = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(input, "mAlert"), "mView")).setText("周末去公园");
        input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        device.waitMs(500);
        assertEquals("[周末去公园]", overlay.getWords());

        // the last stats went up over 5 minutes ago: the used stickers' go up now, and stay kept while that fails
        com.belratro.wado.model.cache.BeanCache.putStatisticsUploadTime(Long.toString(System.currentTimeMillis() - 360000));
        device.click("select_sticker");
        RecyclerView grid = (RecyclerView) inPopup("sticker_grid_view");
        device.waitMs(500);
        assertTrue(backend.requests.contains("GET /paster/group/1/list"));
        grid.getChildAt(0).performClick();
        assertTrue(device.waitFor(() -> overlay.getUsedStickers().size() == 1, 3000));
        inPopup("clickMask").performClick();
        assertTrue(device.waitFor(() -> backend.requests.contains("POST /statistics/event"), 3000));
        assertEquals(1L, com.belratro.wado.model.cache.BeanCache.getStatisticsMap().values().iterator().next().getCount());
        float[] at = stickerAt(overlay);
        touch(overlay, at[0], at[1], 20, 10, 50, 25, 80, 40);
        float[] moved = stickerAt(overlay);
        assertEquals(at[0] + 60, moved[0], 1f);
        assertEquals(at[1] + 30, moved[1], 1f);

        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        device.click("publish_photo_share");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1, 5000));
        assertEquals("周末去公园", backend.publish.published().get(0).get("dialog"));
    }

}
