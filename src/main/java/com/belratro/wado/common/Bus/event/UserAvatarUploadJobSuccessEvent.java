/*
 * Event carrying a user id and avatar URL, both set directly on fields.
 */
package com.belratro.wado.common.Bus.event;

/**
 * 用户头像上传成功的消息通知
 */
public class UserAvatarUploadJobSuccessEvent {
    public long userId;
    public String avatarUrl;
}
