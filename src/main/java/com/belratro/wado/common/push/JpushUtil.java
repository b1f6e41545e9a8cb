/*
 * Registers this device's alias, or a single tag, with the JPush service and retries on one result
 * code. Each public entry starts a retry chain at count 0. The matching retry method sends the
 * request asynchronously. The JPush callback then either records a failure with the current user's
 * id and name from GlobalUserInfo, or, for code 6002, calls the same retry method again with the
 * count raised by one. Alias and tag chains run independently and share only the log tag.
 */
package com.belratro.wado.common.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.common.logger.WDLog;

import java.util.HashSet;
import java.util.Set;

public class JpushUtil {

    static final String logTag = JpushUtil.class.getSimpleName();


    /**
     * Starts the alias chain at retry 0 and returns before the server replies.
     */
    public static void setAlias(Context context, String alias) {
        setAliasRetry(context, alias, 0);
    }


    /**
     * The retry argument counts earlier attempts, so calls with 0 through 9 send a request and a
     * call with 10 only logs; nine 6002 replies in a row therefore lead to a tenth and last
     * setAlias request.
     */
    public static void setAliasRetry(final Context ctx, final String aliasName, final int retry) {

        WDLog.debug(logTag, "upload alias to jpush server. alias[" + aliasName + "], retry times[" + retry + "]");

        if (retry < 10) {

            JPushInterface.setAlias(ctx, aliasName, new TagAliasCallback() {

                final Context context = ctx;
                final String alias = aliasName;
                final int retryCount = retry + 1;

                @Override
                public void gotResult(int errorNo, String oldAlias, Set<String> tags) {

                    switch (errorNo) {
                        // These codes are not retried; the failure is written with WDLog.record
                        // together with both aliases and the user fields.
                        case 6001:
                        case 6003:
                        case 6004:
                        case 6005:
                        case 6006:
                        case 6007:
                        case 6008:
                        case 6011:
                            WDLog.record(context, "set jpush alias fail. errorNo[" + errorNo + "], new alias[" + alias + "], old alias["
                                    + oldAlias + "], userInfoId[" + GlobalUserInfo.getUserInfo().getUserInfoId() + "], userName["
                                    + GlobalUserInfo.getUserInfo().getUserName() + "]");
                            break;
                        // Only 6002 re-enters the chain, from inside the callback, with retryCount
                        // already one higher than this attempt.
                        case 6002:
                            setAliasRetry(context, alias, retryCount);
                            break;
                        // Any other code falls through without a record.
                        default:
                    }

                    WDLog.debug(logTag, "set jpush alias success.");
                }
            });

        }
    }


    public static void setTag(final Context ctx, String tag) {
        setTagRetry(ctx, tag, 0);
    }


    /**
     * Works the same way as setAliasRetry, allowing at most ten setTags requests; each request
     * sends a set holding only tagName.
     */
    public static void setTagRetry(final Context ctx, final String tagName, int retry) {

        WDLog.debug(logTag, "upload tag to jpush server. tag[" + tagName + "], retry times[" + retry + "]");

        if (retry < 10) {

            final int nextRetry = retry + 1;
            Set<String> tags = new HashSet<>();

            // A null tagName sends an empty set rather than a set holding null.
            if (tagName != null) {
                tags.add(tagName);
            }

            JPushInterface.setTags(ctx, tags, new TagAliasCallback() {

                final Context context = ctx;
                final String tag = tagName;
                final int retryCount = nextRetry;

                @Override
                public void gotResult(int errorNo, String oldTag, Set<String> tags) {

                    switch (errorNo) {
                        case 6001:
                        case 6003:
                        case 6004:
                        case 6005:
                        case 6006:
                        case 6007:
                        case 6008:
                        case 6011:
                            WDLog.record(context, "set jpush tag fail. errorNo[" + errorNo + "], new tag[" + tag + "], old tag[" + oldTag
                                    + "], userInfoId[" + GlobalUserInfo.getUserInfo().getUserInfoId() + "], userName["
                                    + GlobalUserInfo.getUserInfo().getUserName() + "]");
                            break;
                        // Retries with the original tagName, so every retried request sends the
                        // same one-element set.
                        case 6002:
                            setTagRetry(context, tag, retryCount);
                            break;
                        default:
                    }

                    WDLog.debug(logTag, "set jpush tags success.");
                }
            });
        }
    }

}
