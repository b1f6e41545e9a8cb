/*
 * Shows an image in a ClipZoomImageView so the user can crop it, with cancel and confirm buttons.
 * initViews first reads the arguments and creates a ClipImagePresenter, which is asked to upload
 * the image 300 ms later, and then wires the buttons. The StickerImageView methods let the
 * presenter show the bitmap, toggle the loading overlay, show messages and pop the fragment. The
 * presenter is detached when the view is destroyed.
 */
package com.belratro.wado.ui.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.listener.sticker.StickerImageView;
import com.belratro.wado.presenter.photo.ClipImagePresenter;
import com.belratro.wado.presenter.photo.ClipImagePresenterImpl;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.ClipZoomImageView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

/**
 * @Description: 裁剪图片
 */

public class PhotoClipFragment extends BaseFragment implements StickerImageView {

    private static final String TAG = PhotoClipFragment.class.getSimpleName();

    @BindView(R.id.clip_sticker_cancel_action)
    Button mCancel;
    @BindView(R.id.clip_sticker_cancel_action_ripple)
    RippleView mCancelRipple;
    @BindView(R.id.clip_sticker_confirm_action)
    Button mConfirm;
    @BindView(R.id.clip_sticker_confirm_action_ripple)
    RippleView mConfirmRipple;
    @BindView(R.id.clip_sticker_main_layout)
    View mDisplayAreaLayout;
    @BindView(R.id.clip_sticker_image_background)
    ClipZoomImageView mClipView;

    /**
     * Both come from the bundle written by newInstance. imageUrl falls back to an empty string and
     * fromClass to null, and fromClass is passed to clipImage unchanged.
     */
    String imageUrl;
    String fromClass;

    ClipImagePresenter presenter;

    public static PhotoClipFragment newInstance(String imageUrl, String fromClass) {
        PhotoClipFragment fragment = new PhotoClipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("fromClass", fromClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Despite its name, this method reads the arguments, creates the presenter, schedules the
     * upload and stretches the display area. It runs before the listeners are set, so presenter
     * exists by the time confirm is tapped.
     */
    private void addOverlay() {
        if(getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl", "");
            fromClass = getArguments().getString("fromClass", null);
        }
        presenter = new ClipImagePresenterImpl(this);
        // The Handler is tied to the calling thread's looper, so the upload runs there after 300
        // ms, by which time imageUrl and presenter are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.uploadImage(imageUrl);
            }
        }, 300);
        int screenHeight = WadoApplication.screenHeight;
        // Width stays MATCH_PARENT while the height is forced to the stored screen height, for
        // example 1920 on a 1080 by 1920 screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height = screenHeight;
        mDisplayAreaLayout.setLayoutParams(lp);
    }

    /**
     * Despite its name, this method only installs listeners. Cancel pops the back stack, and
     * confirm asks the presenter to crop mClipView.
     */
    private void removeOverlay() {
        mCancelRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                getFragmentManager().popBackStack();
            }
        });
        mConfirmRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Repeated quick taps are ignored, so one crop request goes out per deliberate
                // tap.
                if(!ConstellationUtils.isRapidTap()){
                    presenter.clipImage(mClipView, getActivity(), fromClass);
                }
            }
        });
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
     * Leaves the crop screen by popping the back stack; nothing else is reset despite the name.
     */
    @Override
    public void initOverlayParams() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void showStickerImage(Bitmap image) {
        mClipView.setImageBitmap(image);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_clip;
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        addOverlay();
        removeOverlay();
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
