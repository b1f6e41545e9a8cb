/*
 * Retrofit callback that receives user records for a batch of group members and loads each avatar
 * into the matching view in memberInfos. memberInfos holds
 * GroupDetailsFragment$GridAdapter$MemberInfoToFill entries in the same order as the records. Both
 * success and failure end by hiding the fragment's overlay.
 */
package com.belratro.wado.ui.chat.fragment;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.widget.AppTip;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GroupDetailsFragmentGridAdapterClosure2 implements Callback {

    final GroupDetailsFragment$GridAdapter adapter;
    final List memberInfos;

    GroupDetailsFragmentGridAdapterClosure2(GroupDetailsFragment$GridAdapter adapter, List memberInfos) {
        super();
        this.adapter = adapter;
        this.memberInfos = memberInfos;
    }

    @Override
    public void failure(RetrofitError error) {
        // A failed request shows one tip, logs the error and still hides the overlay.
        AppTip.fromResource(this.adapter.outerFragment.getActivity(), R.string.get_user_in_friendbeans_fail, 0).show();
        WDLog.error(GroupDetailsFragment.TAG, "get user info fail.", error);
        this.adapter.outerFragment.hideOverlay();
    }

    /**
     * 显示成员头像，memberInfos与userbeans的索引一一对应
     */
    public void saveUserAvatars(List<UserBean> userbeans, Response response) {
        // Entry i of userbeans fills the avatar view of entry i of memberInfos, at 55dp square.
        // Null entries are logged and skipped. An exception on one entry shows a tip and moves on,
        // so other avatars still load.
        for (int i = 0; i < userbeans.size(); i++) {
            if (userbeans.get(i) == null) {
                WDLog.log(GroupDetailsFragment.TAG, "userbeans[" + i + "] return null.");
            } else {
                try {
                    ViewHelper.loadAvatar(((GroupDetailsFragment$GridAdapter$MemberInfoToFill) memberInfos.get(i)).avatarView,
                            userbeans.get(i).getAvatarUrl(), DensityUtil.dpToPx(55.0F), DensityUtil.dpToPx(55.0F), false);
                } catch (Exception e) {
                    AppTip.fromResource(this.adapter.outerFragment.getActivity(), R.string.get_user_in_friendbeans_fail, 0).show();
                    WDLog.error(GroupDetailsFragment.TAG, "save user info fail.", e);
                }
            }
        }
        // Hidden once after the loop, whatever happened to individual avatars.
        this.adapter.outerFragment.hideOverlay();
    }

    @Override
    public void success(Object o, Response response) {
        // The callback is raw, so the body arrives as Object and is cast to a list of UserBean.
        saveUserAvatars((List) o, response);
    }
}
