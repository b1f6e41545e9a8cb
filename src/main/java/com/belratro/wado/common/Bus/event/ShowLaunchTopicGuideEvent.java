/*
 * Event carrying whether the launch topic guide should be visible.
 */
package com.belratro.wado.common.Bus.event;

public class ShowLaunchTopicGuideEvent {
    public boolean visible;

    public ShowLaunchTopicGuideEvent(boolean visible) {
        this.visible = visible;
    }
}
