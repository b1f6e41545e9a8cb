package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.UserBean;

import java.util.List;

/**
 * showDetailState mixes int and long values. followerCount is an int, while followsNum in
 * showDetailInfo is a long, so keep each argument's type when passing. showDetailMessage pairs an
 * int code with its text.
 */
public interface UserDetailView extends BaseView {

    /**
     * 添加遮罩层
     */
    void addOverlay();

    /**
     * 初始化信息
     */
    void initOverlayParams();

    /**
     * 显示个人信息
     * @param name 用户名
     * @param avatar 用户头像
     * @param followsNum 粉丝数
     * @param description 个人签名
     * @param integral 成长积分
     */
    void showDetailInfo(String name, String avatar, long followsNum, String description, int integral);

    /**
     * 显示个人信息栏
     * @param followState 关注?
     * @param userBiuNum 发布的二次元数
     * @param followName 关注的人数
     */
    void showDetailState(boolean followState, int userBiuNum, String followName, long userid, String avthmbnail, int followerCount);

    /**
     * 显示推荐用户
     * @param users 推荐用户
     */
    void showDetailUsers(List<UserBean> users);


    /**
     * 显示用户列表
     * @param users 用户
     */
    void showDetailExtra(List<UserBean> users);


    /**
     * 显示更多推荐用户
     * @param users 推荐用户
     */
    void appendDetailUsers(List<UserBean> users);

    /**
     * 刷新更多推荐用户
     * @param users 推荐用户
     */
    void refreshDetailUsers(List<UserBean> users);


    /**
     * 显示错误提示
     * @param code 错误码
     * @param message 错误信息
     */
    void showDetailMessage(int code, String message);
}
