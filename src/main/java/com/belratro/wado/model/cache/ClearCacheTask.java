/*
 * Clears the app's caches on a background thread while a dialog is shown. onPreExecute shows the
 * dialog, whose cancel button cancels the task; doInBackground clears CacheManager, removes a
 * fixed list of BeanCache keys, clears Fresco's image pipeline caches, deletes the files directly
 * inside the cache directory and dismisses the dialog. onPostExecute shows a success toast unless
 * the user cancelled. The returned number is 100 minus CacheManager's used percent after clearing.
 */
package com.belratro.wado.model.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.belratro.wado.R;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.ThemedDialog;

import java.io.File;

/**
 * 缓存清理
 */
public class ClearCacheTask extends AsyncTask<Integer, Integer, Integer> {

    static final String TAG = ClearCacheTask.class.getSimpleName();
    private Context context;
    private  ThemedDialog progressDialog;
    /**
     * Set by the cancel button and read in onPostExecute to suppress the success toast.
     */
    boolean cancelled = false;
    /**
     * Reference to this task so the anonymous click listener can call cancel on it.
     */
    ClearCacheTask task = this;

    public ClearCacheTask(Context context) {
        super();
        this.context = context;
        cancelled = false;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new DialogBuilder(context)
                .setTitle(R.string.event_delete_dialog_title_deleting)
                .setMessage(R.string.setting_list_item_message_delete_message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel(true) may interrupt the background thread; the sleep in
                        // doInBackground catches and ignores that interruption.
                        task.cancel(true);
                        cancelled = true;
                        AppLogger.info(TAG, "cancel delete cache.");
                    }
                })
                .setPositiveButton(R.string.dialog_ok, null).create();
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        int progress = 0;
        // Any failure below skips the remaining steps and leaves progress at 0, which is still
        // returned.
        try {
            AppLogger.warn(TAG, "start to delete cache.");
            CacheManager.getInstance().clear();
            BeanCache.remove("bean_list_event_search");
            BeanCache.remove("bean_list_user_search");
            BeanCache.remove("bean_list_personal_album");
            BeanCache.remove("bean_list_events_album");
            BeanCache.remove("bean_list_event_self");
            BeanCache.remove("bean_list_event_attend");
            BeanCache.remove("bean_list_square_channel");
            BeanCache.remove("bean_list_square_activity_user");
            BeanCache.remove("bean_list_square_recommend_biu");
            BeanCache.remove("bean_list_square_recommend_biu_image_size");
            BeanCache.remove("bean_list_square_follow_biu");
            BeanCache.remove("bean_list_square_follow_biu_image_size");

            Fresco.getImagePipeline().clearCaches();
            File cacheDir = FileUtil.getCacheDir();
            if (cacheDir.exists()) {
                File[] files = cacheDir.listFiles();
                // Only top-level entries are deleted; File.delete fails on a non-empty
                // subdirectory and its result is ignored. If listFiles returns null, the outer
                // catch absorbs the resulting exception.
                for (File f : files) {
                    f.delete();
                }
            }
            progressDialog.dismiss();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            AppLogger.info(TAG, "delete cache success");
            // With 30 percent still used after clearing, this gives 70; the value is only logged
            // in onPostExecute.
            progress = 100 - CacheManager.getInstance().getUsedPercent();
        } catch (Exception e){
            AppLogger.error(TAG, e.getMessage());
        }
        return progress;
    }

    @Override
    protected void onPostExecute(Integer progress) {
        if (!cancelled) {
            CustomToast.makeText(context, R.string.clear_cache_success_tip, Toast.LENGTH_SHORT).show();
        }
        AppLogger.info(TAG, "delete cache done. clear " + progress + "%");
    }
}
