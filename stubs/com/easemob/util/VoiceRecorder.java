/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): records a voice message to an AMR file with MediaRecorder,
   sending the handler the sound level (0-13, as Message.what) every 100 ms while recording. */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

    /** stopRecoding's answer when nothing was recorded, most often for lack of the microphone permission. */
    static final int NO_RECORDING = -1011;

    private final Handler handler;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording a message to toChatUsername and returns the file it goes to. */
    public synchronized String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        startTime = System.currentTimeMillis();
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), getVoiceFileName(toChatUsername));
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            discardRecording();
            throw new IllegalStateException("cannot record voice", e);
        }
        final MediaRecorder current = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int level;
                while ((level = soundLevel(current)) >= 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(level);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "voice-level").start();
        return voiceFile.getAbsolutePath();
    }

    /** Stops recording; returns the length in seconds, or NO_RECORDING if no sound was saved. */
    public synchronized int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        if (!stopped || !voiceFile.exists() || voiceFile.length() == 0) {
            voiceFile.delete();
            return NO_RECORDING;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /** Stops a recording in progress and deletes its file. */
    public synchronized void discardRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded yet
        }
        recorder.release();
        recorder = null;
        if (voiceFile != null) {
            voiceFile.delete();
        }
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    public synchronized String getVoiceFilePath() {
        return voiceFile == null ? null : voiceFile.getAbsolutePath();
    }

    /** Name of the file for the recording started last, for the given user. */
    public synchronized String getVoiceFileName(String username) {
        return username + startTime + ".amr";
    }

    /** The sound level of that recorder, or -1 once it is no longer the one recording. */
    private synchronized int soundLevel(MediaRecorder current) {
        if (recorder != current) {
            return -1;
        }
        return recorder.getMaxAmplitude() * 13 / 32767;
    }
}
