/*
 * Static helpers for an Android app: distance and date formatting, sign lookup from a date string,
 * network and device identification, version parsing, image URL rewriting and size lookup, bitmap
 * saving, file deletion, tap debouncing and two gated statistics uploads. Most methods stand
 * alone, but lastClickTime and lastClickId are shared by the three tap checks, and lastRequestTime
 * is read by isRecentlyRefreshed. loadImageSize passes its result to a TopicImageSizeCallback,
 * either at once or later through ImageSizeJsonCallback after an HTTP request. reportUserActivity
 * and uploadStartupStatistics send requests whose callbacks, TokenCallback and
 * StartupStatCallback, write the preference values these methods read on their next call, limiting
 * uploads to once a day and once per user.
 */
package com.belratro.wado.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.image.GifUtils;
import com.belratro.wado.common.image.HttpGetTask;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.TopicImageSizeBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetTokenService;
import com.belratro.wado.model.rest.service.StartupStatService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstellationUtils {

    /**
     * Public and never assigned in this class; isRecentlyRefreshed treats 0 as "no request yet".
     */
    public static long lastRequestTime;
    private static final String TAG = "ConstellationUtils";
    /**
     * Shared by isRapidDuplicateTap, isRapidDuplicateTapWithin and isRapidTap, so a tap accepted
     * by one of them moves the window for the others.
     */
    private static long lastClickTime;
    /**
     * Id of the last accepted tap. Only the two id-based checks read or write it.
     */
    private static long lastClickId;

    /**
     * Index 0 is the "any" entry, and indexes 1 to 12 are the values getConstellationIndex
     * returns.
     */
    public static String[] constellationNames = {"不限", "水瓶座", "双鱼座", "白羊座", "金牛座",
        "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * Indexed by month minus one. A day up to and including this value still belongs to the sign
     * that starts in the previous month.
     */
    private static final int[] constellationEndDays = new int[]{19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};

    private static double rad(double d) {
        return (Math.PI * d) / 180.0;
    }

    // 返回两点间的距离（公里），保留三位小数
    public static double getDistance(double latitude1, double longtitude1, double latitude2, double longitude2) {
        // The haversine formula on a sphere of radius 6378.137 km. Scaling by 1000, rounding and
        // dividing by 1000 keeps three decimals, so 1.23456 km becomes 1234.56, then 1235, then
        // 1.235.
        double x = rad(latitude1);
        double x2 = rad(latitude2);
        return ((double) Math.round(1000.0 * (6378.137 * (2 * Math.asin(Math.sqrt(Math.pow(Math.sin(0.5 * (x - x2)), 2.0) + Math.pow(Math.sin(0.5 * (rad(longtitude1) - rad(longitude2))), 2.0) * (Math.cos(x) * Math.cos(x2)))))))) / 1000.0;
    }

    public static int getVersionCode() {
        try {
            Context applicationContext = WadoApplication.getContext();
            return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn(TAG, "获取版本号失败", e);
            // Falls back to 1 when the package cannot be found.
            return 1;
        }
    }

    /**
     * Groups a mobile subtype code into the codes that getNetworkStatusName names: 3 for
     * "network_2G", 1 for "network_3G" and 4 for "network_4G". An unlisted subtype counts as 3G
     * only when its subtype name matches one of the three names checked, and 0 otherwise.
     */
    public static int getMobileNetworkType(int i, String str) {
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 3;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 1;
            case 13:
                return 4;
            default:
                if ("TD-SCDMA".equalsIgnoreCase(str) || "WCDMA".equalsIgnoreCase(str) || "CDMA2000".equalsIgnoreCase(str)) {
                    return 1;
                }
                return 0;
        }
    }

    public static int getMaxCharsFitting(TextView textView, String str, int i) {
        if (textView == null) {
            return 0;
        }
        // Scales the character count by the ratio of available width to measured width. For
        // example, 10 characters measuring 200 px with i = 100 give 10 * 0.5 = 5. For an empty
        // string the float division yields NaN, and the int cast turns NaN into 0.
        return (int) (str.length() * (i / textView.getPaint().measureText(str)));
    }

    public static int getConstellationIndex(String str) {
        String[] split = str.split("-");
        int month = Integer.valueOf(split[1]);
        int i = Integer.valueOf(split[2]);
        // Expects a "year-month-day" string with a month from 1 to 12; otherwise the split, parse
        // or array index throws. Example: month 1, day 15 is not past 19, so the result is (1 +
        // 10) % 12 + 1 = 12; month 1, day 25 returns 1.
        if (i <= constellationEndDays[month - 1]) {
            return (month + 10) % 12 + 1;
        }
        return month;
    }

    public static AnimatorSet startElevationAnimation(CardView cardView) {
        ObjectAnimator raiseAnimator = ObjectAnimator.ofFloat(cardView, "translationZ", 0.0F, 150.0F).setDuration(150);
        ObjectAnimator lowerAnimator = ObjectAnimator.ofFloat(cardView, "translationZ", 150.0F, 0.0F).setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        // The returned set is not started, so the caller must call start(). It raises for 150 ms
        // and then lowers for 150 ms.
        animatorSet.play(raiseAnimator).before(lowerAnimator);
        return animatorSet;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return "fail";
        }
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator == null) {
            return "fail";
        }
        if (simOperator.equals("46000") || simOperator.equals("46002")) {
            return "yidong";
        }
        if (simOperator.equals("46001")) {
            return "liantong";
        }
        if (simOperator.equals("46003")) {
            return "dianxin";
        }
        // Three groups of SIM operator codes map to fixed labels. Any other code, including an
        // empty one, is returned unchanged.
        return telephonyManager.getSimOperator();
    }

    public static String saveBitmapWebp(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String str = "";
        try {
            // If an IOException occurs, the catch returns whatever path was assigned here, or ""
            // if none was obtained.
            str = FileUtil.createTempImagePath(Bitmap.CompressFormat.WEBP);
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }
    }

    public static String buildImageUrl(String str, int i, int i2, boolean isCrop) {
        // Passes ignoreWebp = false, so URLs that GifUtils reports as animated GIFs come back
        // unchanged.
        return buildImageUrl(str, i, i2, isCrop, false);
    }

    /**
     * 生成图片下载的真实url
     *
     * @param str          原始url
     * @param imgWidth    推荐的宽度
     * @param imgHeight     推荐的高度
     * @param ignoreWebp   是否忽略webp格式
     */
    public static String buildImageUrl(String str, int imgWidth, int imgHeight, boolean isCrop, boolean ignoreWebp) {
        if (str == null || str.equals("")) {
            return "";
        }

        // 如果不忽略webp，则判断是否是animated gif，如果是，不进行生成
        if (ignoreWebp || !GifUtils.isAnimatedGif(str)) {

            //如果 url 包括了@参数，则去掉
            if (str.contains("@")) {
                // Drops everything from the first "@", so any earlier processing suffix is
                // replaced rather than stacked.
                str = str.split("@")[0];
            }

            //如果url符合我们的格式要求
            if (str.startsWith("http://image") && (str.endsWith("jpg") || str.endsWith("png") || str.endsWith("webp") || str.endsWith("gif"))) {

                //如果进行原图下载，则只进行格式转换，否则进行尺寸转换
                if (imgWidth == 0) {
                    // A width of 0 asks only for WEBP conversion, for example ".../a.jpg@x"
                    // becomes ".../a.jpg@.webp". A non-zero width fills width and height into the
                    // resize template from resources.
                    str = str.concat("@.webp");
                } else {
                    String append = WadoApplication.getContext().getString(R.string.image_resize_large_param);
                    str = str.concat(String.format(append, imgWidth, imgHeight));
                }
            }
        }
        return str;
    }

    /**
     * Always delivers a map with one entry keyed by j. The first two branches call the callback
     * before returning; the third calls it later from ImageSizeJsonCallback.
     */
    public static void loadImageSize(final long j, String str, final boolean flag, final TopicImageSizeCallback topicImageSizeCallback) {
        //初始化结果
        final HashMap hashMap = new HashMap();
        final TopicImageSizeBean topicImageSizeBean = new TopicImageSizeBean();
        topicImageSizeBean.setBiuId(j);

        //如果图片为空
        if (str == null) {
            topicImageSizeBean.setImageWidth(0);
            topicImageSizeBean.setImageHeight(0);
            hashMap.put(j, topicImageSizeBean);
            topicImageSizeCallback.onSizesLoaded(hashMap, flag);
        } else {
            //如果图片的尺寸提前加到url里，则直接使用
            String imageSize = extractImageSize(str);
            if (imageSize != null) {
                // A size embedded as "640-480wh" gives width 640 and height 480 without any
                // network request.
                topicImageSizeBean.setImageWidth(Integer.parseInt(imageSize.split("-")[0]));
                topicImageSizeBean.setImageHeight(Integer.parseInt(imageSize.split("-")[1]));
                hashMap.put(j, topicImageSizeBean);
                topicImageSizeCallback.onSizesLoaded(hashMap, flag);
            } else {
                // Requests the URL with "@info" appended; the callback reads width and height from
                // the JSON reply.
                new HttpGetTask(str.concat("@info"), new ImageSizeJsonCallback(topicImageSizeBean, hashMap, j, topicImageSizeCallback, flag)).execute(new String[0]);
            }
        }
    }

    public static void copyToClipboard(Context context, String str) {
        if (context != null) {
            ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("wado", str));
        }
    }

    public static void loadImageSize(BiuBean biuBean, boolean flag, TopicImageSizeCallback topicImageSizeCallback) {
        // Uses the image URL of the bean's topic.
        loadImageSize(biuBean.getBiuId(), biuBean.getTopic().getImageUrl(), flag, topicImageSizeCallback);
    }


    public static void reportUserActivity(String str, String str2, String str3, double d, double d2) {
        AppLogger.info(TAG, "statUserActivity, city:" + str + ", region:" + str2 + ",street:" + str3 + ",lat:" + d2 + ", lng:" + d);
        // Only a logged-in user with a positive id is reported; otherwise the method only logs.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getUserInfoId() > 0) {
            if (str == null || str.equals("") || str.equals("未知城")) {
                str = "未知城市";
            }
            boolean isTimeToUploadUserActivity;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String lastUserActivityStatTime = WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).getLastUserActivityStatTime(UserSession.getUserInfo().getUserInfoId());
            if (lastUserActivityStatTime == null || lastUserActivityStatTime.equals("")) {
                isTimeToUploadUserActivity = true;
            } else {
                try {
                    Date parse = simpleDateFormat.parse(lastUserActivityStatTime);
                    // Compares the day-of-month of now with that of the stored time and uploads
                    // when they differ. TokenCallback stores that time only on success, so a
                    // failed request is retried on the next call.
                    if (new Date().getDate() != parse.getDate()) {
                        isTimeToUploadUserActivity = true;
                    } else {
                        isTimeToUploadUserActivity = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable stored time blocks the upload.
                    isTimeToUploadUserActivity = false;
                }
            }
            if (isTimeToUploadUserActivity) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("city", str);
                // Coordinates equal to 0.0 are treated as unknown and left out. Empty region and
                // street are left out as well.
                if (d != 0.0d) {
                    hashMap.put("lng", String.valueOf(d));
                }
                if (d2 != 0.0d) {
                    hashMap.put("lat", String.valueOf(d2));
                }
                if (!(str2 == null || str2.equals(""))) {
                    hashMap.put("region", str2);
                }
                if (!(str3 == null || str3.equals(""))) {
                    hashMap.put("street", str3);
                }
                RestServiceFactory.createService(GetTokenService.class).get(hashMap, new TokenCallback(simpleDateFormat));
            }
        }
    }

    public static boolean isRapidDuplicateTap(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - lastClickTime;
        // Returns true for the same id within 1 to 799 ms of the last accepted tap. A rejected tap
        // does not move lastClickTime, so the window counts from the first accepted tap. Example:
        // id 5 at 0 ms is accepted, at 500 ms rejected, at 900 ms accepted again. A different id
        // is always accepted and recorded.
        if (i == lastClickId && j > 0 && j < 800) {
            return true;
        }
        lastClickId = (long) i;
        lastClickTime = currentTimeMillis;
        return false;
    }

    public static boolean isRapidDuplicateTapWithin(long j, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long j2 = currentTimeMillis - lastClickTime;
        // Same rule as isRapidDuplicateTap, with the window j given by the caller instead of 800
        // ms.
        if (i == lastClickId && j2 > 0 && j2 < j) {
            return true;
        }
        lastClickId = (long) i;
        lastClickTime = currentTimeMillis;
        return false;
    }

    public static boolean isOlderThanWeek(long j, long j2) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, so this is true when j2 is more than seven days
        // after j.
        return j2 - j > 604800000;
    }

    /**
     * Returns 0 with no active network or on any exception, 2 for Wi-Fi, and otherwise the code
     * from getMobileNetworkType.
     */
    public static int getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            String subtypeName = activeNetworkInfo.getSubtypeName();
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2;
            }
            return getMobileNetworkType(activeNetworkInfo.getSubtype(), subtypeName);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseVersionCode(String str) {
        if (str == null || str.equals("null")) {
            return 10000;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String[] split = str.split("\\.");
            for (int i = 0; i < split.length; i++) {
                // The first part is kept as is. A later part of length 2 is kept, and any other
                // later part gets a leading "0". Example: "1.2.10" becomes "1" + "02" + "10" =
                // 10210. Null, "null" or any parse failure gives 10000.
                if (i == 0 || split[i].length() == 2) {
                    stringBuilder.append(split[i]);
                } else {
                    stringBuilder.append("0").append(split[i]);
                }
            }
            return Integer.parseInt(stringBuilder.toString().trim());
        } catch (Exception e) {
            return 10000;
        }
    }

    public static String getVersionName() {
        try {
            Context applicationContext = WadoApplication.getContext();
            return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn(TAG, "获取版本号失败", e);
            // Falls back to "1.0.0" when the package cannot be found.
            return "1.0.0";
        }
    }

    public static String buildReceiveErrorMessage(int i) {
        StringBuilder stringBuilder = new StringBuilder();
        // Uses empty values for user name and id when no user is logged in.
        stringBuilder.append("recevie huanxin error[").append(i).append("]. time[").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("], userName[").append(UserSession.getUserInfo() == null ? "" : UserSession.getUserInfo().getUserName()).append("], userInfoId[").append(UserSession.getUserInfo() == null ? "" : Long.valueOf(UserSession.getUserInfo().getUserInfoId())).append("].");
        return stringBuilder.toString();
    }

    public static String saveBitmapJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String str = "";
        try {
            // Same flow as saveBitmapWebp, writing JPEG at quality 100 instead.
            str = FileUtil.createTempImagePath(Bitmap.CompressFormat.JPEG);
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the result is then 0.
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static String normalizeChineseDate(String str) {
        String str2 = str;
        if (str2.contains("月")) {
            // "3月5日" becomes "3-5". A "年" is only removed, never replaced by a separator.
            str2 = str2.replace("月", "-").replace("日", "");
        }
        if (str2.contains("年")) {
            return str2.replace("年", "");
        }
        return str2;
    }

    public static boolean isRapidTap() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - lastClickTime;
        // Unlike the id-based checks, this one has no id. It accepts a tap, returning false and
        // recording the time, only when more than 800 ms have passed or the clock went backwards.
        // An elapsed time of exactly 0 to 800 ms counts as rapid.
        if (j < 0 || (j > 0 && j > 800)) {
            lastClickTime = currentTimeMillis;
            return false;
        }
        return true;
    }

    public static String getUniqueDeviceId(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        try {
            String str;
            // A missing android_id or one equal to this listed value makes the id random, so it
            // changes on every call.
            if (string == null || "9774d56d682e549c".equals(string)) {
                str = UUID.randomUUID().toString();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and above no telephony id is added, so the digest depends only on
                // android_id.
                str = "";
            } else {
                str = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                if (str == null) {
                    str = UUID.randomUUID().toString();
                }
            }
            // Digests the chosen prefix joined to android_id. Any exception falls back to a digest
            // of a fresh random UUID.
            return EncodeUtils.digestHex(str + string);
        } catch (Exception e) {
            return EncodeUtils.digestHex(UUID.randomUUID().toString());
        }
    }

    public static String encodeMd5Lower(String str) {
        try {
            // Lowercases whatever EncodeUtils.encrypt returns. Any exception gives null.
            return EncodeUtils.encrypt(str).toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isRecentlyRefreshed() {
        if (lastRequestTime == 0) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - lastRequestTime;
        // True only within 30 s after a set lastRequestTime. A time in the future gives false.
        return elapsed > 0 && elapsed < 30000;
    }

    public static int getSharePlatformCode(String str) {
        if (str.equals(Wechat.NAME)) {
            return 1;
        }
        if (str.equals(WechatMoments.NAME)) {
            return 2;
        }
        if (str.equals(SinaWeibo.NAME)) {
            return 3;
        }
        if (str.equals(QQ.NAME)) {
            return 4;
        }
        // Codes 1 to 5 follow the order of the checks; any other platform name gives 0.
        return str.equals(QZone.NAME) ? 5 : 0;
    }

    public static String getNetworkStatusName() {
        String str = "";
        // getNetworkType only returns 0 to 4, so the default branch is not reached by the shown
        // code.
        switch (getNetworkType(WadoApplication.appContext)) {
            case 0:
                return "network_null";
            case 1:
                return "network_3G";
            case 2:
                return "network_wifi";
            case 3:
                return "network_2G";
            case 4:
                return "network_4G";
            default:
                return str;
        }
    }

    public static String getUmengChannel() {
        try {
            return WadoApplication.getContext().getPackageManager().getApplicationInfo(WadoApplication.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to the literal "unkown" when the package cannot be found.
            return "unkown";
        }
    }

    public static boolean deleteFileIfExists(String str) {
        if (str == null || str.equals("")) {
            return false;
        }
        File file = new File(str);
        if (!file.exists()) {
            return false;
        }
        // Directories are never deleted. The result is true only when a regular file was removed.
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static String formatFriendlyTime(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = "";
        try {
            Date parse = simpleDateFormat.parse(str);
            Date date = new Date();
            long thenSeconds = parse.getTime() / 1000;
            long nowSeconds = date.getTime() / 1000;
            // A time in the future is returned in its full formatted form.
            if (thenSeconds > nowSeconds) {
                return simpleDateFormat.format(parse);
            }
            long j = nowSeconds - thenSeconds;
            // Under 60 s shows one minute. Minutes, hours and days are shown up to seven days; for
            // example, 7200 s gives "2小时前". Older times drop the year when it matches the current
            // year, which is compared on the first four characters of the formatted strings.
            if (j < 60) {
                s = "1分钟前";
            } else if (j < 3600) {
                s = (j / 60) + "分钟前";
            } else if (j < 86400) {
                s = (j / 3600) + "小时前";
            } else if (j < 604800) {
                s = (j / 86400) + "天前";
            } else if (simpleDateFormat.format(parse).substring(0, 4).equals(simpleDateFormat.format(date).substring(0, 4))) {
                return new SimpleDateFormat("MM-dd HH:mm").format(parse);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(parse);
            }
        } catch (ParseException e) {
        }
        // On ParseException, s is still "", so an unparsable input yields "".
        return s;
    }

    public static boolean isSmallScreen() {
        // 2073600 is 1920 × 1080, so any screen with fewer pixels than that counts as small.
        if (WadoApplication.screenHeight * WadoApplication.screenWidth < 2073600) {
            return true;
        }
        return false;
    }

    public static String formatRelativeDate(String str) {
        if (str == null || str.equals("") || str.equals("null")) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = simpleDateFormat.parse(str);
            Date date = new Date();
            long thenSeconds = parse.getTime() / 1000;
            long nowSeconds = date.getTime() / 1000;
            // Future times and anything under a minute both show one minute.
            if (thenSeconds > nowSeconds) {
                return "1分钟前";
            }
            long j = nowSeconds - thenSeconds;
            if (j < 60) {
                return "1分钟前";
            }
            if (j < 3600) {
                return (j / 60) + "分钟前";
            }
            if (j < 86400L) {
                return (j / 3600) + "小时前";
            }
            if (j < 604800L) {
                return (j / 86400L) + "天前";
            }
            // Goes on past formatFriendlyTime's seven-day limit: weeks below 30 days, then 30-day
            // months below 365 days. For example, 40 days = 3456000 s gives 3456000 / 2592000 = 1
            // month.
            if (j < 2592000L) {
                return (j / 604800L) + "周前";
            }
            if (j < 31536000L) {
                return (j / 2592000L) + "月前";
            }
            return "一年前";
        } catch (ParseException e) {
            return "";
        }
    }

    public static boolean isTablet() {
        return WadoApplication.getDeviceType() == 2;
    }

    public static int getTargetImageWidth() {
        // On a tablet, widths under 500 px are raised to 600 and larger widths are used in full.
        // On other devices the result is two thirds of the width, so 1080 gives 720.
        return isTablet() ? WadoApplication.screenWidth < 500 ? 600 : WadoApplication.screenWidth : (WadoApplication.screenWidth * 2) / 3;
    }

    public static long parseDateToMillis(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // On a parse failure date keeps its initial value, so the current time is returned.
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatTimeOrEmpty(String date) {
        String formatFriendlyTime = "";
        if (date != null) {
            if (!(date.equals("") || date.equals("null"))) {
                String friendlyTime = formatFriendlyTime(date);
                // formatFriendlyTime gives "" for unparsable text, and that is passed through.
                if (friendlyTime == null || friendlyTime.equals("")) {
                    return "";
                }
                return friendlyTime;
            }
        }
        return formatFriendlyTime;
    }

    public static void uploadStartupStatistics(String city) {
        if (city == null || city.equals("")) {
            // Without a city the last saved location city is used. If that is also empty, nothing
            // is sent.
            city = WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).getLastLocationCity();
        }
        if (UserSession.getUserInfo() != null) {
            if (UserSession.getUserInfo().getUserInfoId() > 0) {
                if (!(city == null || city.equals(""))) {
                    // StartupStatCallback sets this per-user flag on success, so each user uploads
                    // once. Failures leave it unset and are retried on the next call.
                    if (!WadoSharePreferencesHelper.getInstance(WadoApplication.getContext()).getUploadStartupStatistics(UserSession.getUserInfo().getUserInfoId())) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("deviceId", WadoApplication.getInstance().getAndroidId());
                        hashMap.put("city", city);
                        AppLogger.info(TAG, "params : " + hashMap);
                        RestServiceFactory.createService(StartupStatService.class).statistics(hashMap, new StartupStatCallback());
                    }
                }
            }
        }
    }

    public static String trimImageUrlExtension(String str) {
        if (str != null) {
            if (str.contains(".jpg")) {
                // split takes a regular expression, so the dot matches any character. The result
                // is the text before the first match plus the literal extension. Extensions are
                // tried in the order jpg, png, webp, gif, and "" is returned for null or when none
                // is present.
                return str.split(".jpg")[0].concat(".jpg");
            }
            if (str.contains(".png")) {
                return str.split(".png")[0].concat(".png");
            }
            if (str.contains(".webp")) {
                return str.split(".webp")[0].concat(".webp");
            }
            if (str.contains(".gif")) {
                return str.split(".gif")[0].concat(".gif");
            }
        }
        return "";
    }

    public static String extractImageSize(String str) {
        String str_size = null;

        try {
            // Finds the first "digits-digitswh" run, so "640-480wh" yields "640-480". No match or
            // any exception, such as a null input, gives null.
            Pattern compile = Pattern.compile("\\d+\\-\\d+wh", 32);
            Matcher matcher = compile.matcher(str);
            if (matcher.find()) {
                str_size = matcher.group().split("wh")[0];
            }
        } catch (Exception e) {
        }
        return str_size;
    }

    public static String getAgeText(String input) {
        String outStrYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        // Uses only the year: the first four characters of input must be digits. Month and day are
        // ignored.
        int age = Integer.parseInt(outStrYear) - Integer.parseInt(input.substring(0, 4));
        return String.valueOf(age).concat("岁");
    }

    /** The bare name of an image url: no path, no "@..." processing suffix, no ".jpg" (".../abc.jpg@x" gives "abc"). */
    public static String extractJpgName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.indexOf('@') >= 0) {
            name = name.substring(0, name.indexOf('@'));
        }
        // Only ".jpg" is removed, so "abc.png" stays "abc.png".
        return name.endsWith(".jpg") ? name.substring(0, name.length() - 4) : name;
    }
}
