/*
 * Shows the outcome of video authentication from an "authResult" string argument, together with
 * the stored authentication photo. initViews reads the argument, adjusts the buttons and the text
 * for the code, loads the photo thumbnail, and creates a VideoDeletePresenter. Play opens
 * VideoPlayFragment with the video URL minus its query string. Upload-again swaps this screen for
 * VideoAuthenticationStartingFragment. Cancel confirms in a dialog, then asks the presenter to
 * delete the video. The presenter's removeOverlay callback pops this screen. Tapping the photo
 * opens a full-screen PhotoShowFragment. Like the photo screen, it sets and consumes the
 * application-wide animType flag for a one-time push_left_out transition.
 */
package com.belratro.wado.ui.data.videoauth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.user.home.RefreshView;
import com.belratro.wado.presenter.media.VideoDeleteContract;
import com.belratro.wado.presenter.media.VideoDeletePresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.photo.PhotoShowFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;

import java.util.ArrayList;

public class VideoAuthenticationResultFragment extends BaseFragment implements View.OnClickListener,RefreshView{
    @BindView(R.id.video_authentication_result_video_auth_bg)
    RelativeLayout videoAuthBg;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.authPhoto)
    SimpleDraweeView authPhoto;
    @BindView(R.id.authResult)
    TextView authResult;
    @BindView(R.id.playVideo)
    Button playVideo;
    @BindView(R.id.uploadVideoAgain)
    Button uploadVideoAgain;
    @BindView(R.id.cancelAuth)
    Button cancelAuth;
    @BindView(R.id.back)
    Button back;

    /**
     * Created in showAuthState and detached in onDestroy; the cancel dialog's delete call relies
     * on it.
     */
    VideoDeleteContract presenter;

    /**
     * Holds the code passed under "authResult", compared as a decimal string against "32", "48"
     * and "16" in showAuthState.
     */
    private String authResultCode = "";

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
        return getActivity()!=null&&isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_authentication_result;
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getActivity(),msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // Arguments are expected to carry "authResult", as set by the photo screen, for example
        // "16".
        authResultCode = arguments.getString("authResult");
        showAuthState();
        initOverlayParams();
    }

    private void showAuthState(){
        // 32: authenticated, 48: rejected, 16: pending
        if (authResultCode.equals(Integer.toString(32))){
            AppLogger.info("VideoAuthenticationResultFragment","视频认证成功");
            // When authentication succeeded, play and upload-again are hidden and only cancel
            // stays visible, so the user can withdraw the authentication.
            playVideo.setVisibility(View.GONE);
            uploadVideoAgain.setVisibility(View.GONE);
            cancelAuth.setVisibility(View.VISIBLE);
            authResult.setText(R.string.authenticatedSuccessfully);
        }else if (authResultCode.equals(Integer.toString(48))){
            AppLogger.info("VideoAuthenticationResultFragment","视频认证失败");
            authResult.setText(R.string.authenticatedUnSuccessfully);
        }else if (authResultCode.equals(Integer.toString(16))){
            AppLogger.info("VideoAuthenticationResultFragment","视频认证中");
        }
        AppLogger.info("VideoAuthenticationResultFragment","photoAuthurl:"+UserSession.getUserInfo().getPhotoAuthUrl());
        // The photo loads from the session user's photo URL at a requested size of 120dp by 120dp,
        // converted to pixels.
        ThumbnailLoader
                .create(authPhoto, UserSession.getUserInfo().getPhotoAuthUrl())
                .setRequestSize(DensityUtils.dpToPx(120.0F),DensityUtils.dpToPx(120.0F))
                .start();

        // The presenter gets this fragment as its RefreshView, so removeOverlay runs after a
        // delete.
        presenter = new VideoDeletePresenter(this);
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    public void initOverlayParams(){
        playVideo.setOnClickListener(this);
        uploadVideoAgain.setOnClickListener(this);
        cancelAuth.setOnClickListener(this);
        authPhoto.setOnClickListener(this);
        videoAuthBg.setOnClickListener(this);
        back.setOnClickListener(this);
        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Opens the auth photo full screen: a one-element list holding the session photo URL is shown
     * from index 0. It is added over android.R.id.content and this fragment is hidden, with fade
     * animations both ways. Adding it to the back stack means back removes it and shows this
     * screen again.
     */
    public void addOverlay(){
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(UserSession.getUserInfo().getPhotoAuthUrl());
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in,R.anim.fade_out,R.anim.fade_in,R.anim.fade_out)
                .add(android.R.id.content, PhotoShowFragment.newInstance(photoList,0,true))
                .hide(this)
                .addToBackStack((String) null)
                .commitAllowingStateLoss();
    }
    /**
     * Replaces this screen with a fresh VideoAuthenticationStartingFragment: this one is popped,
     * then the new one is pushed into main_container.
     */
    private void reuploadVideo(){
        Fragment videoAuthenticationStartingFragment = new VideoAuthenticationStartingFragment();
        // 296 requests the push-left-out animation on the next transition
        WadoApplication.getInstance().animType = 296;
        getFragmentManager().popBackStack();
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),R.id.main_container,videoAuthenticationStartingFragment,this,"",0);
    }

    private void showCancelDialog() {
        new DialogBuilder(getActivity())
                .setTitle(R.string.videoAuthenticationResultDialogTitle)
                .setMessage(R.string.videoAuthenticationResultDialogMsgForCancel)
                .setPositiveButton(R.string.videoAuthenticationResultDialogTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button is set; confirming deletes the video for the
                        // session user's info id, and dismissing does nothing.
                        presenter.deleteVideo(UserSession.getUserInfo().getUserInfoId());
                    }
                })
                .create().show();

    }

    @Override
    public void onClick(View view) {
        // A repeat tap on the same view id within the window of isRapidDuplicateTap is ignored, so
        // the dialog or navigation is not triggered twice.
        if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.playVideo:
                playAuthVideo();
                break;
            case R.id.uploadVideoAgain:
                reuploadVideo();
                break;
            case R.id.cancelAuth:
                showCancelDialog();
                break;
            case R.id.authPhoto:
                addOverlay();
                break;
            case R.id.back:
                getFragmentManager().popBackStack();
                break;


        }
    }

    private void playAuthVideo(){
        AppLogger.info("VideoAuthenticationResultFragment","play authenticated video.");
        // A missing URL, an empty one, or the literal text "null" all count as no video and show a
        // toast instead of navigating.
        if (UserSession.getUserInfo().getVideoAuthUrl()==null||UserSession.getUserInfo().getVideoAuthUrl().equals("")||UserSession.getUserInfo().getVideoAuthUrl().equals("null")) {
            CustomToast.makeText(getActivity(),R.string.notFoundVideo,Toast.LENGTH_SHORT).show();
        }else {
            String url = UserSession.getUserInfo().getVideoAuthUrl();
            Fragment videoPlayFragment = new VideoPlayFragment();
            String newUrl = "";
            // Everything from the first "?" on is dropped, so "v.mp4?t=1" becomes "v.mp4"; a URL
            // with no "?" is passed through unchanged.
            if(url.contains("?")){
                newUrl = url.substring(0, url.indexOf("?"));
            }else{
                newUrl = url;
            };
            Bundle arguments = new Bundle();
            arguments.putString("videoUrl",newUrl);
            videoPlayFragment.setArguments(arguments);
            FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),R.id.main_container,videoPlayFragment,this,"",0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here ends the presenter's link to this fragment once the fragment is
        // destroyed.
        if (presenter!=null){
            presenter.detach();
        }
    }

    @Override
    public void removeOverlay() {
        AppLogger.info("VideoAuthenticationResultFragment","delete video and photo success.");

        getFragmentManager().popBackStack();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // If animType is 296, this transition uses push_left_out and the flag is reset to 0 so
        // later transitions use the default.
        if (WadoApplication.getInstance().animType==296){
            Animation anim = AnimationUtils.loadAnimation(WadoApplication.getInstance(),R.anim.push_left_out);
            WadoApplication.getInstance().animType = 0;
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);

    }
}
