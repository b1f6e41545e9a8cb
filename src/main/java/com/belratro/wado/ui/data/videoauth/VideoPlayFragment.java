/*
 * Full-screen player that reads a URL from the videoUrl argument and plays it in the bound
 * VideoView with media controls. It pops itself off the back stack immediately when the URL is
 * unusable, or half a second after playback completes.
 */
package com.belratro.wado.ui.data.videoauth;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;

public class VideoPlayFragment extends BaseFragment {
    @BindView(R.id.video_view) VideoView mVideoView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play_fullscreen;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }

    private void initOverlayParams() {
        // Missing arguments, a null value, an empty string or the literal text "null" all count as
        // no URL. Each leads to the error toast and an immediate pop.
        String url = "";
        if (getArguments() != null){
            url = getArguments().getString("videoUrl");
        }
        if (url!=null&&!url.equals("")&&!url.equals("null")){
            Uri uri = Uri.parse(url);
            mVideoView.setMediaController(new MediaController(getActivity()));
            mVideoView.setVideoURI(uri);
            mVideoView.start();
            mVideoView.requestFocus();
        }else {
            CustomToast.makeText(getActivity(),R.string.video_auth_result_video_error,Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pop runs 500 ms after completion, when the fragment may already be
                        // removed, so it is skipped unless the fragment is still added.
                        if (isAdded()){
                            getFragmentManager().popBackStack();
                        }
                    }
                },500);
            }
        });

    }
}
