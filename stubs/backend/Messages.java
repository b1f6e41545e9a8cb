/*
 * Stand-in for Wado's backend: the message center's feeds, kept in memory. New followers
 * (GetNewFollowerService: the follows of the signed-in user), system notices (SystemMessageService)
 * and approvals of the signed-in user's topics (GetNewCollectorService). Each feed answers what
 * happened after the time the app asks from, newest first. What other users and the operators do
 * comes in through follow, notify and approve; follows go into the relation Masters keeps and
 * approvals of a biu Topics keeps into its collectors.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Messages {

    static final int TOKEN_INVALID = 1003;

    private final List<Map<String, Object>> follows = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> approvals = new CopyOnWriteArrayList<>();
    private Backend backend;

    static void register(Backend backend) {
        Messages messages = backend.messages;
        messages.backend = backend;
        // GetNewFollowerService: who followed me after timestamp, with the asked user attributes
        backend.route("GET", "/user/my/new_followers", request -> {
            long me = signedIn(backend, request);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> follow : after(messages.follows, request.param("timestamp"))) {
                Map<String, Object> fan = (Map<String, Object>) follow.get("follower");
                if (follow.get("followed").equals(me)) {
                    Map<String, Object> user = attributes(fan, request.param("userAttrs"));
                    user.put("isFollowing", backend.masters.following(me).contains((Long) fan.get("userInfoId")) ? 1 : 0);
                    user.put("followTime", follow.get("time"));
                    found.add(user);
                }
            }
            return found;
        });
        // SystemMessageService: the notices sent to the user after from
        backend.route("GET", "/user/{userId}/notifications", request -> {
            signedIn(backend, request);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> notice : after(messages.notices, request.param("from"))) {
                if (String.valueOf(notice.get("to")).equals(request.param("userId"))) {
                    Map<String, Object> bean = new LinkedHashMap<>(notice);
                    bean.remove("to");
                    bean.remove("time");
                    found.add(bean);
                }
            }
            return found;
        });
        // GetNewCollectorService: approvals of my topics after timestamp
        backend.route("GET", "/user/my/new_collectors", request -> {
            long me = signedIn(backend, request);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> approval : after(messages.approvals, request.param("timestamp"))) {
                if (approval.get("owner").equals(me)) {
                    Map<String, Object> topic = new LinkedHashMap<>();
                    topic.put("imageUrl", approval.get("imageUrl"));
                    Map<String, Object> biu = new LinkedHashMap<>();
                    biu.put("biuId", approval.get("biuId"));
                    biu.put("topic", topic);
                    Map<String, Object> collector = new LinkedHashMap<>();
                    collector.put("addTime", approval.get("time"));
                    collector.put("biu", biu);
                    collector.put("user", attributes((Map<String, Object>) approval.get("approver"), request.param("userAttrs")));
                    found.add(collector);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", found.size());
            result.put("list", found);
            return result;
        });
    }

    /** A user follows another one, as that user would in the app. */
    public void follow(Map<String, Object> follower, Map<String, Object> followed) {
        backend.masters.following((Long) follower.get("userInfoId")).add((Long) followed.get("userInfoId"));
        Map<String, Object> follow = event();
        follow.put("follower", follower);
        follow.put("followed", followed.get("userInfoId"));
        follows.add(follow);
    }

    /** The operators send a user a system notice. */
    public void notify(Map<String, Object> user, String senderName, String message) {
        Map<String, Object> notice = event();
        notice.put("to", user.get("userInfoId"));
        notice.put("senderName", senderName);
        notice.put("avatar", "");
        notice.put("message", message);
        notice.put("timestamp", notice.get("time"));
        notices.add(notice);
    }

    /** A user approves (likes) a topic of its owner, showing the picture at imageUrl. */
    public void approve(Map<String, Object> approver, long biuId, String imageUrl, Map<String, Object> owner) {
        if (backend.topics.exists(biuId)) {
            backend.topics.approve(biuId, approver);
        }
        Map<String, Object> approval = event();
        approval.put("approver", approver);
        approval.put("biuId", biuId);
        approval.put("imageUrl", imageUrl);
        approval.put("owner", owner.get("userInfoId"));
        approvals.add(approval);
    }

    private static Map<String, Object> event() {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return event;
    }

    /** The events after the time (yyyy-MM-dd HH:mm:ss; none given: all), newest first. */
    private static List<Map<String, Object>> after(List<Map<String, Object>> events, String time) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : events) {
            if (time == null || time.isEmpty() || String.valueOf(event.get("time")).compareTo(time) > 0) {
                found.add(0, event);
            }
        }
        return found;
    }

    private static long signedIn(Backend backend, Backend.Request request) throws Backend.ApiError {
        Map<String, Object> me = backend.users.byToken(request.token);
        if (me == null) {
            throw new Backend.ApiError(TOKEN_INVALID);
        }
        return (Long) me.get("userInfoId");
    }

    private static Map<String, Object> attributes(Map<String, Object> user, String names) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String name : names == null ? new String[]{"userInfoId", "userName"} : names.split(",")) {
            result.put(name, user.get(name));
        }
        return result;
    }
}
