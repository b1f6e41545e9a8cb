package com.belratro.wado;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belratro.wado.ui.widget.CustomToast;

/**
 * 问题已被删除时提示用户
 */
public class QuestionDeletedNotifier {

    public static void onQuestionDeleted(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
