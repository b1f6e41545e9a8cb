/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): receives the chat events it registered for with EMChatManager. */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
