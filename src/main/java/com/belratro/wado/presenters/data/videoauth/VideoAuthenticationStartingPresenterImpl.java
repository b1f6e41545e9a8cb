/*
 * Handles the start of video authentication. The hosting screen forwards its activity result, and
 * a recorded file path taken from the result Intent is uploaded through the data source. The
 * upload outcome arrives as a bus event in getUploadResult, which shows the returned token and
 * maps any exception to an error message. Both handlers ignore calls once the view is detached or
 * inactive.
 */
package com.belratro.wado.presenters.data.videoauth;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.data.videoauth.VideoAuthenticationStarting;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationStartingDataSource;
import com.belratro.wado.model.datasource.data.videoauth.VideoAuthenticationStartingDataSourceImpl;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.views.data.videoauth.VideoAuthenticationStartingView;
import com.squareup.otto.Subscribe;

public class VideoAuthenticationStartingPresenterImpl implements
        VideoAuthenticationStartingPresenter {
    // 数据访问接口
    private VideoAuthenticationStartingDataSource dataSource;

    // 视图接口
    private VideoAuthenticationStartingView view;

	private final static String TAG = VideoAuthenticationStartingPresenterImpl.class
			.getSimpleName();

    /**
     * Constructs a {@link VideoAuthenticationStartingPresenterImpl} using the
     * specified {@link VideoAuthenticationStartingView}
     * 
     * @param view
     *            The {@link VideoAuthenticationStartingView} associated with
     *            this presenter
     */
    public VideoAuthenticationStartingPresenterImpl(
            VideoAuthenticationStartingView view) {
        attachView(view);
        dataSource = new VideoAuthenticationStartingDataSourceImpl();
    }

    /*
     * (non-Javadc)
     * @see com.belratro.wado.presenters.Presenter#detach()
     */
    @Override
    public void detach() {
        view = null;
        BusProvider.getMainBus().unregister(this);
    }

    public void attachView(VideoAuthenticationStartingView view) {
        this.view = view;
        BusProvider.getMainBus().register(this);
    }

    /*
     * (non-Javadc)
     * @see com.belratro.wado.presenters.data.videoauth.VideoAuthenticationStartingPresenter#onActivityResult(int,
     * android.content.Intent, android.support.v4.app.FragmentActivity)
     */
    @Override
    public void onActivityResult(int from, Intent data, FragmentActivity context) {
        // Despite the interface's parameter name, the value is compared against activity result
        // codes: -1 and 0 match Activity.RESULT_OK and Activity.RESULT_CANCELED, and any other
        // value is treated as a failed recording.
        if (view != null && view.isActive()) {
            // -1: 拍摄成功, 0: 用户取消
            if (from == -1) {
                if (data == null) {
                    WDLog.info(TAG, "no data return after use camera to shoot a video.");
                	
                	view.showMessage(view.getContext().getString(R.string.shot_video_by_camera_failure));

                    return;
                }

                // The file path is read from the "videoFilePath" extra; a missing or empty value
                // is reported as a shooting failure without uploading.
                String filePath = data.getStringExtra("videoFilePath");
                if ((filePath == null) || filePath.equals("")) {
                    view.showMessage(view.getContext().getString(R.string.shot_video_by_camera_failure));

                    return;
                }
                
				WDLog.info(TAG,
						"shoot a video by camera, uri is : "
								+ filePath);

                // Loading shown here is hidden in getUploadResult when the upload event arrives.
                view.showLoading();

				// 上传视频
				dataSource.uploadVideo(filePath);
				
            } else if (from == 0) {
                // A cancel is only logged; no message is shown to the user.
                WDLog.info(TAG, "user cancel shoot a video by camera.");
            } else {
                WDLog.info(TAG, "shoot a video by camera fail.");
            	
                view.showMessage(view.getContext().getString(R.string.shot_video_by_camera_failure));
            }
        }
    }

    /**
     * 上传视频返回
     * 
     */
    @Subscribe
    public void getUploadResult(VideoAuthenticationStarting uploadAuthRet) {
        if (view != null && view.isActive()) {

            view.hideLoading();

            // Token and exception are checked independently, so an event carrying both shows the
            // token and then the error.
            if (uploadAuthRet.token != null) {
                // 上传视频获取到视频token
                view.showVideoUrl(uploadAuthRet.token);
            }

            if (uploadAuthRet.exception != null) {
                // There are three outcomes. A null message gives a generic failure text. A message
                // equal to the literal below also shows a redo hint and a tip built on the
                // application context. Any other message is shown as is.
                if(uploadAuthRet.exception.getMessage() == null) {
                    view.showError(view.getContext().getString(R.string.video_auth_fail));
                } else if((uploadAuthRet.exception.getMessage()).equals("上传失败")){
                    view.showError(view.getContext().getString(R.string.video_auth_fail_please_redo));

                    AppTip.makeText(WadoApplication.getInstance(),
                            R.string.video_auth_fail_please_redo, 0).show();
                }
                else {
                    view.showError(uploadAuthRet.exception.getMessage());
                }
            }
        }
    }
}
