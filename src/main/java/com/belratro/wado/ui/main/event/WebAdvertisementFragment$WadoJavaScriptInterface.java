/*
 * Exposes app actions to page scripts in the web advertisement view through one bridge entry,
 * callNativeInterface, which finds a public method of this class by name and returns its JSON
 * result as a string. Every action answers with an object whose "Errno" is "0" or an error text,
 * and hands UI work to small Runnable classes run on the activity's UI thread, because bridge
 * calls arrive on a background thread. fragment supplies result encoding, the page tracker, the
 * share submitter and the root view, while baseFragment supplies the activity, fragment manager,
 * overlay and title, and is nulled by cleanup. Asynchronous actions such as topic sharing and
 * version checks show the waiting overlay first and dismiss it from their callbacks.
 */
package com.belratro.wado.ui.main.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetBiuDetailService;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.data.PersonalDetailDataFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.manager.MyTopicFragment;
import com.belratro.wado.ui.manager.setting.SystemSettingFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.PopupMenuBuilder;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WebAdvertisementFragment$WadoJavaScriptInterface {

    /**
     * Used for buildResultJson, pageTracker, shareSubmitter, rootView and startActivity; being
     * final, it stays set after cleanup.
     */
    final WebAdvertisementFragment fragment;
    /**
     * Used for the activity, fragment manager, overlay and title. After cleanup nulls it, any
     * action that touches it throws NullPointerException, which reaches the dispatcher wrapped in
     * InvocationTargetException and is reported as code 3.
     */
    WebAdvertisementFragment baseFragment;

    public WebAdvertisementFragment$WadoJavaScriptInterface(WebAdvertisementFragment fragment,
                                                            WebAdvertisementFragment base) {
        this.fragment = fragment;
        this.baseFragment = base;
    }

    /**
     * Posts the overlay removal to the UI thread, so it can be called from the bridge thread or
     * from network and update callbacks.
     */
    final void dismissWaitingWindow() {
        baseFragment.getActivity().runOnUiThread(
                new WaitingWindowDismisser(this));
    }
    /**
     * Builds the update description with a human-readable package size and shows it on the UI
     * thread. For example, target_size "1572864" gives 1536 K, which is at least 1024, so it
     * prints 1536 / 1024 as "1.50M", while "1536" gives "1.50K".
     */
    final void showUpdateVersionPopup(final UpdateResponse updateInfo) {
        int updateSize = 0;
        String targetSize = updateInfo.target_size;
        try {
            // A missing or non-numeric size leaves updateSize at 0, so the text reads "0B" instead
            // of failing.
            updateSize = Integer.parseInt(targetSize);
        } catch (Exception e) {
        }
        String updateSizeStr;
        if (updateSize < 1024) {
            updateSizeStr = updateSize + "B";
        } else {
            // Values formatted here are always at least 1, so the "#.00" pattern always prints a
            // whole part plus two decimals.
            DecimalFormat dcmFmt = new DecimalFormat("#.00");
            float kb = updateSize / 1024f;
            if (kb < 1024) {
                 updateSizeStr = dcmFmt.format(kb) + "K";
            } else {
                updateSizeStr = dcmFmt.format(kb / 1024) + "M";
            }
        }
        // Three resource labels each precede the version, the size and the change log, separated
        // by newlines.
        final String updateInfoStr = WadoApplication.getInstance().getResources().getString(R.string.version_update_version)
                + updateInfo.version
                + "\n"
                + WadoApplication.getInstance().getResources().getString(R.string.version_update_file_size)
                + updateSizeStr
                + "\n"
                + WadoApplication.getInstance().getResources().getString(R.string.version_update_info)
                + "\n" + updateInfo.updateLog;
        baseFragment.getActivity().runOnUiThread(
                new UpdatePopupShower(this, updateInfoStr, updateInfo));
    }

    final void showWaitingWindow() {
        baseFragment.getActivity().runOnUiThread(
                new WaitingWindowShower(this));
    }

    @JavascriptInterface
    public String callNativeInterface(final String action, final String... params) {
        // A null or empty action, the dispatcher's own name and these three names are refused with
        // code 1 before any lookup.
        if (action != null && !action.equals("") && !action.equals("callNativeInterface") &&
                !action.equals("createTopicShareImage") && !action.equals("showUpdateVersionPopup") &&
                !action.equals("shareTopicImage")) {
            // getDeclaredMethods sees only this class, and the public-plus-JSONObject-return
            // filter keeps helpers such as showWaitingWindow, cleanup and the package-private
            // popup methods from being called.
            Method[] methods = this.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (action.equals(method.getName()) && Modifier.isPublic(method.getModifiers())
                        && method.getReturnType() == JSONObject.class) {
                    try {
                        // params becomes the argument list, so its length must match. For example,
                        // action "jumpToTopicDetail" with ["42"] calls jumpToTopicDetail("42") and
                        // returns {"Errno":"0"}; zero-argument actions such as getToken need an
                        // empty params array.
                        JSONObject js = (JSONObject) method.invoke(this, (Object[]) params);
                        return js.toString();
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        return fragment.buildResultJson(3, "not support");
                    } catch (IllegalArgumentException e) {
                        // Thrown by invoke when the argument count or types do not fit the method,
                        // for example two params for a one-argument action.
                        return fragment.buildResultJson(2, "params error");
                    } catch (Exception e) {
                        // Catches anything else, including a NullPointerException from calling
                        // toString on a null result.
                        return fragment.buildResultJson(5, "error");
                    }
                }
            }
            // Reached when no public JSONObject-returning method has this name.
            return fragment.buildResultJson(1, "action not find");
        } else {
            return fragment.buildResultJson(1, "action not find");
        }
    }

    /**
     * Drops the reference to the hosting fragment; any later action that touches baseFragment
     * throws, as described above.
     */
    public void cleanup() {
        baseFragment = null;
    }

    /**
     * type "0" posts the short toast runnable and "1" the long one; both message and type must be
     * non-empty, and any other type answers "params error". "0" is returned before the toast
     * actually appears.
     */
    public JSONObject alterToast(String message, String type) throws JSONException {
        JSONObject result = new JSONObject();
        if (message != null && !message.equals("") && type != null && !type.equals("")) {
            if (type.equals("0")) {
                baseFragment.getActivity().runOnUiThread(
                        new ShortToastPoster(this, message));
            } else if (type.equals("1")) {
                baseFragment.getActivity().runOnUiThread(
                        new LongToastPoster(this, message));
            } else {
                result.put("Errno", "params error");
                return result;
            }
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * topicId must be all digits, and approve selects the tracker call: "0" calls likeBiu and "1"
     * calls likeBiuWithCount with the current user's id. The overlay is shown before either call;
     * any other approve value answers "params error".
     */
    public JSONObject approveTopic(String topicId, String approve) throws JSONException {
        JSONObject result = new JSONObject();
        if (topicId != null && !topicId.equals("") && topicId.matches("\\d+")) {
            if (approve != null && !approve.equals("")) {
                if (approve.equals("0")) {
                    showWaitingWindow();
                    fragment.pageTracker.likeBiu(Long.parseLong(topicId));
                } else if (approve.equals("1")) {
                    showWaitingWindow();
                    fragment.pageTracker.likeBiuWithCount(UserSession.getUserInfo().getUserInfoId(), Long.parseLong(topicId));
                } else {
                    result.put("Errno", "params error");
                    return result;
                }
                result.put("Errno", "0");
            } else {
                result.put("Errno", "params error");
            }
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * Answers "0" even when the message is null or empty and nothing is copied.
     */
    public JSONObject copyPainTextToSysClipboard(String message) throws JSONException {
        if (message != null && !message.equals("")) {
            ConstellationUtils.copyToClipboard(WadoApplication.context, message);
        }
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        return result;
    }

    /**
     * Returns a fixed set of device and build fields under "result", always with Errno "0".
     */
    public JSONObject getDeviceInfo() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject json = new JSONObject();
        result.put("Errno", "0");
        json.put("Wado-Version", "1088");
        json.put("Platform", "android-" + Build.VERSION.RELEASE);
        json.put("Device-Name", Build.MODEL);
        json.put("Device-Id", WadoApplication.getInstance().getAndroidId());
        json.put("App-Version", "android-" + ApiConstants.appChannel);
        result.put("result", json);
        return result;
    }

    public JSONObject getLocationAddress() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject json = new JSONObject();
        // Prefers the session address, then the address in the cached location bean; when neither
        // is present, the Errno carries an error text and "result" is omitted.
        if (UserSession.address != null) {
            result.put("Errno", "0");
            json.put("address", UserSession.address);
            result.put("result", json);
        } else {
            GaodeMapLocationBean bean = BeanCache.getBean("bean_location_gaode",
                    GaodeMapLocationBean.class);
            if (bean != null && bean.getAddress() != null && !bean.getAddress().equals("")) {
                result.put("Errno", "0");
                json.put("address", bean.getAddress());
                result.put("result", json);
            } else {
                result.put("Errno", "address not location");
            }
        }
        return result;
    }

    /**
     * Reports the session city with Errno "0" without checking whether a city is known.
     */
    public JSONObject getLocationCity() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        JSONObject json = new JSONObject();
        json.put("city", UserSession.city);
        result.put("result", json);
        return result;
    }

    /**
     * Both coordinates come straight from the session under "lat" and "lng".
     */
    public JSONObject getLocationLat() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        JSONObject json = new JSONObject();
        json.put("lat", UserSession.latitude);
        json.put("lng", UserSession.longitude);
        result.put("result", json);
        return result;
    }

    public JSONObject getToken() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        JSONObject json = new JSONObject();
        json.put("token", WadoApplication.getInstance().getToken());
        result.put("result", json);
        return result;
    }

    /**
     * Shows the overlay, then opens the category topic loader over baseFragment and logs a click
     * event whose label is a fixed prefix followed by the category id. An empty or null id answers
     * "params error".
     */
    public JSONObject jumpToCategoryTopicList(String categoryId) throws JSONException {
        JSONObject result = new JSONObject();
        if (categoryId != null && !categoryId.equals("")) {
            showWaitingWindow();
            TopicLoaderImpl.show(baseFragment.getFragmentManager(), baseFragment,
                    categoryId, 20);
            EventTracker.onEvent("categoryClick",
                    "category_banner",
                    "\u5e7f\u544a_\u8bdd\u9898\u6807\u7b7e\u70b9\u51fb_" +  categoryId);
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * Takes no arguments; opens the current user's topic list in the main fragment container
     * through FragmentNavigator.
     */
    public JSONObject jumpToMyTopicList() throws JSONException {
        JSONObject result = new JSONObject();
        Fragment fragment = MyTopicFragment.newInstance(
                UserSession.getUserInfo().getUserInfoId());
        FragmentNavigator.jumpToFragmentDefaultAnim(baseFragment.getFragmentManager(),
                R.id.fragment_container, fragment, baseFragment, "", 0);
        result.put("Errno", "0");
        return result;
    }

    /**
     * Adds the profile editor over the container, hides this fragment and records the transaction
     * on the back stack, so Back pops it and shows the web page again with the pop animations.
     */
    public JSONObject jumpToPersonalInfoEdit() throws JSONException {
        JSONObject result = new JSONObject();
        Fragment fragment = new PersonalDetailDataFragment();
        this.baseFragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit).add(
                R.id.fragment_container,fragment).hide(this.baseFragment).addToBackStack((String) null)
                .commit();
        result.put("Errno", "0");
        return result;
    }

    /**
     * Same transaction pattern as the profile editor, opening system settings for the current
     * user.
     */
    public JSONObject jumpToSystemSetting() throws JSONException {
        JSONObject result = new JSONObject();
        Fragment fragment = SystemSettingFragment.newInstance(
                UserSession.getUserInfo().getUserInfoId());
        this.baseFragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit).add(
                R.id.fragment_container,fragment).hide(this.baseFragment).addToBackStack((String) null)
                .commit();
        result.put("Errno", "0");
        return result;
    }

    /**
     * Only all-digit ids are accepted; the topic detail opens from baseFragment.
     */
    public JSONObject jumpToTopicDetail(String topicId) throws JSONException {
        JSONObject result = new JSONObject();
        if (topicId != null && !topicId.equals("") && topicId.matches("\\d+")) {
            TopicDetailFragment.open(baseFragment, Long.valueOf(topicId));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * Same digit rule as topic ids; loads the user detail page from baseFragment.
     */
    public JSONObject jumpToUserDetail(String userId) throws JSONException {
        JSONObject result = new JSONObject();
        if (userId != null && !userId.equals("") && userId.matches("\\d+")) {
            PeopleDetailsFragment.loadUser(baseFragment, Long.valueOf(userId));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * Builds the topic-launch popup menu for the given category and centres it on the fragment's
     * root view.
     */
    public JSONObject launchTopic(String category) throws JSONException {
        JSONObject result = new JSONObject();
        if (category != null && !category.equals("")) {
            PopupMenuBuilder builder = new PopupMenuBuilder(fragment.getActivity());
            builder.setFragment(this.baseFragment).setCategory(category).build()
                    .showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * No argument check: a null message makes Uri.parse throw, and a URI that no activity can open
     * makes startActivity throw ActivityNotFoundException, both reported by the dispatcher as code
     * 3.
     */
    public JSONObject openUrlByBrowser(String message) throws JSONException {
        Uri uri = Uri.parse(message);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        return result;
    }

    /**
     * Posts the title change to the UI thread; an empty title answers "params error".
     */
    public JSONObject setWebViewTitle(String title) throws JSONException {
        JSONObject result = new JSONObject();
        if (title != null && !title.equals("")) {
            baseFragment.getActivity().runOnUiThread(
                    new TitleSetter(this, title));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * Shows the app-share popup on the UI thread and answers "0" at once.
     */
    public JSONObject shareApp() throws JSONException {
        JSONObject result = new JSONObject();
        baseFragment.getActivity().runOnUiThread(
                new AppSharePopupShower(this));
        result.put("Errno", "0");
        return result;
    }

    /**
     * Requests the topic detail with attrs=all and related=import after showing the overlay. "0"
     * only means the request was queued; ShareTopicCallback dismisses the overlay and handles the
     * outcome.
     */
    public JSONObject shareTopic(String topicId) throws JSONException {
        JSONObject result = new JSONObject();
        if (topicId != null && !topicId.equals("") && topicId.matches("\\d+")) {
            Map<String, String> params = new HashMap<>();
            params.put("attrs", "all");
            params.put("related", "import");
            showWaitingWindow();
            RestServiceFactory.createService(GetBiuDetailService.class).get(topicId, params,
                    new ShareTopicCallback(this));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    /**
     * The four strings are passed unchecked, in this order, into UrlSharePopupShower's four string
     * constructor slots.
     */
    public JSONObject shareUrl(String messageImageUrl, String messageText,
                               String messageURL, String messageTitle) throws JSONException {
        JSONObject result = new JSONObject();
        baseFragment.getActivity().runOnUiThread(
                new UrlSharePopupShower(this,
                        messageImageUrl, messageText, messageURL, messageTitle));
        result.put("Errno", "0");
        return result;
    }

    /**
     * Auto popup is turned off so VersionCheckListener decides which dialog to show. The listener
     * is registered before update starts so the result reaches it, and "0" is returned before the
     * check completes.
     */
    public JSONObject versionUpdateCheck() throws JSONException {
        JSONObject result = new JSONObject();
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new VersionCheckListener(this));
        this.showWaitingWindow();
        UmengUpdateAgent.update(this.baseFragment.getActivity());
        result.put("Errno", "0");
        return result;
    }

    public JSONObject webBack() throws JSONException {
        JSONObject result = new JSONObject();
        // Pops one entry from the fragment back stack, returning to whatever was shown before the
        // web page.
        this.baseFragment.getFragmentManager().popBackStack();
        result.put("Errno", "0");
        return result;
    }

    /**
     * Runs on the UI thread and reads baseFragment when it runs, not when it is posted.
     */
    static class WaitingWindowShower implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

        WaitingWindowShower(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void run() {
            this.jsInterface.baseFragment.showOverlay();
        }
    }

    /**
     * Opens the share sheet on the UI thread for the strings handed over by shareUrl.
     */
    static class UrlSharePopupShower implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
        final String description;
        final String shareImagePath;
        final String topicId;
        final String topicName;

        UrlSharePopupShower(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String shareImagePath, String topicName, String description, String topicId) {
            this.jsInterface = jsInterface;
            this.shareImagePath = shareImagePath;
            this.topicName = topicName;
            this.description = description;
            this.topicId = topicId;
        }

        @Override
        public void run() {
            // Only completion and error are handled: completion reports target type 5 with target
            // id "0" to the share submitter, and an error shows a failure toast on the UI thread.
            ShareCallback callback = new ShareCallback() {
                @Override
                public void onShareStart(String platform) {
                }

                @Override
                public void onShareComplete(String platform) {
                    ShareResultBean shareInfo = new ShareResultBean();
                    shareInfo.setTargetType(5);
                    shareInfo.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                    shareInfo.setTargetId("0");
                    shareInfo.setSupplement("");
                    jsInterface.fragment.shareSubmitter.onShareResult(shareInfo);
                }

                @Override
                public void onShareError(String platform, String errMsg) {
                    jsInterface.baseFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_event_share_fail, 0).show();
                        }
                    });
                }

                @Override
                public void onShareCancel(String platform) {
                }
            };
            // Built with the application context; 17 is the value of Gravity.CENTER, so the popup
            // is centred on the root view.
            ShareDialog dialog = new ShareDialog(this.jsInterface.baseFragment.getActivity().getApplicationContext(), this.shareImagePath, this.topicName, this.description, this.topicId, callback);
            dialog.showSharePopup(this.jsInterface.baseFragment.getString(R.string.popup_share), true).showAtLocation(this.jsInterface.baseFragment.rootView, 17, 0, 0);
        }
    }

    static class WaitingWindowDismisser implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

        WaitingWindowDismisser(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void run() {
            this.jsInterface.baseFragment.hideOverlay();
        }
    }

    /**
     * Receives the update check result, always removes the overlay first, then chooses a dialog by
     * status.
     */
    static class VersionCheckListener implements UmengUpdateListener {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

        VersionCheckListener(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            try {
                this.jsInterface.dismissWaitingWindow();
                switch (updateStatus) {
                    // A new version was found: the size-formatted popup is shown and the listener
                    // is cleared so later checks elsewhere are not routed here.
                    case 0:
                        AppLogger.info(WebAdvertisementFragment.TAG, "Found new version: " + updateInfo.version);
                        this.jsInterface.showUpdateVersionPopup(updateInfo);
                        UmengUpdateAgent.setUpdateListener(null);
                        break;
                    case 1:
                        AppLogger.info(WebAdvertisementFragment.TAG, "Already the newest version");
                        new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_already_lastest_version).setPositiveButton(R.string.dialog_ok, (DialogInterface.OnClickListener) null).create().show();
                        UmengUpdateAgent.setUpdateListener(null);
                        break;
                    // The listener stays registered on this path. The button labelled OK re-shows
                    // the overlay and forces the update, while the one labelled Cancel clears the
                    // listener.
                    case 2:
                        new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_no_wifi_confirm).setNegativeButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jsInterface.showWaitingWindow();
                                UmengUpdateAgent.forceUpdate(jsInterface.baseFragment.getActivity());
                            }
                        }).setPositiveButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UmengUpdateAgent.setUpdateListener(null);
                            }
                        }).create().show();
                        break;
                    // The check failed: shows the failure dialog and clears the listener.
                    case 3:
                        new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.sys_setting_check_version).setMessage(R.string.dialog_find_new_version_fail).setPositiveButton(R.string.dialog_ok, (DialogInterface.OnClickListener) null).create().show();
                        UmengUpdateAgent.setUpdateListener(null);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The positive button installs an already downloaded package if the agent finds one, and
     * otherwise starts the download.
     */
    static class UpdatePopupShower implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
        final String message;
        final UpdateResponse updateInfo;

        UpdatePopupShower(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String message, UpdateResponse updateInfo) {
            this.jsInterface = jsInterface;
            this.message = message;
            this.updateInfo = updateInfo;
        }

        @Override
        public void run() {
            new DialogBuilder(this.jsInterface.baseFragment.getActivity()).setTitle(R.string.dialog_find_new_version).setMessage(this.message).setPositiveButton(R.string.dialog_update_version_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File file = UmengUpdateAgent.downloadedFile(jsInterface.baseFragment.getActivity(), updateInfo);
                    if (file != null) {
                        UmengUpdateAgent.startInstall(jsInterface.baseFragment.getActivity(), file);
                    } else {
                        UmengUpdateAgent.startDownload(jsInterface.baseFragment.getActivity(), updateInfo);
                    }
                }
            }).setNegativeButton(R.string.dialog_update_version_later, (DialogInterface.OnClickListener) null).create().show();
        }
    }

    /**
     * Uses the application context, so showing the toast does not depend on the fragment still
     * being attached.
     */
    static class ShortToastPoster implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;
        final String message;

        ShortToastPoster(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface, String message) {
            this.jsInterface = jsInterface;
            this.message = message;
        }

        @Override
        public void run() {
            Context ct = WadoApplication.getInstance();
            CustomToast.makeText(ct, this.message, 0).show();
        }
    }

    static class LongToastPoster implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface outer;
        final String message;

        LongToastPoster(
                WebAdvertisementFragment$WadoJavaScriptInterface wjsi, String msg) {
            outer = wjsi;
            message = msg;
        }

        @Override
        public void run() {
            CustomToast.makeText(WadoApplication.getInstance(), message, 1).show();
        }
    }

    /**
     * Applies the page-supplied title to baseFragment on the UI thread.
     */
    static class TitleSetter implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface outer;
        final String title;

        TitleSetter(
                WebAdvertisementFragment$WadoJavaScriptInterface wjsi, String t) {
            outer = wjsi;
            title = t;
        }

        @Override
        public void run() {
            outer.baseFragment.setTitle(title);
        }
    }

    /**
     * Handles the topic detail fetched by shareTopic, turning an invalid, deleted or failing
     * result into a toast and a valid one into a share.
     */
    static class ShareTopicCallback implements Callback<BiuBean> {
        final WebAdvertisementFragment$WadoJavaScriptInterface outer;

        ShareTopicCallback(
                WebAdvertisementFragment$WadoJavaScriptInterface wjsi) {
            outer = wjsi;
        }

        @Override
        public void success(BiuBean biu, Response response) {
            try {
                outer.dismissWaitingWindow();
                // Nothing is shown if the fragment is no longer attached when the response
                // arrives.
                if (outer.baseFragment.isAdded()) {
                    // A topic counts as invalid if the bean is null, its id is below 1, or its
                    // topic is missing or has an id below 1; these cases get the network-error
                    // toast.
                    if (biu == null || biu.getBiuId() < 1 || biu.getTopic() == null
                            || biu.getTopic().getTopicId() < 1) {
                        outer.baseFragment.getActivity().runOnUiThread(
                                new InvalidBiuToastPoster(this)
                        );
                        return;
                    } else if (biu.getState() != 1L) {
                        outer.baseFragment.getActivity().runOnUiThread(
                                new CreatorDeletedToastPoster(this)
                        );
                        return;
                    }
                    try {
                        // Hands the topic to the share submitter with the target image width; a
                        // failure there removes the overlay and asks the user to retry.
                        outer.fragment.shareSubmitter.onBiuStateChanged(biu, ConstellationUtils.getTargetImageWidth(),
                                true);
                    } catch (Exception e) {
                        outer.dismissWaitingWindow();
                        outer.baseFragment.getActivity().runOnUiThread(
                                new RetryToastPoster(this)
                        );
                    }
                }
            } catch (NullPointerException exception) {
                // do nothing
            }
        }

        @Override
        public void failure(RetrofitError error) {
            try {
                outer.dismissWaitingWindow();
                outer.baseFragment.getActivity().runOnUiThread(
                        new NetworkErrorToastPoster(this)
                );
            } catch (NullPointerException exception) {
                // do nothing
            }
        }

        /**
         * Each of these runnables shows one fixed string resource as a toast through the
         * application context.
         */
        static class InvalidBiuToastPoster implements Runnable {
            final ShareTopicCallback outer;

            InvalidBiuToastPoster(
                    ShareTopicCallback anonymousClass9) {
                outer = anonymousClass9;
            }

            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.toast_network_error, 0).show();
            }
        }

        static class CreatorDeletedToastPoster implements Runnable {
            final ShareTopicCallback outer;

            CreatorDeletedToastPoster(
                    ShareTopicCallback anonymousClass9) {
                outer = anonymousClass9;
            }

            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_topic_creator_deleted, 0).show();
            }
        }

        static class RetryToastPoster implements Runnable {
            final ShareTopicCallback outer;

            RetryToastPoster(
                    ShareTopicCallback anonymousClass9) {
                outer = anonymousClass9;
            }

            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.toast_loading_try_again, 0).show();
            }
        }

        static class NetworkErrorToastPoster implements Runnable {
            final ShareTopicCallback outer;

            NetworkErrorToastPoster(
                    ShareTopicCallback anonymousClass9) {
                outer = anonymousClass9;
            }

            @Override
            public void run() {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.toast_network_error, 0).show();
            }
        }
    }

    /**
     * Opens the app-share sheet; a completed share is reported with target type 4 and target id
     * "0", and an error shows the failure toast on the UI thread.
     */
    static class AppSharePopupShower implements Runnable {
        final WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

        AppSharePopupShower(WebAdvertisementFragment$WadoJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void run() {
            ShareCallback callback = new ShareCallback() {
                @Override
                public void onShareStart(String platform) {
                }

                @Override
                public void onShareComplete(String platform) {
                    ShareResultBean shareInfo = new ShareResultBean();
                    shareInfo.setTargetType(4);
                    shareInfo.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                    shareInfo.setTargetId("0");
                    shareInfo.setSupplement("");
                    jsInterface.fragment.shareSubmitter.onShareResult(shareInfo);
                }

                @Override
                public void onShareError(String platform, String errMsg) {
                    jsInterface.baseFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_event_share_fail, 0).show();
                        }
                    });
                }

                @Override
                public void onShareCancel(String platform) {
                }
            };
            ShareDialog dialog = new ShareDialog(this.jsInterface.baseFragment.getActivity().getApplicationContext(), true, callback);
            dialog.showSharePopup(this.jsInterface.baseFragment.getString(R.string.popup_share_app), true).showAtLocation(this.jsInterface.baseFragment.rootView, 17, 0, 0);
        }
    }

}
