/*
 * Stand-in for Wado's backend: masters (the vip users a new user is offered to follow and the VIP pages list,
 * with their latest bius when asked,
 * SearchVipService) and follows (FollowUserService), kept in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Masters {

    static final int PARAMETERS_INVALID = 1002;
    static final int TOKEN_INVALID = 1003;

    private final List<Map<String, Object>> masters = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Masters masters = backend.masters;
        // SearchVipService: a page of masters, with the asked user attributes
        backend.route("GET", "/user/vip", request -> {
            Map<String, Object> me = backend.users.byToken(request.token);
            String min = request.param("minTopics");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> master : masters.masters) {
                boolean followed = me != null && masters.following((Long) me.get("userInfoId")).contains((Long) master.get("userInfoId"));
                boolean enough = min == null || !min.matches("\\d+") || backend.topics.biusOf(Topics.id(master)).size() >= Integer.parseInt(min);
                if (master != me && enough && !("true".equals(request.param("unfollowed")) && followed)) {
                    found.add(master);
                }
            }
            if ("true".equals(request.param("random"))) {
                Collections.shuffle(found);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> master : request.page(found)) {
                page.add(attributes(backend, master, me, request));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", found.size());
            result.put("list", page);
            return result;
        });
        // FollowUserService: the signed-in user follows userId (not themselves)
        backend.route("PUT", "/user/follow", request -> {
            Map<String, Object> me = backend.users.byToken(request.token);
            if (me == null) {
                throw new Backend.ApiError(TOKEN_INVALID);
            }
            String userId = request.param("userId");
            if (userId == null || !userId.matches("\\d+") || me.get("userInfoId").equals(Long.parseLong(userId))) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            masters.following((Long) me.get("userInfoId")).add(Long.parseLong(userId));
            return null;
        });
    }

    /** Makes a user a master, as the backend's operators would. */
    public Map<String, Object> add(Map<String, Object> user, String signature) {
        user.put("vip", 1);
        user.put("experience", 0);
        user.put("signature", signature);
        masters.add(user);
        return user;
    }

    /** The ids of the users that this user follows. */
    public Set<Long> following(long userId) {
        return follows.computeIfAbsent(userId, id -> Collections.synchronizedSet(new HashSet<>()));
    }

    /** The asked user attributes (all of them for "all") as others see the user, with their latest biuCount bius when asked. */
    private static Map<String, Object> attributes(Backend backend, Map<String, Object> user, Map<String, Object> me, Backend.Request request) {
        String names = request.param("userAttrs");
        Map<String, Object> view = request.param("biuCount") == null ? backend.topics.userView(user, me) : backend.browse.withBius(user, me, request);
        if ("all".equals(names)) {
            return view;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String name : names == null ? new String[]{"userInfoId", "userName"} : names.split(",")) {
            result.put(name, view.get(name));
        }
        if (view.containsKey("bius")) {
            result.put("bius", view.get("bius"));
        }
        return result;
    }
}
