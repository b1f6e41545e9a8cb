package com.belratro.wado.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.z;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;

public class FragmentNavigator {

    private final static String logTag = FragmentNavigator.class.getSimpleName();


    public static void jumpToFragment(r manager,
                                      int replaceViewId,
                                      Fragment to,
                                      Fragment from,
                                      int right_in,
                                      int left_out,
                                      int left_in,
                                      int right_out,
                                      String taggedName,
                                      int transitStyle)
    {

        jumpToFragmentWithOptions(manager,replaceViewId,to,from,right_in,left_out,left_in,right_out,taggedName,transitStyle,
                true, false);

    }

    public static void jumpToFragmentWithOptions(r manager,
                                                 int replaceViewId,
                                                 Fragment to,
                                                 Fragment from,
                                                 int right_in,
                                                 int left_out,
                                                 int left_in,
                                                 int right_out,
                                                 String taggedName,
                                                 int transitStyle,
                                                 boolean detach,
                                                 boolean attach)
    {

        if (manager == null || to == null) {
            return;
        }

        try {
            String name = to.getClass().getName();
            boolean popped = false;
            if (taggedName != null) {

                int i = 0;
                try {
                    String stackEntryName = name + "," + taggedName;
                    for (i = 0; i < manager.e(); i++) {
                        AppLogger.info(logTag,"back stack fragment name:"+manager.a(i).d()+", backStateName:"+stackEntryName);
                        if (stackEntryName.equalsIgnoreCase(manager.a(i).d())) {
                            AppLogger.info(logTag,"got fragment in backstack");
                            break;
                        }
                    }
                    if (i + 1 < manager.e()) {
                        manager.a(manager.a(i+1).a(), 1);
                        popped = true;
                    }  else if (i + 1 == manager.e()) {
                        popped = true;
                    }
                }  catch (Exception ex) {
                    AppLogger.warn(logTag,"error happen during pop instance", ex);
                }
            }

            if (!popped) {
                z ft = manager.a();
                ft.a(right_in,
                        left_out,
                        left_in,
                        right_out);

                ft.a(replaceViewId, to);

                ft.a(name + ","+taggedName);
                if (detach) {
                    ft.b(from);
                }

                if (attach) {
                    ft.a(from);
                }

                ft.c();
            }

        } catch (Exception e) {
            AppLogger.warn(logTag,"error happen during fragment jump", e);
        }

    }

    public static void jumpToFragmentDefaultAnim(r manager,
                                                 int replaceViewId,
                                                 Fragment to,
                                                 Fragment from,
                                                 String backStateName,
                                                 int transitStyle)
    {
        jumpToFragment(manager,replaceViewId,to,from, R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out, backStateName,transitStyle);

    }

    public static boolean popBackStackTo(r manager,
                                         String backStateName) {
        if (backStateName == null) {
            return false;
        }
        int i = 0;
        for (i = 0; i < manager.e(); i++) {
            AppLogger.info(logTag,"back stack fragment name:"+manager.a(i).d()+", backStateName:"+backStateName);
            if (backStateName.equalsIgnoreCase(manager.a(i).d())) {
                AppLogger.info(logTag,"got fragment in backstack");
                break;
            }
        }
        if (i + 1 < manager.e()) {
            manager.a(manager.a(i+1).a(), 1);
            return true;
        }  else if (i + 1 == manager.e()) {
            return true;
        }
        return false;
    }
}
