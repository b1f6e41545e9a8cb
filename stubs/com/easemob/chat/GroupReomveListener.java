/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): told when the user is removed from a group or a group is destroyed (the SDK's own spelling). */
package com.easemob.chat;

public abstract class GroupReomveListener {

    public abstract void onUserRemoved(String groupId, String groupName);

    public abstract void onGroupDestroy(String groupId, String groupName);
}
