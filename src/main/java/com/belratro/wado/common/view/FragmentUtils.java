/*
 * Opens a fragment by adding it to a container over the current one and recording the transaction
 * on the back stack under the name "<class name>,<instanceId>". When an instanceId is given, an
 * entry with that name already on the stack is brought back instead of adding a second copy. The
 * shorter overloads fill in hidePreviousPage = true and a default set of animations.
 */
package com.belratro.wado.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.WDLog;

public class FragmentUtils {
    private static final String logTag = FragmentUtils.class.getSimpleName();
    public static void replaceFragment(FragmentManager fragmentManager, int containerId,
                                       Fragment createdFragment, Fragment currentFragment,
                                       int enterAnimId, int exitAnimId,
                                       int popEnterAnimId, int popExitAnimId,
                                       String instanceId, int requestCode) {
        replaceFragment(fragmentManager, containerId, createdFragment, currentFragment, enterAnimId, exitAnimId, popEnterAnimId, popExitAnimId, instanceId, requestCode, true);
    }

    /**
     * 定义跳转到的对应的Fragment实例，然后打开并加入到BackStack里面。
     *
     * @param enterAnimId      跳入的动画
     * @param exitAnimId       跳出的动画
     * @param popEnterAnimId   跳回的动画
     * @param popExitAnimId    跳回时，当前页面的消失动画
     * @param instanceId       跳入时将Fragment信息压入BackStack的信息，也通过此信息检查是否在回退
     * @param hidePreviousPage true:隐藏上一个页面  false:不隐藏上一个页面
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerId,
                                       Fragment createdFragment, Fragment currentFragment,
                                       int enterAnimId, int exitAnimId,
                                       int popEnterAnimId, int popExitAnimId,
                                       String instanceId, int requestCode, boolean hidePreviousPage) {
        if (fragmentManager == null || createdFragment == null) {
            return;
        }
        try {
            String fragmentClassName = createdFragment.getClass().getName();
            // An empty id, null and the literal text "null" skip the search. A null id is still
            // written into the back stack name as "null".
            if (instanceId != null && !instanceId.equals("") && !instanceId.equals("null")) {
                try {
                    String backStateName = fragmentClassName + "," + instanceId;
                    // 查找栈中是否存在该实例
                    int index = 0;
                    // Case-insensitive linear search; index ends at the first match, or at the
                    // entry count when nothing matches.
                    while (index < fragmentManager.getBackStackEntryCount()) {
                        WDLog.info(logTag, "back stack fragment name:" + fragmentManager.getBackStackEntryAt(index).getName() + ", backStateName:" + backStateName);
                        if (backStateName.equalsIgnoreCase(fragmentManager.getBackStackEntryAt(index).getName())) {
                            WDLog.info(logTag, "got fragment in backstack");
                            break;
                        }
                        index++;
                    }

                    //如果栈中有，回到对应的Fragment实例
                    if (index + 1 < fragmentManager.getBackStackEntryCount()) {
                        // 如果在栈中存在该实例，回到该栈索引的下一个栈索引
                        index++;
                        // Flag 1 is POP_BACK_STACK_INCLUSIVE. Popping from the entry just above
                        // the match removes it and every later entry, so the matching fragment
                        // becomes the top. Example: with stack A,B,C and the match at A, B and C
                        // are popped.
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(index).getId(), 1);
                        return;
                    } else if (++index == fragmentManager.getBackStackEntryCount()) {
                        // 该实例已在栈顶
                        return;
                    }
                } catch (Exception ex) {
                    WDLog.error(logTag, "error happen during pop instance", ex);

                }
            }

            // Reached when no entry matched (index then becomes count + 1, not count) or when the
            // search threw. The new fragment is added rather than replacing the container, so the
            // previous fragment stays attached and is hidden or shown beneath it.
            FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(enterAnimId, exitAnimId, popEnterAnimId, popExitAnimId).add(containerId, createdFragment).addToBackStack(fragmentClassName + "," + instanceId);

            if (hidePreviousPage) {
                transaction.hide(currentFragment);
            } else {
                transaction.show(currentFragment);
            }
            // commitAllowingStateLoss lets the jump happen after the activity has saved its state,
            // at the cost of losing the transaction if that state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            WDLog.error(logTag, "error happen during fragment jump", ex);

        }
    }

    /**
     * Fragment页面跳转时的默认动画方式
     *
     * @param fragmentManager
     * @param containerId
     * @param createdFragment
     * @param currentFragment
     * @param instanceId
     * @param requestCode
     */
    public static void replaceFragmentDefault(FragmentManager fragmentManager, int containerId,
                                              Fragment createdFragment, Fragment currentFragment,
                                              String instanceId, int requestCode) {
        // Forward transitions fade; popping back uses the slide animations.
        replaceFragment(fragmentManager, containerId, createdFragment, currentFragment,
                R.anim.fade_in, R.anim.fade_out, R.anim.slide_top_exit, R.anim.slide_top_up_enter, instanceId, requestCode);
    }

}
