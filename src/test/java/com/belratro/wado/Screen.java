package com.belratro.wado;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import device.Device;

/** Which screen the user sees, shared by the tests of the screens. */
public final class Screen {

    private Screen() {
    }

    /** The shown fragment of the type in the current activity, or null. */
    public static <T extends Fragment> T shown(Device device, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
