/*
 * Single-method callback with no arguments, used to notify a listener that a topic action has
 * occurred.
 */
package com.belratro.wado.ui.main.topic;

public interface TopicActionListener {

    void onAction();
}
