/*
 * Screen where the user supplies a photo for authentication, either from the camera or from the
 * album. initViews wires the top bar, creates an AvatarPickPresenter, and attaches click handlers.
 * Camera, album, activity-result and permission events all go through presenter.getPicker(). The
 * presenter reports back through the TextResultView callbacks. On success, showText posts a
 * LogoutEvent, pops this screen, and opens VideoAuthenticationResultFragment with a pending code;
 * on failure, addOverlay shows a failure toast. The application-wide animType field is set here
 * and consumed in onCreateAnimation so that a single transition uses push_left_out.
 */
package com.belratro.wado.ui.data.videoauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.user.home.TextResultView;
import com.belratro.wado.presenter.media.AvatarPickPresenter;
import com.belratro.wado.presenter.media.MediaPickerContract;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;

public class VideoAuthenticationPhotoFragment extends BaseFragment implements View.OnClickListener,TextResultView{

    @BindView(R.id.videoAuthBg)
    RelativeLayout videoAuthBg;
    @BindView(R.id.takePhoto)
    Button takePhoto;
    @BindView(R.id.selectPhotoFromAlbum)
    Button selectPhotoFromAlbum;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * Set in removeOverlay during initViews and detached in onDestroyView; the picker calls in
     * onClick and onActivityResult assume initViews has already run.
     */
    private MediaPickerContract presenter;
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
        // The fragment counts as active only while it is attached to an activity and visible.
        return getActivity()!=null&&isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_authentication_photo;
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getActivity(),msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        removeOverlay();
        initOverlayParams();
    }

    /**
     * Despite its name, this method sets the top bar's back action and creates the presenter; it
     * adds or removes no overlay.
     */
    private void removeOverlay(){
        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Back in the top bar simply pops this fragment off the back stack.
                getFragmentManager().popBackStack();
            }
        });
        // The presenter gets this fragment twice, as host and as result view, along with the
        // background layout found under the inflated root.
        View rootView = this.rootView.findViewById(R.id.videoAuthBg);
        presenter = new AvatarPickPresenter(this,rootView,this);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.info("VideoAuthenticationPhotoFragment","upload auth photo to server.");
        // Results from camera or gallery intents started by the picker are forwarded to it to
        // process the chosen image.
        presenter.getPicker().handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void showText(String s) {
        // The argument s is ignored: the success message comes from a fixed string resource, using
        // the application context so the toast survives this fragment being popped.
        CustomToast.makeText(WadoApplication.getInstance(),R.string.timelineTextSuccess,Toast.LENGTH_LONG).show();
        Fragment videoAuthenticationResultFragment = new VideoAuthenticationResultFragment();
        Bundle args = new Bundle();
        // 16: authentication pending
        args.putString("authResult", Integer.toString(16));
        videoAuthenticationResultFragment.setArguments(args);
        hideOverlay();
        // A LogoutEvent goes on the main bus before navigating; what its subscribers do is defined
        // outside this class.
        BusProvider.getMainBus().post(new LogoutEvent());
        // 296 requests the push-left-out animation on the next transition
        WadoApplication.getInstance().animType = 296;
        // This screen is popped first, then the result fragment is pushed into main_container, so
        // back from the result does not return here.
        getFragmentManager().popBackStack();
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.main_container,videoAuthenticationResultFragment,this,"",0);
    }

    public void initOverlayParams(){
        takePhoto.setOnClickListener(this);
        selectPhotoFromAlbum.setOnClickListener(this);
        videoAuthBg.setOnClickListener(this);
    }

    @Override
    public void addOverlay(){
        // Called on failure: it clears the loading overlay and shows the photo-authentication
        // failure toast.
        hideOverlay();
        CustomToast.makeText(WadoApplication.getInstance(),R.string.photoAuthFailMsg,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on only when the presenter has a picker, so a missing
        // picker is skipped instead of dereferenced.
        if (presenter.getPicker()!=null){
            presenter.getPicker().handlePermissionResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onClick(View view) {
        // A second tap on the same view id in quick succession, as judged by isRapidDuplicateTap,
        // is dropped so the album or camera does not open twice.
        if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.selectPhotoFromAlbum:
                presenter.getPicker().openAlbum();
                break;
            case R.id.takePhoto:
                presenter.getPicker().openCamera();
                break;
            // The background is registered as a click listener, but its clicks are accepted and do
            // nothing.
            case R.id.videoAuthBg:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter!=null){
            presenter.detach();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When animType is 296, this call loads push_left_out and resets the flag to 0, so exactly
        // one transition uses it. Otherwise the default animation applies.
        if (WadoApplication.getInstance().animType==296){
            Animation anim = AnimationUtils.loadAnimation(WadoApplication.getInstance(),R.anim.push_left_out);
            WadoApplication.getInstance().animType = 0;
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);

    }
}
