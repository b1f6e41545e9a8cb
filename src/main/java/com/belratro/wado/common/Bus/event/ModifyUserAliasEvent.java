/*
 * Event carrying a user's new alias. The user id here is an int, not a long.
 */
package com.belratro.wado.common.Bus.event;

public class ModifyUserAliasEvent {
    public int userId;
    public String alias;

    public ModifyUserAliasEvent(int userId, String alias) {
        this.userId = userId;
        this.alias = alias;
    }
}
