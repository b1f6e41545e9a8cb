/*
 * Event whose public tag name is assigned directly after construction.
 */
package com.belratro.wado.common.Bus.event;

public class LaunchTopicAddTagEvent {
    public String tagName;
}
