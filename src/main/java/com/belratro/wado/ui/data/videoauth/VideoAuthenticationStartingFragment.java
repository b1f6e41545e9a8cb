/*
 * Starting screen of video authentication. Tapping the shoot button checks the camera and
 * microphone permissions, asks for any that are missing (behind an explanatory dialog when a
 * rationale is suggested), and then launches the recorder activity for a result under request code
 * 6. That result goes to a VideoCapturePresenter created in initViews, which is given this
 * fragment as its view. showValue stores the uploaded video URL on the session user and replaces
 * this screen with the photo step. A pendingAnimation flag on the application object carries the
 * custom exit animation into onCreateAnimation.
 */
package com.belratro.wado.ui.data.videoauth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.presenter.media.VideoCaptureContract;
import com.belratro.wado.presenter.media.VideoCapturePresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.listener.user.home.ValueView;

import java.util.ArrayList;
import java.util.List;

public class VideoAuthenticationStartingFragment extends BaseFragment implements View.OnClickListener,ValueView {

    /**
     * initOverlayParams dereferences all three views, so they must already be bound when initViews
     * runs.
     */
    @BindView(R.id.video_auth_bg) RelativeLayout videoAuthBg;
    @BindView(R.id.shoot_a_video_from_camera) Button shootVideoFromCamera;
    @BindView(R.id.top_bar) TopBar mTopBar;

