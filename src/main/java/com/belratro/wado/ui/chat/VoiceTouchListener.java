/*
 * Drives push-to-talk voice recording from touches on the voice button. Pressing starts recording
 * after the audio-permission and storage checks, takes the fragment's wake lock and stops any
 * voice playback. Moving above the button's top edge switches the hint to release-to-cancel.
 * Lifting the finger either discards the recording, when above the edge, or stops it and sends the
 * file. The recorder, wake lock, hint and overlay are ChatFragment fields shared across the whole
 * touch sequence.
 */
package com.belratro.wado.ui.chat;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.chat.easemob.adapter.VoicePlayClickListener;
import com.belratro.wado.ui.chat.easemob.utils.CommonUtils;
import com.belratro.wado.ui.widget.CustomToast;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatFragment chatFragment;

    VoiceTouchListener(ChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without permission every event returns false; a false from ACTION_DOWN also keeps the
        // rest of that gesture from reaching this listener.
        if (!chatFragment.checkRecordAudioPermission()) {
            return false;
        }

        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Storage is checked before anything is acquired, so this early return has
                    // nothing to undo.
                    if (!CommonUtils.isExitsSdcard()) {
                        CustomToast.makeText(chatFragment.getActivity(), R.string.Send_voice_need_sdcard, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // Keeps the device awake while recording; it is released on ACTION_UP or
                        // when starting fails.
                        chatFragment. wakeLock.acquire();
                        if (VoicePlayClickListener.isPlaying)
                            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        chatFragment. recordingContainer.setVisibility(View.VISIBLE);
                        chatFragment. recordingHint.setText(chatFragment.getString(R.string.move_up_to_cancel));
                        chatFragment. recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // The same chatId later builds the file name passed to the send call on
                        // ACTION_UP.
                        chatFragment. voiceRecorder.startRecording(null, chatFragment.chatId, chatFragment.getActivity());
                    } catch (Exception e) {
                        // If any start step throws, the steps done so far are undone: pressed
                        // state, wake lock (only if held), the recording and the overlay. Then a
                        // failure toast is shown and false is returned.
                        e.printStackTrace();
                        v.setPressed(false);
                        if (chatFragment.wakeLock.isHeld())
                            chatFragment. wakeLock.release();
                        if (chatFragment.voiceRecorder != null)
                            chatFragment. voiceRecorder.discardRecording();
                        chatFragment. recordingContainer.setVisibility(View.INVISIBLE);
                        CustomToast.makeText(chatFragment.getActivity(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Returning true consumes ACTION_DOWN so that the MOVE and UP events of this
                    // gesture follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Y is relative to the view, so a negative value means the finger is above its
                    // top edge. For example, y = -10 shows release-to-cancel, and y = 5 restores
                    // the move-up hint.
                    if (event.getY() < 0) {
                        chatFragment. recordingHint.setText(chatFragment.getString(R.string.release_to_cancel));
                        chatFragment. recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        chatFragment. recordingHint.setText(chatFragment.getString(R.string.move_up_to_cancel));
                        chatFragment. recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    chatFragment. recordingContainer.setVisibility(View.INVISIBLE);
                    // Released only if held, since releasing a wake lock that is not held throws.
                    if (chatFragment. wakeLock.isHeld())
                        chatFragment. wakeLock.release();
                    // The same negative-Y test as in ACTION_MOVE decides, at the moment of
                    // release, between cancel and send.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        chatFragment. voiceRecorder.discardRecording();

                    } else {
                        // stop recording and send voice file
                        try {
                            // stopRecoding returns a length. A positive length sends the file
                            // through ChatFragment.access$5600, with the length as a string, so 3
                            // is sent as "3". Exactly -1011 shows the Recording_without_permission
                            // toast. Zero or any other negative shows the too-short toast.
                            int length =chatFragment. voiceRecorder.stopRecoding();
                            if (length > 0) {
                               ChatFragment.access$5600(chatFragment, chatFragment.voiceRecorder.getVoiceFilePath(), chatFragment.voiceRecorder.getVoiceFileName(chatFragment.chatId), Integer.toString(length), false);
                            } else if (length == -1011) {
                                CustomToast.makeText(chatFragment.getActivity(), R.string.Recording_without_permission, Toast.LENGTH_LONG).show();
                            } else {
                                CustomToast.makeText(chatFragment.getActivity(), R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(chatFragment.getActivity(), R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                        }

                    }
                    return true;
                // Any other action, such as ACTION_CANCEL, hides the overlay, discards the
                // recording if a recorder exists and returns false.
                default:
                   chatFragment. recordingContainer.setVisibility(View.INVISIBLE);
                    if (chatFragment.voiceRecorder != null)
                        chatFragment. voiceRecorder.discardRecording();
                    return false;
            }

        } catch (NullPointerException e) {
            // A NullPointerException from any branch is logged under TAG2 with an empty message,
            // and the event is not consumed.
            AppLogger.warn(ChatFragment.TAG2, "", e);
            return false;
        }

    }
}
