/*
 * Help screen whose single action row opens a chat with a fixed customer-service account. A ripple
 * tap must pass the rapid-tap filter and then a login check. ChatApi then encodes the account id
 * into a chat id, and a ChatFragment is pushed with that chat id, a display name and the raw
 * account id. A logged-out user gets a toast instead of the chat.
 */
package com.belratro.wado.ui.manager.setting;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.listener.view.item.ItemListener;

public class SystemSettingsHelpFragment extends BaseFragment implements ItemListener {

    @BindView(R.id.help_top_bar)
    TopBar mTopBar;
    /**
     * This fixed id is used to build the chat id, as the ChatFragment's userInfoId, and, as the
     * text "163", as the string passed to FragmentNavigator.
     */
    private static final long KEFU_USER_ID = 163;
    @BindView(R.id.online_service_ripple)
    RippleView mOnlineServiceRipple;


    private void initOverlayParams() {
        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });

        mOnlineServiceRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The rapid-tap check runs before the login check, so a quick second tap is
                // dropped even for a logged-out user.
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    if (UserSession.isLoggedIn()) {
                        //打开与客服账号的聊天
                        String chatId = ChatApi.encodeUserInfoId(getActivity(), KEFU_USER_ID);
                        openChat(chatId);
                    } else {
                        CustomToast.makeText(getActivity(), R.string.login_param_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void openChat(String chatId) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // userId carries the display text "客服", not a number; the numeric account id goes in
        // userInfoId.
        bundle.putString("userId", "客服");
        bundle.putString("chatId", chatId);
        bundle.putLong("userInfoId", KEFU_USER_ID);
        bundle.putBoolean("allowJumpToPeopleDetails", true);
        fragment.setArguments(bundle);
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(),
                R.id.content_layout,
                fragment,
                this, String.valueOf(KEFU_USER_ID), 0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_help;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }
}
