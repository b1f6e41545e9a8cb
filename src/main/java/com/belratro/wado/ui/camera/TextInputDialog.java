package com.belratro.wado.ui.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.belratro.wado.R;

/** Edits one line of overlay text; the callback hears the confirmed text or the cancel. */
public class TextInputDialog {
    private final EditText input;
    private final AlertDialog dialog;
    CameraCaptureCallback callback;

    /** The dialog is a window of its own, so the anchor is not needed. */
    public TextInputDialog(Context context, View anchor) {
        input = new EditText(context);
        input.setSingleLine();
        input.setHint(R.string.camera_word_input_hint);
        dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (callback != null) {
                            callback.onConfirm(input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
    }

    public TextInputDialog setText(String text) {
        input.setText(text);
        input.setSelection(input.length());
        return this;
    }

    public TextInputDialog setCallback(CameraCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }
}
