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
import android.widget.ListView;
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

import com.belratro.wado.Feed;
import com.belratro.wado.Screen;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPublishFragmentTest extends PublishSteps {

    /** The row of the list (by id name) that shows the text, or null. */
    private View row(String listIdName, String text) {
        android.view.ViewGroup list = (android.view.ViewGroup) device.find(listIdName);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void chosenCategoryGoesWithTheTopic() throws Exception {
        backend.images.put("tag.png", Start.png(64, 64));
        backend.browse.addCategory("旅行", "在路上", "tag.png");
        backend.browse.addCategory("美食", "好吃的", "tag.png");
        photoInAlbum("lake.png", 400, 400);
        assertTrue(device.waitFor(openAlbum()::isAllLoaded, 3000));
        device.click("next_ripple");
        assertTrue(device.waitFor(() -> fragment(PhotoPublishFragment.class) != null, 3000));
        // the category: chosen from the backend's categories
        device.click("publish_photo_category_ly");
        assertTrue(device.waitFor(() -> row("category_select_list", "美食") != null, 3000));
        assertTrue(row("category_select_list", "旅行") != null);
        row("category_select_list", "美食").findViewById(
                com.belratro.wado.R.id.category_select_item_ripple).performClick();
        device.waitMs(1000);
        assertEquals("美食", ((TextView) device.find("publish_photo_category")).getText().toString());
        device.type("publish_photo_content_edit", "湖边的小吃摊");
        device.click("publish_photo_share");
        assertTrue(device.waitFor(() -> backend.publish.published().size() == 1, 5000));
        Map<String, Object> biu = backend.publish.published().get(0);
        assertEquals("美食", biu.get("categories"));
        // and on my own topics
        device.back();
        device.back();
        device.click("home_person");
        device.click("personal_data_my_topic_enter");
        assertTrue(device.waitFor(() -> Feed.row((ListView) device.find("followed_topic"), "湖边的小吃摊") != null, 3000));
    }

}
