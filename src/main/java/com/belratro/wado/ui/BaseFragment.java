/*
 * Base for screen fragments. Creating the view inflates the subclass layout, binds its views with
 * ButterKnife and then calls initViews. It also prepares a full-screen transparent window that the
 * overlay methods attach and detach. Visibility from the hidden state, the user-visible hint,
 * resume and pause is funnelled into onVisibilityChanged. The first time the hint is true, it
 * triggers a single onLazyLoad. Between onResume and onPause the fragment is registered on the
 * main bus and reported as an analytics page.
 */
package com.belratro.wado.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.logger.AppLogger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * Base fragment with a blocking overlay window, lazy loading on first visibility,
 * view binding, bus registration and page analytics.
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    public View rootView;
    protected LayoutInflater layoutInflater;
    private View overlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams overlayParams;
    private Unbinder unbinder;
    /**
     * True once onLazyLoad has run for the current view. It is cleared again in onDestroyView.
     */
    protected boolean lazyLoaded;
    protected boolean viewReady;
    protected boolean userVisible;

    /**
     * Needs an attached activity. It is called from onCreateView, so every new view gets fresh
     * params and a window token taken from the activity's decor view.
     */
    private void initOverlayParams() {
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        overlayParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        overlayParams.token = getActivity().getWindow().getDecorView().getWindowToken();
        overlayParams.format = PixelFormat.TRANSPARENT;
    }

    private void addOverlay() {
        try {
            windowManager.addView(overlayView, overlayParams);
        } catch (Exception e) {/*ignored when already added*/}
    }

    private void removeOverlay() {
        try {
            windowManager.removeView(overlayView);
        } catch (Exception e) {/*ignored when not added*/ }
    }

    /**
     * Timeouts of zero or less do nothing. Each call posts its own removal, so when calls overlap
     * the earliest timer wins. For example, calls at 0ms with 5000 and at 3000ms with 5000 remove
     * the overlay at 5000ms, because the second add fails while the window is already attached.
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    public void showOverlayFor(long timeout) {
        if (timeout > 0) {
            addOverlay();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeOverlay();
                }
            }, timeout);
        }
    }

    public void showOverlay() {
        // Ten seconds is the upper bound if hideOverlay is never called.
        showOverlayFor(10000);
    }

    public void hideOverlay() {
        removeOverlay();
    }

    //Lazy Loading, called once
    protected void lazyLoad() {
        // The flag is set only after onLazyLoad returns, so if it throws, the next time the
        // fragment becomes visible it tries again.
        if(!lazyLoaded) {
            onLazyLoad();
            lazyLoaded = true;
        }
    }

    //for overriding lazy load
    protected void onLazyLoad() {}

    //for overriding user visible
    protected void onUserInvisible() {}

    //显示或隐藏时调用：可见、隐藏、暂停、切换页面
    protected void onVisibilityChanged(boolean isVisibleToUser) {}

    protected void refresh() {}

    public void showLoading2() {
        showOverlay();
    }

    public void hideLoading2() {
        hideOverlay();
    }

    /**
     * Invoked after the animation ended, if the fragment is still added.
     */
    protected void onAnimationEnd(boolean enter) {}

    /**
     * Invoked when the animation starts, if the fragment is added.
     */
    protected void onAnimationStarted() {}

    /**
     * Supplies the layout that becomes rootView. initViews runs after binding, so bound fields are
     * already set when it is called.
     */
    protected abstract int getLayoutId();
    protected abstract void initViews();

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // exit uses a fade-out while the application is in state 100
        if (!enter && WadoApplication.getInstance().appState == 100) {
            anim = AnimationUtils.loadAnimation(WadoApplication.getInstance(), R.anim.alpha_out);
        }
        else if (anim == null)
        {
            // A nextAnim of 0, or one that is not an animation resource, throws here. The method
            // then returns null, which means no animation and no listener.
            try {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            } catch (Resources.NotFoundException nfe) {
                return anim;
            }
        }
        // Both hooks check isAdded, because the fragment can be removed while its animation is
        // still running.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isAdded()) {
                    onAnimationStarted();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The end hook is posted to a later message, so it runs outside the animation's
                // own end callback. isAdded is checked at that later time.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            BaseFragment.this.onAnimationEnd(enter);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The overlay view is recreated with each view, and before initOverlayParams, which needs
        // the activity.
        overlayView = inflater.inflate(R.layout.overlay_transparent, container, false);
        initOverlayParams();

        this.layoutInflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        //BindView
        unbinder = ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the overlay window, so it does not outlive the fragment if a timeout is still
        // pending.
        hideOverlay();
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null) {
            unbinder.unbind();
        }
        // Clearing the flag makes a recreated view run onLazyLoad again the next time the hint
        // turns true.
        lazyLoaded = false;
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // reset the support library's child fragment manager through reflection
        try {
            // Clears the support library's private child manager field after detach. If this
            // fails, for example because the field does not exist, the error is only logged.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            if (field != null) {
                field.setAccessible(true);
                field.set(this, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.verbose(TAG, "detach fail.", e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment counts as visible only when it is not hidden and the user-visible hint is
        // true.
        onVisibilityChanged(!hidden && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        // Undoes onResume: visibility drops first, then the analytics page ends, the bus
        // unregisters and the overlay is removed. Bus events therefore reach the fragment only
        // while it is resumed.
        onVisibilityChanged(false);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        BusProvider.getMainBus().unregister(this);
        hideOverlay();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        BusProvider.getMainBus().register(this);
        // The resume reports visibility only for a shown, user-visible fragment. Otherwise
        // onHiddenChanged or setUserVisibleHint reports it later.
        if (!isHidden() && getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Nothing here checks rootView or viewReady. If the hint turns true before onCreateView,
        // onLazyLoad runs before the view exists.
        if(getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
            onUserInvisible();
        }
        // While not resumed, the change is left for onResume or onPause to report.
        if (isResumed()) {
            onVisibilityChanged(isVisibleToUser);
        }
    }
}
