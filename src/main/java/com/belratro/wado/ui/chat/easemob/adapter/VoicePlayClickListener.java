package com.belratro.wado.ui.chat.easemob.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;

import java.io.File;

/**
 * 点击语音消息：播放，再点或点别的语音时停止；同一时间只播放一条
 */
public class VoicePlayClickListener implements View.OnClickListener {
    private static final String TAG = VoicePlayClickListener.class.getSimpleName();

    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener = null;

    private final EMMessage message;
    private final ImageView voiceIconView;
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIconView) {
        this.message = message;
        this.voiceIconView = voiceIconView;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean samePlaying = currentPlayListener.message == message;
            currentPlayListener.stopPlayVoice();
            if (samePlaying) {
                return;
            }
        }
        playVoice(((VoiceMessageBody) message.getBody()).getLocalUrl());
    }

    private void playVoice(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            voiceIconView.setImageResource(R.drawable.video_record_stop);
        } catch (Exception e) {
            AppLogger.warn(TAG, "play voice fail.", e);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopPlayVoice() {
        voiceIconView.setImageResource(R.drawable.video_record_start);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        currentPlayListener = null;
    }
}
