package com.belratro.wado.ui.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.belratro.wado.Screen;
import com.belratro.wado.SignIn;
import com.belratro.wado.common.utils.EncodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import device.Device;

import static org.junit.Assert.assertTrue;

/** What the browsing tests share: users and bius on the backend, signing in, the screen parts of a fragment. */
public final class Browsing {

    public Map<String, Object> amy;
    public Map<String, Object> bob;

    /** Me (13800000001, 小明), 阿美 and 阿波, with bius of theirs that serve a picture. */
    public Browsing(Backend backend) throws Exception {
        backend.users.add("13800000001", EncodeUtils.digestHexUpper("secret1"), "小明");
        amy = backend.users.add("13800000002", EncodeUtils.digestHexUpper("amy123"), "阿美");
        bob = backend.users.add("13800000003", EncodeUtils.digestHexUpper("bob123"), "阿波");
        backend.images.put("sea_320-240wh.png", device.Start.png(320, 240));
    }

    /** Signs in by phone from the launcher and opens the discover tab. */
    public static void signInAndDiscover(Device device) throws Exception {
        SignIn.byPhone(device, "13800000001", "secret1");
        device.waitMs(1000);
        device.click("home_discover");
        device.waitMs(1000);
    }

    /** The shown fragment of the type (also among child fragments), or null. */
    public static <T extends Fragment> T shown(Device device, Class<T> type) {
        return shown(((FragmentActivity) device.current()).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
                T child = shown(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The view idName inside the fragment's screen. */
    public static View in(Fragment fragment, String idName) {
        return fragment.getView().findViewById(fragment.getResources().getIdentifier(idName, "id", "com.belratro.wado"));
    }

    /** Taps the view as a user does: a moment after the last tap (the app drops quicker taps). */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(900);
        view.performClick();
    }

    /** Taps the view idName in the list's row that shows the text (any row for null). */
    public static void tapInRow(Device device, ViewGroup list, String text, String idName) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View target = row.findViewById(list.getResources().getIdentifier(idName, "id", "com.belratro.wado"));
            if (target != null && (text == null || Screen.texts(row).contains(text))) {
                tap(target);
                device.waitMs(1500);
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + Screen.texts(list));
    }

    /** A field the screen keeps its list in (the screen's own package only). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
