/*
 * Stand-in for Wado's backend: the chat groups' members it keeps (CancelGroupUserService: a member
 * tells the server it left a group), in memory.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Groups {

    /** The chat ids that left each group, by group id. */
    public final Map<String, List<String>> left = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        // CancelGroupUserService: the signed-in user has left the group
        backend.route("DELETE", "/chat/group/{groupId}/{chatUserId}", request -> {
            if (backend.users.byToken(request.token) == null) {
                throw new Backend.ApiError(Masters.TOKEN_INVALID);
            }
            backend.groups.left.computeIfAbsent(request.param("groupId"), id -> new CopyOnWriteArrayList<>()).add(request.param("chatUserId"));
            return null;
        });
    }
}
