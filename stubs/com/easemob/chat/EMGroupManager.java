/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): in-memory group store. There is no separate server,
   so "from server" reads the same store; blocking and leaving act on it as the logged-in user. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
    private final List<GroupReomveListener> groupChangeListeners = new ArrayList<GroupReomveListener>();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        return requireGroup(groupId);
    }

    /** Creates a private group owned by the logged-in user, with the owner and the given members (like the SDK, the server names the group by a number). */
    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite) throws EaseMobException {
        String me = requireUser();
        List<String> all = new ArrayList<String>();
        all.add(me);
        for (String member : members) {
            if (!all.contains(member)) {
                all.add(member);
            }
        }
        synchronized (this) {
            EMGroup group = new EMGroup(String.valueOf(1436000000000L + groups.size()), groupName, me, all);
            groups.put(group.getGroupId(), group);
            return group;
        }
    }

    public synchronized void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public void blockGroupMessage(String groupId) throws EaseMobException {
        setBlocked(groupId, true);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        setBlocked(groupId, false);
    }

    /** The logged-in user leaves the group: the group no longer lists the user, and its conversation is dropped from this device.
        The group stays in the store (one store stands for the server and every device), for its other members. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String me = requireUser();
        synchronized (this) {
            EMGroup group = requireGroup(groupId);
            if (me.equals(group.getOwner())) {
                throw new EaseMobException("the owner cannot leave group " + groupId);
            }
            group.removeMember(me);
        }
        EMChatManager.getInstance().deleteConversation(groupId, true);
    }

    public synchronized void addGroupChangeListener(GroupReomveListener listener) {
        if (!groupChangeListeners.contains(listener)) {
            groupChangeListeners.add(listener);
        }
    }

    public synchronized void removeGroupChangeListener(GroupReomveListener listener) {
        groupChangeListeners.remove(listener);
    }

    private void setBlocked(String groupId, boolean blocked) throws EaseMobException {
        String me = requireUser();
        synchronized (this) {
            EMGroup group = requireGroup(groupId);
            if (blocked && me.equals(group.getOwner())) {
                throw new EaseMobException("the owner cannot block group " + groupId);
            }
            group.setMsgBlocked(blocked);
        }
    }

    private EMGroup requireGroup(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("no group " + groupId);
        }
        return group;
    }

    private static String requireUser() throws EaseMobException {
        String me = EMChatManager.getInstance().currentUser();
        if (me == null) {
            throw new EaseMobException("not logged in");
        }
        return me;
    }
}
