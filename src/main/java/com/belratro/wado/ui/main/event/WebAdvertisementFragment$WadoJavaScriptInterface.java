package com.belratro.wado.ui.main.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.mapapi.bean.GaodeMapLocationBean;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetBiuDetailService;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.ui.data.PersonalDetailDataFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.manager.MyTopicFragment;
import com.belratro.wado.ui.manager.setting.SystemSettingFragment;
import com.belratro.wado.ui.widget.PopupMenuBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAdvertisementFragment$WadoJavaScriptInterface {

    final WebAdvertisementFragment fragment;
    WebAdvertisementFragment baseFragment;

    public WebAdvertisementFragment$WadoJavaScriptInterface(WebAdvertisementFragment fragment,
                                                            WebAdvertisementFragment base) {
        this.fragment = fragment;
        this.baseFragment = base;
    }

    final void dismissWaitingWindow() {
        baseFragment.getActivity().runOnUiThread(
                new WebAdvertisementFragment$WadoJavaScriptInterface$3(this));
    }
    final void showUpdateVersionPopup(final UpdateResponse updateInfo) {
        int updateSize = 0;
        String targetSize = updateInfo.target_size;
        try {
            updateSize = Integer.parseInt(targetSize);
        } catch (Exception e) {
        }
        String updateSizeStr;
        if (updateSize < 1024) {
            updateSizeStr = updateSize + "B";
        } else {
            DecimalFormat dcmFmt = new DecimalFormat("#.00");
            float kb = updateSize / 1024f;
            if (kb < 1024) {
                 updateSizeStr = dcmFmt.format(kb) + "K";
            } else {
                updateSizeStr = dcmFmt.format(kb / 1024) + "M";
            }
        }
        final String updateInfoStr = WadoApplication.getInstance().getResources().getString(R.string.version_update_version)
                + updateInfo.version
                + "\n"
                + WadoApplication.getInstance().getResources().getString(R.string.version_update_file_size)
                + updateSizeStr
                + "\n"
                + WadoApplication.getInstance().getResources().getString(R.string.version_update_info)
                + "\n" + updateInfo.updateLog;
        baseFragment.getActivity().runOnUiThread(
                new WebAdvertisementFragment$WadoJavaScriptInterface$5(this, updateInfoStr, updateInfo));
    }

    final void showWaitingWindow() {
        baseFragment.getActivity().runOnUiThread(
                new WebAdvertisementFragment$WadoJavaScriptInterface$1(this));
    }

    @JavascriptInterface
    public String callNativeInterface(final String action, final String... params) {
        if (action != null && !action.equals("") && !action.equals("callNativeInterface") &&
                !action.equals("createTopicShareImage") && !action.equals("showUpdateVersionPopup") &&
                !action.equals("shareTopicImage")) {
            Method[] methods = this.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (action.equals(method.getName()) && Modifier.isPublic(method.getModifiers())
                        && method.getReturnType() == JSONObject.class) {
                    try {
                        JSONObject js = (JSONObject) method.invoke(this, (Object[]) params);
                        return js.toString();
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        return fragment.buildResultJson(3, "not support");
                    } catch (IllegalArgumentException e) {
                        return fragment.buildResultJson(2, "params error");
                    } catch (Exception e) {
                        return fragment.buildResultJson(5, "error");
                    }
                }
            }
            return fragment.buildResultJson(1, "action not find");
        } else {
            return fragment.buildResultJson(1, "action not find");
        }
    }

    public void cleanup() {
        baseFragment = null;
    }

    public JSONObject alterToast(String message, String type) throws JSONException {
        JSONObject result = new JSONObject();
        if (message != null && !message.equals("") && type != null && !type.equals("")) {
            if (type.equals("0")) {
                baseFragment.getActivity().runOnUiThread(
                        new WebAdvertisementFragment$WadoJavaScriptInterface$6(this, message));
            } else if (type.equals("1")) {
                baseFragment.getActivity().runOnUiThread(
                        new WebAdvertisementFragment$WadoJavaScriptInterface$7(this, message));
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

    public JSONObject copyPainTextToSysClipboard(String message) throws JSONException {
        if (message != null && !message.equals("")) {
            ConstellationUtils.copyToClipboard(WadoApplication.context, message);
        }
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        return result;
    }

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

    public JSONObject getLocationCity() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        JSONObject json = new JSONObject();
        json.put("city", UserSession.city);
        result.put("result", json);
        return result;
    }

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

    public JSONObject jumpToMyTopicList() throws JSONException {
        JSONObject result = new JSONObject();
        Fragment fragment = MyTopicFragment.newInstance(
                UserSession.getUserInfo().getUserInfoId());
        FragmentNavigator.jumpToFragmentDefaultAnim(baseFragment.getFragmentManager(),
                R.id.fragment_container, fragment, baseFragment, "", 0);
        result.put("Errno", "0");
        return result;
    }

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

    public JSONObject openUrlByBrowser(String message) throws JSONException {
        Uri uri = Uri.parse(message);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        JSONObject result = new JSONObject();
        result.put("Errno", "0");
        return result;
    }

    public JSONObject setWebViewTitle(String title) throws JSONException {
        JSONObject result = new JSONObject();
        if (title != null && !title.equals("")) {
            baseFragment.getActivity().runOnUiThread(
                    new WebAdvertisementFragment$WadoJavaScriptInterface$8(this, title));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    public JSONObject shareApp() throws JSONException {
        JSONObject result = new JSONObject();
        baseFragment.getActivity().runOnUiThread(
                new WebAdvertisementFragment$WadoJavaScriptInterface$10(this));
        result.put("Errno", "0");
        return result;
    }

    public JSONObject shareTopic(String topicId) throws JSONException {
        JSONObject result = new JSONObject();
        if (topicId != null && !topicId.equals("") && topicId.matches("\\d+")) {
            Map<String, String> params = new HashMap<>();
            params.put("attrs", "all");
            params.put("related", "import");
            showWaitingWindow();
            RestServiceFactory.createService(GetBiuDetailService.class).get(topicId, params,
                    new WebAdvertisementFragment$WadoJavaScriptInterface$9(this));
            result.put("Errno", "0");
        } else {
            result.put("Errno", "params error");
        }
        return result;
    }

    public JSONObject shareUrl(String messageImageUrl, String messageText,
                               String messageURL, String messageTitle) throws JSONException {
        JSONObject result = new JSONObject();
        baseFragment.getActivity().runOnUiThread(
                new WebAdvertisementFragment$WadoJavaScriptInterface$2(this,
                        messageImageUrl, messageText, messageURL, messageTitle));
        result.put("Errno", "0");
        return result;
    }

    public JSONObject versionUpdateCheck() throws JSONException {
        JSONObject result = new JSONObject();
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new WebAdvertisementFragment$WadoJavaScriptInterface$4(this));
        this.showWaitingWindow();
        UmengUpdateAgent.update(this.baseFragment.getActivity());
        result.put("Errno", "0");
        return result;
    }

    public JSONObject webBack() throws JSONException {
        JSONObject result = new JSONObject();
        this.baseFragment.getFragmentManager().popBackStack();
        result.put("Errno", "0");
        return result;
    }

}
