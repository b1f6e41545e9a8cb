/*
 * Collects counted statistics events, stores them through BeanCache, and uploads them as encrypted
 * JSON at most once every five minutes. recordStats merges new events by type and event id into
 * the stored map, then either saves it or hands it to uploadIfDue, which saves it and uploads if
 * the stored timestamp is old enough. While an upload is in flight, events are also copied into
 * pendingStats. A successful upload clears the stored map and stores only those pending events. A
 * failure drops the pending copy because the stored map already holds them. uploadAddition is a
 * separate one-shot upload of sticker counts.
 */
package com.belratro.wado.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuAdditionBean;
import com.belratro.wado.model.models.StatisticsBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.StatisticsService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 统计数据上传工具类
 */
public class StatisticsUploader {
    static final String TAG = StatisticsUploader.class.getSimpleName();
    /**
     * Events recorded while an upload is in flight, keyed the same way as the stored map; emptied
     * when that upload ends.
     */
    final HashMap<String, StatisticsBean> pendingStats = new HashMap<>();
    /**
     * Set by uploadStats and cleared only in its callbacks.
     */
    private boolean uploading = false;
    private static StatisticsUploader instance;
    public static StatisticsUploader getInstance() {
        if (instance == null) {
            instance = new StatisticsUploader();
        }
        return instance;
    }

    private void mergeStat(String key, StatisticsBean bean, HashMap<String, StatisticsBean> stats) {
        if (stats != null) {
            if (stats.containsKey(key)) {
                StatisticsBean existing = stats.get(key);
                if (existing != null) {
                    // The incoming bean replaces the stored one after taking the summed count, so
                    // the caller's bean is changed. A stored count of 3 plus a new 2 stores the
                    // new bean with 5.
                    bean.setCount(existing.getCount() + bean.getCount());
                }
            }
            stats.put(key, bean);
        }
    }

    private void uploadIfDue(HashMap<String, StatisticsBean> stats) {
        String time = BeanCache.getStatisticsUploadTime();
        // A missing or non-numeric timestamp is treated as the first run. Stats are saved and the
        // clock starts, so the first upload waits five minutes.
        if (time != null && !time.equals("") && time.matches("\\d+")) {
            long now = System.currentTimeMillis();
            long prev = Long.parseLong(time);
            //5分钟上传一次
            if ((now - prev) > 300000) {
                // 300000 ms is five minutes. The map is saved before uploading, so the stats stay
                // stored if the request fails.
                BeanCache.putStatisticsMap(stats);
                uploadStats(stats);
            } else {
                BeanCache.putStatisticsMap(stats);
            }
        } else {
            BeanCache.putStatisticsMap(stats);
            BeanCache.putStatisticsUploadTime(Long.toString(System.currentTimeMillis()));
        }
    }

    public static void uploadAddition(List<StickerBean> beans,boolean type,long biuId) {
        if (beans == null || beans.size() == 0) return;
        Map<Long, BiuAdditionBean> map = new HashMap<Long, BiuAdditionBean>();
        // Counts stickers per paster id: ids 5, 5, 7 give two entries with counts 2 and 1. Each
        // entry is tagged with biuId and with type 1 or 0 from the flag.
        for (StickerBean sticker : beans) {
            if (map.containsKey(sticker.getPasterId())) {
                BiuAdditionBean addition = map.get(sticker.getPasterId());
                addition.setCount(addition.getCount() + 1L);
                map.put(sticker.getPasterId(), addition);
            } else {
                BiuAdditionBean addition = new BiuAdditionBean();
                if (type) addition.setType(1);
                else addition.setType(0);
                addition.setCount(1L);
                addition.setBiuId(biuId);
                addition.setAdditionId(sticker.getPasterId());
                map.put(sticker.getPasterId(), addition);
            }
        }
        Gson gson = new GsonBuilder().create();
        JsonArray array = gson.toJsonTree(map.values()).getAsJsonArray();
        String encrypt=null;
        try {
            encrypt = EncodeUtils.encrypt(array.toString());
            // The ciphertext hex from EncodeUtils is uppercased before sending.
            encrypt = encrypt.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.verbose(TAG, "stat data json : "+array+", encode:"+encrypt);
        RestServiceFactory.createStringService(StatisticsService.class).uploadAddtioin(encrypt,new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                onUploadSuccess(s,response);
            }
            // A failure is ignored, and nothing is kept for a retry.
            @Override
            public void failure(RetrofitError error) {
            }
            public void onUploadSuccess(String s, Response response) {
                AppLogger.verbose(TAG, "upload biu addition data success");
            }
        });
    }

    private void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    private void uploadStats(HashMap<String, StatisticsBean> stats) {
        if (stats != null) {
            // Set before the request so that recordStats starts copying events into pendingStats.
            uploading = true;
            Gson gson = new GsonBuilder().create();
            JsonArray array = gson.toJsonTree(stats.values()).getAsJsonArray();
            String encrypt=null;
            try {
                encrypt = EncodeUtils.encrypt(array.toString());
                encrypt = encrypt.toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.verbose(TAG, "stat data json : "+array+", encode:"+encrypt);
            RestServiceFactory.createStringService(StatisticsService.class).upload(encrypt, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    onUploadSuccess(s, response);

                }
                @Override
                public void failure(RetrofitError error) {
                    // The pending copy can go, because the stored map already holds both the
                    // uploaded and the newer events, and they are sent again at the next due
                    // upload.
                    setUploading(false);
                    // stats recorded while uploading are in the stored map already
                    pendingStats.clear();

                    AppLogger.warn("statUpload", "", error);

                    AppLogger.reportErrorWithTrace(WadoApplication.instance, "upload stat date fail", error);
                }
                public void onUploadSuccess(String s, Response response) {
                    // Removes everything stored, including events saved during the upload, and
                    // restarts the timer. The pending events are then stored as the new map.
                    BeanCache.removeStatistics();
                    BeanCache.putStatisticsUploadTime(Long.toString(System.currentTimeMillis()));
                    // stats recorded while uploading are kept for the next upload
                    if (pendingStats != null && pendingStats.size() > 0) {
                        BeanCache.putStatisticsMap(pendingStats);
                        pendingStats.clear();
                    }
                    setUploading(false);
                }
            });
        }
    }

    public void recordStats(List<StatisticsBean> stats) {
        HashMap<String, StatisticsBean> map = BeanCache.getStatisticsMap();
        if (map == null) {
            map = new HashMap<String, StatisticsBean>();
        }
        // Read once so the whole batch follows one branch.
        boolean up = uploading;
        for (StatisticsBean stat : stats) {
            // Key is type and event id joined by an underscore; type 2 with event 15 gives "2_15".
            StringBuilder sb = new StringBuilder();
            sb.append(stat.getType());
            sb.append("_");
            sb.append(stat.getEventId());
            String key = sb.toString();
            // Built before mergeStat so it keeps the original count; mergeStat may overwrite
            // stat's count with the merged sum.
            StatisticsBean pending = new StatisticsBean(stat.getType(), stat.getEventId(), stat.getCount());
            mergeStat(key, stat, map);
            if (up) {
                mergeStat(key, pending, pendingStats);
            }
        }
        if (up) {
            // During an upload the map is only saved, and no second upload starts.
            BeanCache.putStatisticsMap(map);
        } else {
            uploadIfDue(map);
        }
    }

}
