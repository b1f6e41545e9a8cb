/*
 * Shares content to WeChat friends, WeChat Moments, Sina Weibo, QQ and QZone through ShareSDK's
 * OnekeyShare. The constructors pick a mode flag: a given link and image, a topic with default
 * image and text plus server-fetched briefs, or content fetched from the server per platform.
 * showSharePopup builds the platform picker, whose ripple-complete events and backdrop tap reach
 * onClick; onClick shows the main activity's wait popup and routes by mode, directly or after a
 * REST call, to showShare or shareToPlatform, which dismiss it after launching the share. ShareSDK
 * reports back through onComplete, onError and onCancel, which forward to the ShareCallback.
 */
package com.belratro.wado.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.models.ShareBriefBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetAppShareInfo;
import com.belratro.wado.model.rest.service.GetShareBriefEvent;
import com.belratro.wado.ui.BaseActivity$MainActivity;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareDialog implements View.OnClickListener, PlatformActionListener {
    Context context;
    private ShareCallback listener;
    private SharePopupWindow popupWindow;
    private String defaultImagePath = "";
    String imagePath = "";
    String url;
    String text;
    String description;
    String title;
    private String defaultText;
    private long topicId;

    private boolean fromTopic;
    private boolean fromShareUrl;
    private boolean fromServer;

    /**
     * Built during field initialization, so the main activity instance must exist before a
     * ShareDialog is created; posting to its main looper lets onError's client-missing cases
     * dismiss the wait popup and show a toast on the UI thread.
     */
    Handler handler = new Handler(BaseActivity$MainActivity.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 1 means is the WeChat client is missing and 2 the QQ client; both are sent
                // by onError.
                case 1:
                    BaseActivity$MainActivity.getInstance().dismissWaitPopup();
                    CustomToast.makeText(context, context.getString(R.string.wechat_client_inavailable), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    BaseActivity$MainActivity.getInstance().dismissWaitPopup();
                    CustomToast.makeText(context, context.getString(R.string.qq_client_inavailable), Toast.LENGTH_SHORT).show();
                    break;
            }

        }


    };
    /**
     * Set only by fetchShareBrief's success; sharing reads imagePath instead.
     */
    String imageUrl = "";

    /**
     * Link mode: description becomes the share text and imageUrl the image path; the description
     * field itself stays null.
     */
    public ShareDialog(Context context, String url, String title, String imageUrl, String description, ShareCallback listener) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.imagePath = imageUrl;
        this.text = description;
        this.listener = listener;
        fromShareUrl = true;
    }

    /**
     * Topic mode: default image and text are kept apart so onClick can restore them before local
     * shares, after a fetched brief has overwritten imagePath and text.
     */
    public ShareDialog(Context context, String imageUrl, String title, String description, long topicId, ShareCallback listener) {
        fromTopic = true;
        this.context = context;
        this.defaultImagePath = imageUrl;
        this.title = title;
        this.defaultText = description;
        this.topicId = topicId;
        this.listener = listener;
        this.imagePath = defaultImagePath;

    }

    /**
     * Server mode: title, link, text and image all come from fetchShareInfo at click time.
     */
    public ShareDialog(Context context, boolean fromServer, ShareCallback listener) {
        this.context = context;
        this.fromServer = fromServer;
        this.listener = listener;
    }

    private void showShare(String platform, String imagePath) {
        if (listener != null) {
            listener.onShareStart(platform);
        }
        OnekeyShare oks = new OnekeyShare();
        // WeChat gets an empty title and Weibo gets the text; other platforms get neither from
        // this method.
        if (platform.equals(Wechat.NAME)) {
            oks.setTitle("");
        } else if (platform.equals(SinaWeibo.NAME))
            oks.setText(text);
        // A null argument falls back to the imagePath field, which is how share(type) works.
        oks.setImagePath(imagePath == null ? this.imagePath : imagePath);
        oks.setCallback(this);
        oks.setPlatform(platform);
        oks.show(context);
        // Closes the wait popup opened by onClick.
        BaseActivity$MainActivity.getInstance().dismissWaitPopup();

    }

    /**
     * Fetches the topic's brief for the type key, stores it as the share content and then shares
     * it as a link.
     */
    private void fetchShareBrief(final String type) {
        RestServiceFactory.createService(
                GetShareBriefEvent.class).getBrief(topicId, type, new Callback<ShareBriefBean>() {

            @Override
            public void success(ShareBriefBean brief, Response response) {
                title = brief.getTitle();
                url = brief.getLink();
                description = brief.getDesc();
                imageUrl = brief.getImgUrl();
                text = description;
                imagePath = imageUrl;
                // Keys "weibo", "qq", "qzone" and "wechat" map to their platforms; any other key,
                // including "timeline", goes to WeChat Moments.
                if (type.equals("weibo")) {
                    shareToPlatform(SinaWeibo.NAME);
                } else if (type.equals("qq")) {
                    shareToPlatform(QQ.NAME);
                } else if (type.equals("qzone")) {
                    shareToPlatform(QZone.NAME);
                } else if (type.equals("wechat")) {
                    shareToPlatform(Wechat.NAME);
                } else {
                    shareToPlatform(WechatMoments.NAME);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Dismisses the wait popup here because no share call will follow.
                BaseActivity$MainActivity.getInstance().dismissWaitPopup();
                AppLogger.warn(SharePopupWindow.TAG, "get share brief fail.", error);
                CustomToast.makeText(context, R.string.share_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public SharePopupWindow showSharePopup(String title, boolean onlyWeibo) {
        // Initializes ShareSDK each time a popup is built.
        ShareSDK.initSDK(context, false);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popu_share, null);
        // Fills the screen, so a tap outside the content lands on parent_share, whose click
        // dismisses the popup.
        popupWindow = new SharePopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.SharePopupWindow_animation);
        final LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent_share);


        RippleView wechatFriend = (RippleView) view.findViewById(R.id.wechat_friend);
        RippleView wechatTimeline = (RippleView) view.findViewById(R.id.wechat_timeline);
        RippleView weibo = (RippleView) view.findViewById(R.id.weibo);
        RippleView qzone = (RippleView) view.findViewById(R.id.qzone);
        RippleView qq = (RippleView) view.findViewById(R.id.qq);
        TextView textTitle = (TextView) view.findViewById(R.id.share_textTitle);
        textTitle.setText(title);
        // When onlyWeibo is false the QQ and WeChat friend buttons are hidden; when true all five
        // stay visible.
        if (!onlyWeibo) {
            qq.setVisibility(View.GONE);
            wechatFriend.setVisibility(View.GONE);
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        content.setAnimation(animation);
        parent.setOnClickListener(this);
        // Platform buttons act when their ripple animation completes rather than on click, and
        // each forwards its own view so onClick can dispatch by id.
        wechatFriend.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ShareDialog.this.onClick(wechatFriend);
            }
        });
        wechatTimeline.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ShareDialog.this.onClick(wechatTimeline);
            }
        });

        weibo.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ShareDialog.this.onClick(weibo);
            }
        });

        qq.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ShareDialog.this.onClick(qq);
            }
        });

        qzone.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ShareDialog.this.onClick(qzone);
            }
        });
        // Deletes the file at imagePath, which may be the JPEG written by shareToPlatform's
        // fallback.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ConstellationUtils.deleteFileIfExists(imagePath);
            }
        });
        // Returned without being shown; the caller displays it.
        return popupWindow;
    }

    /**
     * Initializes ShareSDK without building the popup, for callers that share directly.
     */
    public void initShareSdk() {
        ShareSDK.initSDK(context, false);
    }

    /**
     * 分享链接到指定平台
     */
    public void shareToPlatform(String type) {
        // Link share: notifies start, then fills title, URL, text and image for the given platform
        // name.
        if (listener != null) {
            listener.onShareStart(type);
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        // QQ and QZone take the link as the title URL; the others take it as the share URL.
        if (type.equals(QQ.NAME) || type.equals(QZone.NAME))
            oks.setTitleUrl(url);
        else
            oks.setUrl(url);
        // Weibo receives the link appended to the text.
        if (type.equals(SinaWeibo.NAME))
            oks.setText(text + url);
        else
            oks.setText(text);
        // With no image or a webp image, the bundled default drawable is saved as a JPEG and
        // shared as a local file; the saved path replaces imagePath, so the popup's dismiss
        // listener deletes it.
        if (imagePath == null || imagePath.equals("") || imagePath.endsWith("webp")) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), com.belratro.wado.R.drawable.default_img_anonymous_topic);
            imagePath = ConstellationUtils.saveBitmapJpeg(bmp);
            oks.setImagePath(imagePath);
        } else {
            // Otherwise imagePath is passed as a remote image URL.
            oks.setImageUrl(imagePath);
        }

        oks.setCallback(this);
        oks.setPlatform(type);
        oks.show(context);
        BaseActivity$MainActivity.getInstance().dismissWaitPopup();
    }

    /**
     * Passes its first argument on as the platform name and the second as the image path.
     */
    public void shareWithImage(String text, String image) {
        showShare(text, image);
    }

    /**
     * 话题详情分享
     */
    public void share(String type) {
        // Topic share using the current text and imagePath fields.
        showShare(type, null);
    }

    /**
     * Server mode: fetches share content for the type key with no topic id, then dispatches like
     * fetchShareBrief.
     */
    public void fetchShareInfo(final String type) {
        RestServiceFactory.createService(GetAppShareInfo.class).getShareInfo(type, new Callback<ShareBriefBean>() {
            @Override
            public void success(ShareBriefBean brief, Response response) {
                title = brief.getTitle();
                url = brief.getLink();
                text = brief.getDesc();
                imagePath = brief.getImgUrl();
                if (type.equals("weibo")) {
                    shareToPlatform(SinaWeibo.NAME);
                } else if (type.equals("qq")) {
                    shareToPlatform(QQ.NAME);
                } else if (type.equals("qzone")) {
                    shareToPlatform(QZone.NAME);
                } else if (type.equals("wechat")) {
                    shareToPlatform(Wechat.NAME);
                } else {
                    shareToPlatform(WechatMoments.NAME);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike fetchShareBrief, this failure is not logged.
                BaseActivity$MainActivity.getInstance().dismissWaitPopup();
                CustomToast.makeText(context, R.string.share_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCancel(Platform paramPlatform, int paramInt) {
        AppLogger.info(SharePopupWindow.TAG, "onCancel.");
        // Forwards the cancelled platform's name to the listener, if any.
        if (listener != null) {
            listener.onShareCancel(paramPlatform.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when isRapidTap returns true.
        if (!ConstellationUtils.isRapidTap()) {
            switch (v.getId()) {
                case R.id.qq:
                    // The wait popup opened here is closed by showShare, shareToPlatform or a
                    // fetch failure.
                    BaseActivity$MainActivity.getInstance().showWaitPopup();

                    // Modes are checked in the order server, topic, link.
                    if (fromServer) {
                        fetchShareInfo("qq");
                    } else if (fromTopic) {
                        // Topic shares to QQ, Weibo and WeChat friends restore the defaults and
                        // share locally without a server call.
                        imagePath = defaultImagePath;
                        text = defaultText;
                        share(QQ.NAME);
                    } else if (fromShareUrl) {
                        shareToPlatform("qq");
                    }

                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "话题详情_分享_qq");
                    break;
                case R.id.weibo:
                    BaseActivity$MainActivity.getInstance().showWaitPopup();

                    if (fromServer) {
                        fetchShareInfo("weibo");
                    } else if (fromTopic) {
                        imagePath = defaultImagePath;
                        text = defaultText;
                        share(SinaWeibo.NAME);
                    } else if (fromShareUrl) {
                        shareToPlatform("weibo");
                    }

                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "话题详情_分享_新浪");
                    break;
                case R.id.qzone:
                    BaseActivity$MainActivity.getInstance().showWaitPopup();

                    if (fromServer) {
                        fetchShareInfo("qzone");
                    } else if (fromTopic) {
                        // Topic shares to QZone and Moments fetch the topic brief first.
                        fetchShareBrief("qzone");
                    } else if (fromShareUrl) {
                        shareToPlatform("qzone");
                    }
                    // No tracking event is sent for QZone.
                    break;
                case R.id.wechat_friend://微信朋友
                    BaseActivity$MainActivity.getInstance().showWaitPopup();
                    if (fromServer) {
                        fetchShareInfo("wechat");
                    } else if (fromTopic) {
                        imagePath = defaultImagePath;
                        text = defaultText;
                        share(Wechat.NAME);
                    } else if (fromShareUrl) {
                        shareToPlatform("wechat");
                    }
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "话题详情_分享_微信");
                    break;
                case R.id.wechat_timeline://朋友圈

                    BaseActivity$MainActivity.getInstance().showWaitPopup();
                    if (fromServer) {
                        // The key "timeline" matches none of the named keys, so the fetch
                        // callbacks send it to WeChat Moments.
                        fetchShareInfo("timeline");
                    } else if (fromTopic) {
                        fetchShareBrief("timeline");
                    } else if (fromShareUrl) {
                        shareToPlatform("timeline");
                    }
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "话题详情_分享_朋友圈");
                    break;
                case R.id.parent_share:
                    // Tapping the backdrop dismisses the popup, which triggers the image-file
                    // cleanup.
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onComplete(Platform paramPlatform, int paramInt,
                           HashMap<String, Object> paramHashMap) {
        // ShareSDK success callback, registered through oks.setCallback(this).
        AppLogger.info(SharePopupWindow.TAG, "onComplete");
        if (listener != null) {
            listener.onShareComplete(paramPlatform.getName());
        }
    }

    @Override
    public void onError(Platform paramPlatform, int paramInt,
                        Throwable paramThrowable) {
        AppLogger.info(SharePopupWindow.TAG, "onError:" + paramThrowable.getMessage());
        // Missing WeChat or QQ clients go through the handler to dismiss the wait popup and toast;
        // the listener is not told about them.
        if (paramThrowable instanceof WechatClientNotExistException) {
            handler.sendEmptyMessage(1);
        } else if (paramThrowable instanceof QQClientNotExistException) {
            handler.sendEmptyMessage(2);
        } else {
            if (listener != null) {
                // Other errors reach the listener with the platform name and the exception
                // message.
                listener.onShareError(paramPlatform.getName(), paramThrowable.getMessage());
            }
        }
    }
}
