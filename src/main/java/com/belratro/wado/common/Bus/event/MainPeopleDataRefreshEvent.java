/*
 * Bus event that carries the chosen gender and video-state filter codes; the no-argument
 * constructor leaves both at -1.
 */
package com.belratro.wado.common.Bus.event;

public class MainPeopleDataRefreshEvent {

    public int gender = -1;
    public int videoState = -1;

    public MainPeopleDataRefreshEvent() {

    }

    public MainPeopleDataRefreshEvent(int gender, int videoState) {
        this.gender = gender;
        this.videoState = videoState;
    }
}
