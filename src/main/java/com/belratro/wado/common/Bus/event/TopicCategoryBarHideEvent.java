package com.belratro.wado.common.Bus.event;

/**
 * 话题分类栏隐藏的事件
 */
public class TopicCategoryBarHideEvent {
}
