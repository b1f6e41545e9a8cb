/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at a chosen index, with an
 * optional button that saves the current page to the device. initViews builds an
 * ImageSavePresenter over the URL list and a PhotoShowPagerAdapter, which reads urlList, presenter
 * and currentIndex straight from this fragment. Through the StickerActionView methods, addOverlay
 * and removeOverlay show and hide a saving progress window, and initOverlayParams closes the
 * screen. onDestroy detaches the presenter and calls a() on the tour guide if one exists.
 */
package com.belratro.wado.ui.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.ResetEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.StatisticsUtils;
import com.belratro.wado.listener.sticker.StickerActionView;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.presenter.photo.ImageSavePresenter;
import com.belratro.wado.presenter.photo.ImageSavePresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.HackyViewPager;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.ProgressTipWindow;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import tourguide.tourguide.TourGuide;

public class PhotoShowFragment extends BaseFragment implements StickerActionView {

    private static final String TAG = PhotoShowFragment.class.getSimpleName();

    @BindView(R.id.show_photo_zone)
    HackyViewPager mPhotoShowZone;
    @BindView(R.id.show_photo_save_ripple)
    RippleView mSavePhotoRipple;

    private PagerAdapter adapter;

    /**
     * The pager adapter writes this each time it builds a page.
     */
    int currentIndex;
    private int photoIndex;
    List<String> urlList;
    private TourGuide tourGuide;
    private ProgressTipWindow saveGuide;
    /**
     * Keeps true only when no arguments are set; otherwise the bundle value replaces it.
     */
    private boolean saveEnable = true;

    ImageSavePresenter presenter;

    public static PhotoShowFragment newInstance(ArrayList<String> urlList, int photoIndex, boolean saveEnable) {
        PhotoShowFragment fragment = new PhotoShowFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urlList", urlList);
        bundle.putInt("photoIndex", photoIndex);
        bundle.putBoolean("saveEnable", saveEnable);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Without arguments, photoIndex stays 0 and urlList stays null, while the presenter and
     * adapter are still built.
     */
    private void initData() {
        if(getArguments() != null) {
            photoIndex = getArguments().getInt("photoIndex");
            urlList = getArguments().getStringArrayList("urlList");
            saveEnable = getArguments().getBoolean("saveEnable");
        }

        presenter = new ImageSavePresenterImpl(this, urlList);

        adapter = new PhotoShowPagerAdapter(this);
        mPhotoShowZone.setAdapter(adapter);
        // This must follow setAdapter, because the pager selects a page only once it has items.
        // For example, photoIndex 2 opens on the third URL.
        mPhotoShowZone.setCurrentItem(photoIndex);

        if (saveEnable) {
            mSavePhotoRipple.setVisibility(View.VISIBLE);
            mSavePhotoRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // Quick duplicate taps on the same view id are dropped. The save uses the page
                    // shown now, not photoIndex.
                    if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                        dismissSaveGuide();
                        StatisticsUtils.onEvent("clickCountFormal", "clickPlace", "大图查看_保存本地");
                        presenter.saveImage(mPhotoShowZone.getCurrentItem(), getContext());
                    }
                }
            });
        } else {
            mSavePhotoRipple.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when a tour guide exists: it calls a() on it and stores true through
     * setFirstShowSaveGuide.
     */
    final void dismissSaveGuide() {
        if (tourGuide != null) {
            tourGuide.a();
            WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).setFirstShowSaveGuide(true);
        }
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() { }

    /**
     * Pops this screen off the back stack. Any exception from that call is logged and swallowed,
     * for example when the fragment manager is null.
     */
    public void initOverlayParams() {
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {
            WDLog.error(TAG, "", e);
        }
    }

    @Override
    public void addOverlay() {
        // The progress window is created once, anchored to the pager, and reused by later calls.
        if (saveGuide == null) {
            saveGuide = new ProgressTipWindow(getActivity(), mPhotoShowZone);
            saveGuide.setMessage(R.string.saving_image);
        }
        saveGuide.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_show;
    }


    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        initData();
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeOverlay() {
        if (saveGuide != null) {
            saveGuide.dismiss();
        }
    }

    @Subscribe
    public void onAddingPhoto(ResetEvent resetEvent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (tourGuide != null) {
            tourGuide.a();
        }
    }

}
