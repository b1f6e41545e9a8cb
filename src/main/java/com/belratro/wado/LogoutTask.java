/*
 * Shows one non-cancelable logout dialog titled with the given message. The background step does
 * nothing, so the task exists only to reach onPostExecute. There the dialog is built and posted to
 * the main looper through ShowDialogRunnable, and confirming hands control to
 * LogoutConfirmListener.
 */
package com.belratro.wado;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.belratro.wado.ui.widget.CustomDialog;
import com.belratro.wado.ui.widget.CustomDialog$Builder;

final class LogoutTask extends AsyncTask {
	final String title;

	LogoutTask(String s) {
		super();
		title = s;
	}

	// Raw AsyncTask entry points delegate to the typed overloads.
	@Override
	protected Object doInBackground(Object[] aobj) {
		return doInBackground((Void[]) aobj);
	}

	protected Void doInBackground(Void... avoid) {
		return null;
	}

	@Override
	protected void onPostExecute(Object obj) {
		onPostExecute((Void) obj);
	}

	protected void onPostExecute(Void void1) {
		// Further logout calls made while a dialog is pending do nothing; an exception while
		// building resets the flag so a later call can try again.
		if (!GlobalUserInfo.logoutInProgress) {
			GlobalUserInfo.logoutInProgress = true;
			try {
				CustomDialog$Builder builder = new CustomDialog$Builder(
						GlobalUserInfo.currentActivity);
				CustomDialog alertdialog = builder.setMessage(0x7f060117)
						.setTitle(title)
						.setPositiveButton(
								0x7f060124,new LogoutConfirmListener(this)).create();
				// Because it cannot be cancelled, the positive button, which runs the cleanup, is
				// the only way to close it.
				alertdialog.setCancelable(false);
				(new Handler(Looper.getMainLooper()))
						.post(new ShowDialogRunnable(this, alertdialog));
			} catch (Exception exception) {
				GlobalUserInfo.logoutInProgress = false;
			}
		}
	}
}
