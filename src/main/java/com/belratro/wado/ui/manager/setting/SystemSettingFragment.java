/*
 * Shows the settings screen and routes its taps. initViews builds the presenter, paints three
 * toggle rows from values stored in WadoSharePreferencesHelper, and hides the password row when
 * the session user has no phone number. It then registers this fragment as the ripple listener for
 * every row. onComplete dispatches by view id, either to presenter calls or to FragmentNavigator
 * with a new sub-page for content_layout. The presenter reports back through the ItemToggleView
 * methods, which repaint the toggles, and through showToast and showError. The userInfoId read in
 * onCreate is passed only to the change-password page.
 */
package com.belratro.wado.ui.manager.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.presenter.setting.SettingsPresenter;
import com.belratro.wado.presenter.setting.SettingsPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.MenuPopupBuilder;
import com.belratro.wado.ui.widget.MenuPopupWindow;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;
import com.belratro.wado.listener.view.item.ItemToggleView;

public class SystemSettingFragment extends BaseFragment implements ItemToggleView, OnRippleCompleteListener {

    /**
     * Created in addOverlay and detached in onDestroy. It is null until initViews has run, which
     * is why onDestroy checks it.
     */
    SettingsPresenter presenter;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.message_notify_switch)
    RippleView mMessageNotifySwitch;
    @BindView(R.id.chat_message_switch)
    RippleView mChatMessageSwitch;
    @BindView(R.id.update_version_in_wifi)
    RippleView mUpdateVersionInWifiSwitch;
    @BindView(R.id.change_password)
    RippleView mChangePassword;
    @BindView(R.id.delete_cache)
    RippleView mDeleteCache;
    @BindView(R.id.check_version)
    RippleView mCheckVersion;//检查版本
    @BindView(R.id.use_help)
    RippleView mUseHelp;//使用帮助
    @BindView(R.id.about_us)
    RippleView mAboutUs;//关于我们
    @BindView(R.id.user_feedback)
    RippleView mUserFeedback;//用户反馈
    @BindView(R.id.community_norms)
    RippleView mCommunityNorms;
    @BindView(R.id.share_to_friend)
    RippleView mShareToFriend;//推荐给朋友
    @BindView(R.id.logout)
    RippleView mLogout;
    @BindView(R.id.message_notify_switch_open)
    ImageView mMessageNotifySwitchOpen;
    @BindView(R.id.message_notify_switch_close)
    ImageView mMessageNotifySwitchClose;
    @BindView(R.id.chat_msg_switch_open)
    ImageView mChatMessageSwitchOpen;
    @BindView(R.id.chat_msg_switch_close)
    ImageView mChatMessageSwitchClose;
    @BindView(R.id.update_version_switch_open)
    ImageView mUpdateVersionInWifiSwitchOpen;
    @BindView(R.id.update_version_switch_close)
    ImageView mUpdateVersionInWifiSwitchClose;
    @BindView(R.id.sys_setting_bg)
    LinearLayout sysSettingBg;
    /**
     * Read from the arguments in onCreate. It stays 0 when the fragment was created without
     * newInstance.
     */
    private long userInfoId;
    @BindView(R.id.delete_cache_line)
    TextView mDeleteCacheLine;

    /**
     * Held in a field so that the button listeners built inside the dialog can dismiss that same
     * dialog. A new dialog replaces it each time the logout row is tapped.
     */
    MenuPopupWindow logoutDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // The order matters. addOverlay creates the presenter and sets the toggle images before
        // removeOverlay lets taps reach onComplete, and onComplete both uses the presenter and
        // reads those images.
        addOverlay();
        removeOverlay();
    }

    /**
     * Putting userInfoId in the argument Bundle lets it survive fragment recreation; onCreate
     * reads it back under the same "userInfoId" key.
     */
    public static SystemSettingFragment newInstance(long userInfoId) {

        SystemSettingFragment fragment = new SystemSettingFragment();
        Bundle args = new Bundle();
        args.putLong("userInfoId", userInfoId);
        fragment.setArguments(args);

        return fragment;
    }

    private void addOverlay() {
        // The presenter receives this fragment as its view, so its callbacks arrive in
        // setItemFirst, showToast and the other view methods.
        presenter = new SettingsPresenterImpl(this);
        // Each stored flag chooses which image of an open/close pair is shown. That visibility
        // then serves as the current toggle state that onComplete reads back.
        setItemFirst(WadoSharePreferencesHelper.getInstance(getActivity()).getMessageNotifySwitch());
        setItemSecond(WadoSharePreferencesHelper.getInstance(getActivity()).getChatMessage());
        setItemThird(WadoSharePreferencesHelper.getInstance(getActivity()).getUpdateVersionInWifiToggle());
        //用户名下是否有绑定手机
        String phoneNum = UserSession.getUserInfo().getPhoneNum();
        // null, the empty string and the four-letter text "null" all count as no phone number. In
        // each of those cases both the change-password row and the delete_cache_line view are
        // hidden.
        if (phoneNum == null || phoneNum.equals("") || phoneNum.equals("null")) {
            mChangePassword.setVisibility(View.GONE);
            mDeleteCacheLine.setVisibility(View.GONE);
        }
    }

    private void removeOverlay() {
        // All twelve rows share this one listener, so onComplete needs a case for every id
        // registered here.
        mMessageNotifySwitch.setOnRippleCompleteListener(this);
        mChatMessageSwitch.setOnRippleCompleteListener(this);
        mUpdateVersionInWifiSwitch.setOnRippleCompleteListener(this);
        mChangePassword.setOnRippleCompleteListener(this);
        mDeleteCache.setOnRippleCompleteListener(this);
        mCheckVersion.setOnRippleCompleteListener(this);
        mUseHelp.setOnRippleCompleteListener(this);
        mAboutUs.setOnRippleCompleteListener(this);
        mCommunityNorms.setOnRippleCompleteListener(this);
        mShareToFriend.setOnRippleCompleteListener(this);
        mUserFeedback.setOnRippleCompleteListener(this);
        mLogout.setOnRippleCompleteListener(this);


        // In Android, setOnClickListener makes the view clickable even when the listener is null.
        // Touches on the background are therefore consumed here instead of reaching views behind
        // it. This same layout is also the anchor for the logout and share popups.
        sysSettingBg.setOnClickListener(null);

        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow pops the back stack, which returns to whatever pushed this
                // fragment.
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });

    }

    /**
     * The only sub-page that takes an argument: it receives the userInfoId taken from this
     * fragment's own arguments.
     */
    private void showChangePasswordPage() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.content_layout,
                SystemSettingChangePasswordFragment.newInstance(userInfoId),
                this, "", 0);
    }

    private void showCommunityNormsPage() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.content_layout,
                new SystemSettingsCommunityFragment(),
                this, "", 0);
    }

    private void showAboutUsPage() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.content_layout,
                new SystemSettingAboutUsFragment(),
                this, "", 0);
    }

    /**
     * 使用帮助
     */
    private void showHelpPage() {
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.content_layout,
                new SystemSettingsHelpFragment(),
                this, "", 0);
    }

    private void showLogoutDialog() {
        // Only the second button calls presenter.logout, and it dismisses the dialog after
        // starting the logout. The fifth and sixth buttons only dismiss.
        logoutDialog = new MenuPopupBuilder(getActivity())
                .setSecondButton(R.string.logout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.logout();
                        logoutDialog.dismiss();
                    }
                })//退出系统
                .setFifthButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                })
                .setSixthButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                })
                .create();
        // The anchor is found through the activity, so sys_setting_bg must be present in the
        // activity's view tree when the logout row is tapped.
        logoutDialog.showAtLocation((View) getActivity().findViewById(R.id.sys_setting_bg), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();

    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity and visible. A caller that
        // checks this first avoids touching views after detach.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the share popup. Only a completed share reaches the presenter, which receives the
     * platform name through saveUserSetting. Start and cancel are ignored.
     */
    public void initOverlayParams() {
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareStart(String platform) {

            }

            @Override
            public void onShareComplete(String platform) {
                presenter.saveUserSetting(platform);
            }

            @Override
            public void onShareCancel(String platform) {

            }

            @Override
            public void onShareError(String platform, String message) {
                // The activity is captured once, so the null check and the posted Runnable use the
                // same activity even if the fragment detaches in between.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The toast is posted through runOnUiThread, so it is shown on the UI thread
                // whatever thread delivers the error callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        // The dialog is built on the application context, while the popup is anchored to a view
        // inside the activity.
        new ShareDialog(getActivity().getApplicationContext(), true, callback)
                .showSharePopup(getString(R.string.menu_share_tip), true)
                .showAtLocation((View) getActivity().findViewById(R.id.sys_setting_bg), Gravity.CENTER, 0, 0);
    }

    /**
     * Each of the three setters keeps exactly one image of its pair visible. In this fragment,
     * that visibility is the only record of the toggle state.
     */
    @Override
    public void setItemFirst(boolean toggle) {
        if (toggle) {
            mMessageNotifySwitchOpen.setVisibility(View.VISIBLE);
            mMessageNotifySwitchClose.setVisibility(View.GONE);
        } else {
            mMessageNotifySwitchOpen.setVisibility(View.GONE);
            mMessageNotifySwitchClose.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setItemSecond(boolean toggle) {
        if (toggle) {
            mChatMessageSwitchOpen.setVisibility(View.VISIBLE);
            mChatMessageSwitchClose.setVisibility(View.GONE);
        } else {
            mChatMessageSwitchOpen.setVisibility(View.GONE);
            mChatMessageSwitchClose.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setItemThird(boolean toggle) {
        if (toggle) {
            mUpdateVersionInWifiSwitchOpen.setVisibility(View.VISIBLE);
            mUpdateVersionInWifiSwitchClose.setVisibility(View.GONE);
        } else {
            mUpdateVersionInWifiSwitchOpen.setVisibility(View.GONE);
            mUpdateVersionInWifiSwitchClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The three toggle cases send the state currently shown, read from whether the open image
        // is visible, not a new state. For example, with notifications shown as on,
        // setNotifyEnabled receives true.
        switch (rippleView.getId()) {
            case R.id.message_notify_switch://消息通知
                presenter.setNotifyEnabled(mMessageNotifySwitchOpen.getVisibility() == View.VISIBLE, getActivity());
                break;
            case R.id.chat_message_switch:
                // The chat toggle also sends the message-notification state, read from the first
                // row's open image, together with its own state.
                presenter.setChatNotifyEnabled(mMessageNotifySwitchOpen.getVisibility() == View.VISIBLE, mChatMessageSwitchOpen.getVisibility() == View.VISIBLE, getActivity());
                break;
            case R.id.update_version_in_wifi:
                presenter.setWifiUpdateEnabled(mUpdateVersionInWifiSwitchOpen.getVisibility() == View.VISIBLE, getActivity());
                break;
            case R.id.change_password:
                // Rows that open a page, popup or feedback screen are filtered by
                // isRapidDuplicateTap, keyed on the view id. The help and community rows go
                // straight to their pages without this check.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {//防止快速点击
                    showChangePasswordPage();//修改密码
                }
                break;
            case R.id.delete_cache:
                presenter.clearCache(getActivity());
                break;
            case R.id.check_version:
                presenter.checkUpdate(getActivity());
                break;
            case R.id.use_help://使用帮助
                showHelpPage();
                break;
            case R.id.community_norms:
                showCommunityNormsPage();
                break;
            case R.id.about_us:
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {//防止快速点击
                    showAboutUsPage();//关于我们
                }
                break;
            case R.id.share_to_friend:
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {//防止快速点击
                    initOverlayParams();//推荐给朋友
                }
                break;
            case R.id.user_feedback:
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {//防止快速点击
                    presenter.openFeedback(this, getFragmentManager());//意见反馈
                }
                break;
            case R.id.logout://退出登录
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userInfoId keeps its default value of 0.
        if (getArguments() != null) {
            userInfoId = getArguments().getLong("userInfoId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in initViews, so it is null if the view was never created.
        if (presenter != null) {
            presenter.detach();
        }
    }


}
