package com.belratro.wado.ui.main;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import device.Device;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ends the app a test ran, as a user closing it would: its activities are destroyed, so their
 * presenters leave the app-wide event bus. Tests of one class share a process; without this a
 * screen left by one test would still take the answers the next test's screen asked for.
 */
public final class AppClosing {

    private AppClosing() {
    }

    @SuppressWarnings("unchecked")
    public static void close(Device device) throws Exception {
        Field field = Device.class.getDeclaredField("stack");
        field.setAccessible(true);
        List<ActivityController<? extends Activity>> stack = (List<ActivityController<? extends Activity>>) field.get(device);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            try {
                controller.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // a covered activity is stopped already
            }
            try {
                controller.destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // nothing left to end
            }
        }
        stack.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
