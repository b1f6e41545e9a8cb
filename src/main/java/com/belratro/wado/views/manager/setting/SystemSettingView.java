/*
 * View callbacks that set the selected state of the like, comment and follow notification options.
 */
package com.belratro.wado.views.manager.setting;

import com.belratro.wado.views.MvpView;

public interface SystemSettingView extends MvpView {
    void setLikeNotify(boolean select);
    void setCommentNotify(boolean select);
    void setFollowNotify(boolean select);
}
