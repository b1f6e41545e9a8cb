package com.belratro.wado.ui.mvp.view;

import com.belratro.wado.listener.BaseView;
import com.belratro.wado.model.models.PhoneBookListItem;

import java.util.List;

/**
 * Contacts are passed already sorted by letter, per the Javadoc. The count is an int and the
 * position a long.
 */
public interface PhoneBookView extends BaseView {

    /**
     * 显示按字母排序好的通讯录列表
     *
     * @param phoneBooks 显示通讯录
     */
    void showPhoneBooks(List<PhoneBookListItem> phoneBooks);

    /**
     * 显示弹出的消息
     *
     * @param message 消息
     */
    void showPhoneBookMessage(String message);

    /**
     * 显示总数
     *
     * @param phoneBookCount 数量
     */
    void showPhoneBookCount(int phoneBookCount);

    /**
     * 显示到第几页
     *
     * @param position 页码
     */
    void showPhoneBookPosition(long position);
}