    /**
     * Created in initViews, used by onActivityResult and detached in onDestroyView.
     */
    private VideoCaptureContract presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_authentication;
    }

    @Override
    protected void initViews() {
        createPresenter();
        initOverlayParams();
    }

    private void createPresenter(){
        this.presenter = new VideoCapturePresenter(this);
    }

    /**
     * 检查拍摄视频所需的权限，全部已授予时直接开始录制
     */
    private  void removeOverlay(){
        // mustRequestPermissions collects each denied permission for which the system suggests a
        // rationale. ungrantedPermissions collects every denied one. Example: camera denied with a
        // suggested rationale and audio granted gives both lists [CAMERA], so the dialog is shown
        // first. Camera denied without a suggested rationale gives ungranted [CAMERA] and an empty
        // must list, so the request goes out directly.
        List<String> mustRequestPermissions = new ArrayList<>();
        List<String> ungrantedPermissions = new ArrayList<>();//真正待请求未通过的权限
        if (!collectUngrantedPermission(ungrantedPermissions, "android.permission.CAMERA")){
            mustRequestPermissions.add("android.permission.CAMERA");
        }

        if (!collectUngrantedPermission(ungrantedPermissions, "android.permission.RECORD_AUDIO")){
            mustRequestPermissions.add("android.permission.RECORD_AUDIO");
        }

        // Whichever branch runs, the request covers every denied permission, not only the ones
        // that triggered the dialog.
        if (ungrantedPermissions.size()>0){
            //存在未确定的权限
            if (mustRequestPermissions.size()>0){
                //需要显示对话框
                new DialogBuilder(getActivity()).setMessage(R.string.permission_dialog_desc_record_video)
                        .setPositiveButton(R.string.dialog_positive_authorize, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 12 must match the check in
                                // onRequestPermissionsResult.
                                requestPermissions(ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]), 12);
                            }
                        }).setNegativeButton(R.string.dialog_negative_cancel, null).create().show();
            }else {
                requestPermissions(ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]), 12);
            }
        }else {
            //直接开启
            startVideoRecording();
        }
    }

    /**
     * Returns true when the permission is granted, or when it is denied and no rationale is
     * suggested. Only a denied permission with a suggested rationale returns false. Every denied
     * permission is appended to ungrantedPermissions either way.
     */
    private boolean collectUngrantedPermission(List<String> ungrantedPermissions, String permissionCamera) {
        int result = ActivityCompat.checkSelfPermission(getActivity(), permissionCamera);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ungrantedPermissions.add(permissionCamera);
            return !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionCamera);
        }
        return true;
    }

    /**
     * 开启录制视频功能
     */
    private void startVideoRecording() {
        AppLogger.warn("VideoAuthenticationStarting","shoot video from camera.");
        // Request code 6 must match onActivityResult. A SecurityException from starting the
        // recorder is shown as the no-permission toast instead of propagating.
        try {
            Intent recorderIntent = new Intent(getActivity(), CustomerVideoRecorderActivity.class);
            startActivityForResult(recorderIntent, 6);
            // Swaps the default activity transition for the app's own enter and exit animations.
            getActivity().overridePendingTransition(R.anim.anim_ready_to_work, R.anim.anim_go_to_work);
        }catch (SecurityException e){
            CustomToast.makeText(WadoApplication.appContext, R.string.there_is_no_video_permission, Toast.LENGTH_SHORT).show();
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
        // Reports inactive once the fragment is detached (no activity) and also while it is not
        // visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    public void initOverlayParams() {

        // videoAuthBg gets this listener too, but onClick only acts on the shoot button, so its
        // taps fall into the empty default branch.
        videoAuthBg.setOnClickListener(this);
        shootVideoFromCamera.setOnClickListener(this);

        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow pops this fragment off the back stack.
                getFragmentManager().popBackStack();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void showValue(String value) {
        // Any exception in this block, including from the user info lookup or the navigation, is
        // logged and shown as the failed-authentication toast.
        try {
            AppLogger.info("VideoAuthenticationStarting","upload video success, server url is : "+value);
            UserSession.getUserInfo().setVideoAuthUrl(value);
            AppLogger.info("VideoAuthenticationStarting","start to upload photo.");
            VideoAuthenticationPhotoFragment fragment = new VideoAuthenticationPhotoFragment();
            // onCreateAnimation checks for 296 while this fragment is popped, plays
            // anim_go_to_work and resets the flag to 0.
            WadoApplication.getInstance().pendingAnimation = 296;
            // Popping first removes this screen from the back stack before the photo fragment is
            // shown in content_container.
            getFragmentManager().popBackStack();
            FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_container, fragment, this, "", 0);
        } catch (Exception e) {
            AppLogger.warn("VideoAuthenticationStarting","fail to get video url from upload json result.",e);
            e.printStackTrace();
            CustomToast.makeText(WadoApplication.getInstance(),R.string.video_auth_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String tip) {
        CustomToast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Taps on the same view id in quick succession are ignored, so a double tap cannot start
        // two permission checks or two recorder launches.
        if (!ConstellationUtils.isRapidDuplicateTap(v.getId())){
            switch (v.getId()){
                case R.id.shoot_a_video_from_camera:
                    removeOverlay();
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        // The flag is consumed on first use, so only the one transition after showValue gets the
        // custom animation. Every other transition uses the default.
        if (WadoApplication.getInstance().pendingAnimation == 296) {
            animation = AnimationUtils.loadAnimation(WadoApplication.getInstance(), R.anim.anim_go_to_work);
            WadoApplication.getInstance().pendingAnimation = 0;
        }else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initViews never created the presenter.
        if (this.presenter!=null){
            this.presenter.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recorder's request code is forwarded. The presenter receives the raw result
        // code, the intent and the activity.
        if (requestCode==6){
            //拍摄视频后的返回结果。
            presenter.onCaptureResult(resultCode,data,getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One result element means a single denied permission was requested, and two means both
        // were. Example: [GRANTED] or [GRANTED, GRANTED] starts recording, while [GRANTED, DENIED]
        // shows the toast. An empty array, as from a cancelled request, also falls through to the
        // toast.
        if (requestCode == 12){
            //录制视频
            if (grantResults.length==1&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                //录制视频的权限已经开启。
                startVideoRecording();
            }else if (grantResults.length==2){
                if (grantResults[0]==PackageManager.PERMISSION_GRANTED&&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    startVideoRecording();
                }else {
                    //显示提示
                    CustomToast.makeText(WadoApplication.appContext, R.string.there_is_no_video_permission, Toast.LENGTH_SHORT).show();
                }
            }else {
                //录制不开启。显示录制视频的相关提示。
                CustomToast.makeText(WadoApplication.appContext, R.string.there_is_no_video_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
