/*
 * Clears the app's caches on a background thread while a dialog with a cancel button is shown.
 * onPreExecute builds and shows that dialog on the UI thread. doInBackground then runs
 * deleteCache, which clears CacheManager, removes the listed BeanCacheHelper keys, clears Fresco's
 * image caches, deletes the temp directory's entries and dismisses the dialog. onPostExecute shows
 * a completion message unless the user cancelled. The result is 100 minus CacheManager's used
 * percentage, or 0 if any step throws.
 */
package com.belratro.wado.model.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belratro.wado.R;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.ui.widget.CustomDialog;
import com.belratro.wado.ui.widget.CustomDialog$Builder;

import java.io.File;

public class DeleteCacheAsyncTask extends AsyncTask<Integer, Integer, Integer> {
	static final String tag = DeleteCacheAsyncTask.class.getSimpleName();
	/**
	 * Set by the cancel button and read by showResult to skip the completion dialog.
	 */
	boolean cancelled = false;
	private Context context;
	private CustomDialog dialog;

	/**
	 * Gives the anonymous click listener a reference to this task, since inside the listener
	 * "this" is the listener.
	 */
	DeleteCacheAsyncTask self = this;

	public DeleteCacheAsyncTask(Context context) {
		super();
		this.context = context;
		cancelled = false;
	}


	protected Integer deleteCache(Integer... params) {
		// Stays 0 if any step below throws, because the catch only logs the error.
		int percentage = 0;
		try {
			WDLog.warn(tag, "start to delete cache.");
			CacheManager.getInstance().clear();

// 删除用户相关缓存
            /*活动搜索列表*/
            BeanCacheHelper.removeBean("bean_list_event_search");
            /*用户搜索列表*/
            BeanCacheHelper.removeBean("bean_list_user_search");
            /*个人相册列表*/
            BeanCacheHelper.removeBean("bean_list_personal_album");
            /*活动相册列表*/
            BeanCacheHelper.removeBean("bean_list_events_album");
            /*最近参加活动列表*/
            BeanCacheHelper.removeBean("bean_list_event_self");
            /*参与活动列表*/
            BeanCacheHelper.removeBean("bean_list_event_attend");
            /*广场频道列表*/
            BeanCacheHelper.removeBean("bean_list_square_channel");
            /*广场活动用户列表*/
            BeanCacheHelper.removeBean("bean_list_square_activity_user");
            /*广场活动推荐列表*/
            BeanCacheHelper.removeBean("bean_list_square_recommend_biu");
            /*广场活动推荐列表图片规格*/
            BeanCacheHelper.removeBean("bean_list_square_recommend_biu_image_size");
            /*广场活动关注列表*/
            BeanCacheHelper.removeBean("bean_list_square_follow_biu");
            /*广场活动关注列表图片规格*/
            BeanCacheHelper.removeBean("bean_list_square_follow_biu_image_size");


            Fresco.getImagePipeline().clearCaches();

			// Only the direct entries of the temp directory are passed to delete; nothing recurses
			// into subdirectories.
			File f = FileUtil.getTempDir();
			if (f.exists()) {
				File[] files = f.listFiles();
				for (File ff : files) {
					ff.delete();
				}
			}
			this.dialog.dismiss();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

			WDLog.info(tag, "delete cache success");
			// For example, if CacheManager reports 30 percent used after clearing, the task
			// returns 70.
			percentage = 100 - CacheManager.getInstance().getUsedPercent();
		} catch (Exception e) {
			WDLog.error(tag, e.getMessage());
		}
		return percentage;
	}

	protected void showResult(Integer percentage) {
		// The completion dialog is skipped once the cancel button has set the flag, but the log
		// line below still runs.
		if (!this.cancelled) {
			new CustomDialog$Builder(this.context)
					.setMessage(R.string.sl_dialog_message_delete_cache_compelete)
					.create().show();
		}
		WDLog.info(tag, "delete cache done. clear " + percentage + "%");
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return deleteCache(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog exists by the time
		// deleteCache dismisses it. The OK button has a null listener.
		this.dialog = new CustomDialog$Builder(context)
				.setMessage(R.string.sl_dialog_message_delete_cache_process)
				.setTitle(R.string.sl_dialog_title_delete_cache_process)
				.setNegativeButton(R.string.sl_dialog_button_text_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// cancel(true) interrupts the worker thread; an interrupt during
								// the short sleep is caught and ignored. Per AsyncTask, a
								// cancelled task gets onCancelled instead of onPostExecute.
								self.cancel(true);
								DeleteCacheAsyncTask.this.cancelled = true;
								WDLog.info(tag, "cancel delete cache.");
							}

						}).setPositiveButton(R.string.sl_dialog_button_text_ok, null)
				.create();
		this.dialog.show();
	}
}
