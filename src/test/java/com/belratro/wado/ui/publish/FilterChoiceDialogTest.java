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

/** In its own process: the preview is drawn for real (native graphics). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterChoiceDialogTest extends PublishSteps {

    /** The colour at the middle of the preview, as the screen draws it. */
    private int previewCentre(View preview) {
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        return bitmap.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
    }

    private static boolean grey(int colour) {
        return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour);
    }

    @Test
    public void filterChosenFromTheDialogChangesThePreview() throws Exception {
        photoInAlbum("street.png", 400, 400);
        PreviewOverlayView overlay = openAlbum();
        assertTrue(device.waitFor(overlay::isAllLoaded, 3000));
        int original = previewCentre(overlay);
        device.click("select_filter");
        RecyclerView list = (RecyclerView) inPopup("photo_filter_listview");
        com.belratro.wado.ui.photo.filter.FilterThumbnailAdapter filters =
                (com.belratro.wado.ui.photo.filter.FilterThumbnailAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < filters.getItemCount(); i++) {
            names.add(filters.getItem(i).getFilterName());
        }
        assertEquals(java.util.Arrays.asList("原图", "轻盈", "初夏", "微风", "空翠", "美樱", "桃茶", "紫帝",
                "复古", "琉璃", "象牙", "娇艳", "松柏", "胶片", "回忆", "黑白"), names);
        for (String name : new String[]{"黑白", "轻盈"}) {
            list.scrollToPosition(names.indexOf(name));
            device.waitMs(1000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (name.equals(((TextView) item.findViewById(2131558622)).getText().toString())) {
                    item.findViewById(2131558621).performClick();
                }
            }
            device.waitMs(2000);
            int filtered = previewCentre(overlay);
            // black and white: grey; the tone curve of 轻盈 lifts the colours, still coloured
            assertTrue(name + Integer.toHexString(filtered), name.equals("黑白") == grey(filtered) && filtered != original);
        }
        assertTrue(!grey(original));
    }

}
