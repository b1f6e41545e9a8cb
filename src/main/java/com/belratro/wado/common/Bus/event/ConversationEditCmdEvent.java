/*
 * Event carrying an int conversation edit command whose meaning receivers decide.
 */
package com.belratro.wado.common.Bus.event;

public class ConversationEditCmdEvent {
    public int command;

    public ConversationEditCmdEvent(int command) {
        this.command = command;
    }
}
