package com.belratro.wado.ui.data;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belratro.wado.SignIn;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.EncodeUtils;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Backend;
import device.Device;
import device.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class PersonalDetailDataFragmentTest {

    private Backend backend;
    private Device device;
    private Map<String, Object> me;

    /** The phone's media store: one photo in the camera folder, as the album reads it. */
    public static class Album extends ContentProvider {
        static File photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[] {photo.getPath(), photo.getName(), 1L, 1});
            }
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        device = new Device(new File("target/screens/me-data"));
        SignIn.byPhone(device, "13800000001", "secret1");
        device.click("home_person");
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    private String text(String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    private void modify(String rippleId, String value) throws Exception {
        device.click(rippleId);
        device.type("personal_data_modify_edit_data", value);
        device.click("personal_data_modify_submit_ripple");
        device.waitMs(1000);
    }

    private static TextView labelled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsAndKeepsNicknameSignatureCityAndTags() throws Exception {
        device.click("rough_info");
        assertEquals("小明", text("nick_name_text_view"));
        assertEquals("13800000001", text("phone_num"));

        modify("nick_name_ripple", "小明同学");
        assertTrue(device.waitFor(() -> "小明同学".equals(me.get("userName")), 2000));
        assertEquals("小明同学", text("nick_name_text_view"));
        modify("signature_ripple", "喜欢拍海");
        assertTrue(device.waitFor(() -> "喜欢拍海".equals(me.get("signature")), 2000));
        modify("city_ripple", "厦门");
        assertTrue(device.waitFor(() -> "厦门".equals(me.get("city")), 2000));
        assertEquals("厦门", text("city_text"));

        device.click("tag_ripple");
        labelled(device.find("personal_data_select_tag_layout"), "暖男").performClick();
        device.click("personal_data_select_tag_confirm_ripple");
        assertTrue(device.waitFor(() -> String.valueOf(me.get("tags")).contains("暖男"), 2000));
        device.shot("profile");
    }

    @Test
    public void avatarPickedFromTheAlbumIsClippedUploadedAndKept() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        Album.photo = new File(dir, "sea.png");
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", Album.photo);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Album());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        device.click("rough_info");
        device.click("avatar_ripple");
        Activity activity = device.current();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.holder_2).performClick();
        device.waitMs(1500);
        device.shot("album");
        device.click("album_image_ripple");
        Thread.sleep(900); // a user looks at the crop a moment before confirming it
        device.click("clip_sticker_confirm_action_ripple");
        assertTrue(device.waitFor(() -> me.get("avatarUrl") != null, 3000));
        String avatarUrl = (String) me.get("avatarUrl");
        try (InputStream served = new URL(avatarUrl).openStream()) {
            assertNotNull(ImageIO.read(served));
        }
        device.waitFor(() -> avatarUrl.equals(UserSession.getUserInfo().getAvatarUrl()), 2000);
        assertEquals(avatarUrl, UserSession.getUserInfo().getAvatarUrl());
        device.back(); // 相册保持打开, 返回资料页
        assertTrue(device.find("avatar_imageView").isShown());
        device.shot("avatar");
    }
}
