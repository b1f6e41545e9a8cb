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

import com.belratro.wado.common.utils.ConstellationUtils;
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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of publishing a photo: signed in as 小明 on the main screen, photos in the album, the editing screen opened from "+". */
@Config(qualifiers = "w360dp-h1800dp")
public abstract class PublishSteps {

    protected Backend backend;
    protected Device device;
    protected Map<String, Object> me;

    /** The phone's media store: the images rows inserted, as the album reads them. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(0, values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        ConstellationUtils.lastRequestTime = 0; // a new app process: nothing published yet
        backend = Start.backend();
        me = backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device = new Device(new File("target/screens/publish"));
        device.launch();
        device.waitMs(5000);
        device.click("login_by_phone");
        device.type("et_input_phone_num", "13800000001");
        device.type("et_input_password", "secret1");
        device.click("rv_login");
        assertTrue(device.waitFor(() -> device.current() instanceof BaseActivity$MainActivity, 2000));
        device.waitMs(1000);
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }

    /** A photo the phone took earlier, in its camera folder and the media store. */
    File photoInAlbum(String name, int width, int height) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(width);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        javax.imageio.ImageIO.write(image, "png", file);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** A view of the popup the screen shows on top. */
    View inPopup(String idName) {
        Activity activity = device.current();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1).findViewById(
                activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens publishing from the main screen's launch button, choosing the album. */
    PreviewOverlayView openAlbum() throws Exception {
        device.click("home_launch");
        device.click("holder_2");
        assertTrue(device.waitFor(() -> fragment(PhotoEditFragment.class) != null, 2000));
        device.waitMs(2000);
        return (PreviewOverlayView) device.find("camera_photo_btn");
    }

}
