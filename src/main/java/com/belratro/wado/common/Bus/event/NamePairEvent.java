/*
 * Bundles a name String and an avatar String, stored exactly as passed in.
 */
package com.belratro.wado.common.Bus.event;

public class NamePairEvent {

    public String name;
    public String avatar;

    public NamePairEvent(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }
}
