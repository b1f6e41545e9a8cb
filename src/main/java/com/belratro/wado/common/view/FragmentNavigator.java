/*
 * Static helpers that push a fragment onto a FragmentManager back stack. When an entry with the
 * same class and tag is already stacked, they pop back to it instead of adding a duplicate. Back
 * stack entries are named "className,tag", and both the jump and popBackStackTo find a target by
 * comparing entry names without regard to case.
 */
package com.belratro.wado.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;

public class FragmentNavigator {

    private final static String logTag = FragmentNavigator.class.getSimpleName();


    /**
     * Passes detach true and attach false, so the source fragment is hidden under the new one.
     */
    public static void jumpToFragment(FragmentManager manager,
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

    public static void jumpToFragmentWithOptions(FragmentManager manager,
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

        // A null manager or a null target fragment does nothing.
        if (manager == null || to == null) {
            return;
        }

        try {
            String name = to.getClass().getName();
            boolean popped = false;
            // Without a tag no lookup is made, and a new entry is always added.
            if (taggedName != null) {

                int i = 0;
                try {
                    // Built in the same format as the name given to addToBackStack below, so
                    // entries added here can be found again.
                    String stackEntryName = name + "," + taggedName;
                    for (i = 0; i < manager.getBackStackEntryCount(); i++) {
                        AppLogger.info(logTag,"back stack fragment name:"+manager.getBackStackEntryAt(i).getName()+", backStateName:"+stackEntryName);
                        if (stackEntryName.equalsIgnoreCase(manager.getBackStackEntryAt(i).getName())) {
                            AppLogger.info(logTag,"got fragment in backstack");
                            break;
                        }
                    }
                    // The loop leaves i at the match, or at the entry count when nothing matched.
                    // Example: with four entries and a match at index 1, entries from index 2
                    // upward are popped; a match at index 3 is already on top and only sets
                    // popped; no match gives i = 4 and a new entry is added.
                    if (i + 1 < manager.getBackStackEntryCount()) {
                        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so entry i+1 itself is popped along
                        // with every entry above it.
                        manager.popBackStack(manager.getBackStackEntryAt(i+1).getId(), 1);
                        popped = true;
                    }  else if (i + 1 == manager.getBackStackEntryCount()) {
                        popped = true;
                    }
                }  catch (Exception ex) {
                    // A failed lookup leaves popped unchanged, so the code falls back to adding a
                    // new entry.
                    AppLogger.warn(logTag,"error happen during pop instance", ex);
                }
            }

            if (!popped) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.setCustomAnimations(right_in,
                        left_out,
                        left_in,
                        right_out);

                // Uses add rather than replace, so the previous fragment keeps its view and only
                // hide and show change what is visible.
                ft.add(replaceViewId, to);

                // With a null tag the name ends in ",null" through string concatenation.
                ft.addToBackStack(name + ","+taggedName);
                // from is dereferenced when detach or attach is set; any exception ends in the
                // outer catch.
                if (detach) {
                    ft.hide(from);
                }

                if (attach) {
                    ft.show(from);
                }

                // Commits even after state has been saved, so this transaction can be lost if the
                // activity is restored.
                ft.commitAllowingStateLoss();
            }

        } catch (Exception e) {
            // Every error is logged and swallowed; the caller gets no result.
            AppLogger.warn(logTag,"error happen during fragment jump", e);
        }

    }

    public static void jumpToFragmentDefaultAnim(FragmentManager manager,
                                                 int replaceViewId,
                                                 Fragment to,
                                                 Fragment from,
                                                 String backStateName,
                                                 int transitStyle)
    {
        // Supplies the slide animations for enter, exit, pop-enter and pop-exit.
        jumpToFragment(manager,replaceViewId,to,from, R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out, backStateName,transitStyle);

    }

    public static boolean popBackStackTo(FragmentManager manager,
                                         String backStateName) {
        // manager must be non-null; a null name returns false without searching.
        if (backStateName == null) {
            return false;
        }
        int i = 0;
        for (i = 0; i < manager.getBackStackEntryCount(); i++) {
            AppLogger.info(logTag,"back stack fragment name:"+manager.getBackStackEntryAt(i).getName()+", backStateName:"+backStateName);
            if (backStateName.equalsIgnoreCase(manager.getBackStackEntryAt(i).getName())) {
                AppLogger.info(logTag,"got fragment in backstack");
                break;
            }
        }
        // Returns true when the named entry exists, whether entries above it were popped or it was
        // already on top; returns false when it is absent.
        if (i + 1 < manager.getBackStackEntryCount()) {
            manager.popBackStack(manager.getBackStackEntryAt(i+1).getId(), 1);
            return true;
        }  else if (i + 1 == manager.getBackStackEntryCount()) {
            return true;
        }
        return false;
    }
}
