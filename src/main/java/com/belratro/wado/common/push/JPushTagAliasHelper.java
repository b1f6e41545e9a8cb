/*
 * Registers the device's alias or a single tag with the JPush server and handles the asynchronous
 * result. Each public entry starts at retry count 0. When JPush returns 6002, the callback calls
 * the same method again with the count raised by one, so retries chain through callbacks rather
 * than a loop. Retrying stops once the count reaches 10. The listed error codes are logged and
 * reported together with the current user's id and name from UserSession.
 */
package com.belratro.wado.common.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;

import java.util.HashSet;
import java.util.Set;

public class JPushTagAliasHelper {
    final static String TAG = JPushTagAliasHelper.class.getSimpleName();

    /**
     * Entry point for a fresh upload; the retry counter starts at zero.
     */
    public static void uploadAlias(final Context context, final String alias) {
        uploadAlias(context, alias, 0);
    }

    public static void uploadAlias(final Context context, final String alias, final int retryCount) {
        AppLogger.verbose(TAG, "upload alias to jpush server. alias[" + alias + "], retry times[" + retryCount + "]");
        // Only counts 0 through 9 send a request, so at most ten attempts are made; at 10 the call
        // returns with no error reported.
        if (retryCount < 10) {
            JPushInterface.setAlias(context, alias, new TagAliasCallback() {

                @Override
                public void gotResult(int errorNo, String oldAlias, Set<String> tags) {
                    switch (errorNo) {
                        // There is no break here, so a 6002 both starts the next attempt and falls
                        // into the error logging and reporting below, which means each retried
                        // attempt is also reported.
                        case 6002: //重试后继续按失败上报
                            uploadAlias(context, alias, retryCount + 1);
                        case 6001:
                        case 6003:
                        case 6004:
                        case 6005:
                        case 6006:
                        case 6007:
                        case 6008:
                        case 6011:
                            AppLogger.error(TAG, "set jpush alias fail. errorNo[" + errorNo + "], new alias[" + alias + "], old alias[" + oldAlias + "], " +
                                    "userInfoId[" + UserSession.getUserInfo().getUserInfoId() + "], userName[" + UserSession.getUserInfo().getUserName() + "]");
                            AppLogger.reportErrorMessage(context, "set jpush alias fail. errorNo[" + errorNo + "], new alias[" + alias + "], old alias[" + oldAlias + "], " +
                                    "userInfoId[" + UserSession.getUserInfo().getUserInfoId() + "], userName[" + UserSession.getUserInfo().getUserName() + "]");
                            break;
                    }
                    AppLogger.verbose(TAG, "set jpush alias success.");
                }
            });
        }
    }

    public static void uploadTags(final Context context, final String tag) {
        uploadTags(context, tag, 0);
    }

    /**
     * Same retry scheme as uploadAlias, except that a 6002 result only retries and is not
     * reported.
     */
    public static void uploadTags(final Context context, final String tag, final int retryCount) {
        AppLogger.verbose(TAG, "upload tag to jpush server. tag[" + tag + "], retry times[" + retryCount + "]");
        if (retryCount < 10) {
            // Count passed to the next attempt when the callback asks for a retry.
            final int retryCount1 = retryCount + 1;
            Set<String> tags = new HashSet<String>();
            // A null tag is sent as an empty set rather than as a set holding null.
            if (tag != null) {
                tags.add(tag);
            }
            JPushInterface.setTags(context, tags, new TagAliasCallback() {
                @Override
                public void gotResult(int errorNo, String alias, Set<String> tags) {
                    switch (errorNo) {
                        case 6002: //重试
                            uploadTags(context, tag, retryCount1);
                            break;
                        case 6001:
                        case 6003:
                        case 6004:
                        case 6005:
                        case 6006:
                        case 6007:
                        case 6008:
                        case 6011:
                            AppLogger.reportErrorMessage(context, "set jpush tag fail. errorNo[" + errorNo + "], new tag[" + tag + "], old tag[" + alias + "], " +
                                    "userInfoId[" + UserSession.getUserInfo().getUserInfoId() + "], userName[" + UserSession.getUserInfo().getUserName() + "]");
                            break;
                    }
                    AppLogger.verbose(TAG, "set jpush tags success.");
                }
            });
        }
    }
}
