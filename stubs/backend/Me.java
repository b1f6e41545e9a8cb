/*
 * Stand-in for Wado's backend: the signed-in user's own pages ("me"). Bius I collected
 * (GetCollectionsTopicService) and replies on my bius or to me (GetReplyTopicsService), my list
 * counts (GetUserListInfo), today's points statistics (GetDailyStatisticsService), VIP conditions and applications (GetVipConditionService,
 * SearchApplication, ApplicationService), whom I follow and who follows me with my remarks on them
 * (GetFollowingService, GetFollowerService, ModifyUserAliasService), my settings
 * (GetUserSettings, UpdateUserSettings), my password (ModifyUserPassword) and my profile
 * (ModifyUserService: userName, signature, city, job, tags, birthday kept on the user).
 * Bius, replies and collections are those Topics keeps; follows are those Masters keeps.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Me {

    static final int PARAMETERS_INVALID = 1002;
    static final int TOKEN_INVALID = 1003;
    static final int PASSWORD_INVALID = 1045;
    /** Points a kind of daily action earns at most, as the operators set them. */
    static final int DAILY_UTMOST = 3;

    /** What a user must meet to become VIP, as the operators wrote them. */
    public final List<String> vipConditions = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> applications = new CopyOnWriteArrayList<>();
    private final Map<Long, Map<Long, String>> remarks = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, String>> settings = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Me me = backend.me;
        Topics topics = backend.topics;
        // GetCollectionsTopicService: the bius I collected, latest first
        backend.route("GET", "/user/{userId}/biu_collections", request -> {
            Map<String, Object> user = me.owner(backend, request);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topics.Biu biu : allBius(topics)) {
                if (biu.collectors.contains(Topics.id(user))) {
                    list.add(topics.view(biu, user, request));
                }
            }
            return pageOf(list, request, "bius");
        });
        // GetReplyTopicsService.getOtherReply: replies others wrote on my bius or to me, latest first
        backend.route("GET", "/user/{userId}/replied_by_bius", request -> {
            Map<String, Object> user = me.owner(backend, request);
            long id = Topics.id(user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topics.Biu biu : allBius(topics)) {
                for (Map<String, Object> reply : biu.replies) {
                    long writer = ((Number) reply.get("userInfoId")).longValue();
                    long to = ((Number) reply.get("replyUserId")).longValue();
                    if (writer != id && (Topics.id(biu.author) == id || to == id)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("biuId", biu.biuId);
                        item.put("state", 1);
                        item.put("userInfoId", Topics.id(biu.author));
                        item.put("userInfo", topics.userView(biu.author, user));
                        item.put("topicReply", reply);
                        Map<String, Object> topic = new LinkedHashMap<>();
                        topic.put("topicId", biu.biuId);
                        topic.put("text", biu.text);
                        topic.put("imageUrl", biu.imageUrl);
                        item.put("topic", topic);
                        item.put("createTime", reply.get("createTime"));
                        list.add(item);
                    }
                }
            }
            list.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            return pageOf(list, request, "list");
        });
        // GetUserListInfo: how many bius and collections a user has
        backend.route("GET", "/user/{userId}/listinfo", request -> {
            long id = Topics.number(request.param("userId"));
            int collected = 0;
            for (Topics.Biu biu : allBius(topics)) {
                collected += biu.collectors.contains(id) ? 1 : 0;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("topicBiuCount", topics.biusOf(id).size());
            info.put("biuCollectionCount", collected);
            return info;
        });
        // GetDailyStatisticsService: today's point-earning actions of the signed-in user
        backend.route("GET", "/user/{userId}/dailystatistics", request -> {
            Map<String, Object> user = me.owner(backend, request);
            long id = Topics.id(user);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int replies = 0;
            int collected = 0;
            for (Topics.Biu biu : allBius(topics)) {
                for (Map<String, Object> reply : biu.replies) {
                    if (((Number) reply.get("userInfoId")).longValue() == id && String.valueOf(reply.get("createTime")).startsWith(today)) {
                        replies++;
                    }
                }
                collected += biu.collectors.contains(id) ? 1 : 0;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userInfoId", id);
            result.put("reply", stat("replies", replies));
            result.put("collected", stat("collected", collected));
            result.put("recommend", stat("recommend", 0));
            result.put("continuation", stat("continuation", 1));
            return result;
        });
        // GetVipConditionService
        backend.route("GET", "/application/vip_condition", request -> new ArrayList<>(me.vipConditions));
        // SearchApplication: my applications of a type, latest first
        backend.route("GET", "/application/my", request -> {
            Map<String, Object> user = topics.signedIn(request);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> application : me.applications) {
                if (application.get("userInfoId").equals(Topics.id(user)) && String.valueOf(application.get("type")).equals(request.param("type"))) {
                    list.add(0, application);
                }
            }
            return list;
        });
        // ApplicationService: applies (type 1: VIP), waiting for the operators (state 0)
        backend.route("POST", "/application", request -> {
            Map<String, Object> user = topics.signedIn(request);
            String type = request.param("type");
            if (type == null || !type.matches("\\d+")) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("userInfoId", Topics.id(user));
            application.put("type", Long.parseLong(type));
            application.put("state", 0L);
            application.put("response", null);
            me.applications.add(application);
            return application;
        });
        // GetFollowingService: whom the user follows, with the signed-in user's remarks on them
        backend.route("GET", "/user/{userInfoId}/followings", request -> {
            long id = Topics.number(request.param("userInfoId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long other : new ArrayList<>(backend.masters.following(id))) {
                list.add(me.person(backend, backend.users.byId(other), request));
            }
            return request.page(list);
        });
        // GetFollowerService: who follows the user
        backend.route("GET", "/user/{userInfoId}/followers", request -> {
            long id = Topics.number(request.param("userInfoId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long other = 1; backend.users.byId(other) != null; other++) {
                if (backend.masters.following(other).contains(id)) {
                    list.add(me.person(backend, backend.users.byId(other), request));
                }
            }
            return request.page(list);
        });
        // ModifyUserAliasService: the signed-in user's remark on another user
        backend.route("PUT", "/user/{userInfoId}/remarks", request -> {
            Map<String, Object> user = topics.signedIn(request);
            long other = Topics.number(request.param("userInfoId"));
            String remark = request.param("remarks");
            if (backend.users.byId(other) == null || remark == null) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            me.remarks.computeIfAbsent(Topics.id(user), k -> new ConcurrentHashMap<>()).put(other, remark);
            return null;
        });
        // GetUserSettings / UpdateUserSettings: what the app keeps on the server (its version)
        backend.route("GET", "/user/{userId}/settings", request ->
                me.settings.getOrDefault(Topics.id(me.owner(backend, request)), new LinkedHashMap<>()));
        backend.route("PUT", "/user/{userId}/settings", request -> {
            Map<String, Object> user = me.owner(backend, request);
            Map<String, String> kept = me.settings.computeIfAbsent(Topics.id(user), k -> new ConcurrentHashMap<>());
            if (request.body != null && request.body.isJsonObject()) {
                for (Map.Entry<String, com.google.gson.JsonElement> field : request.body.getAsJsonObject().entrySet()) {
                String name = field.getKey();
                    kept.put(name, request.param(name));
                }
            }
            return null;
        });
        // ModifyUserPassword: the old (MD5) password must be the user's
        backend.route("PUT", "/user/{userInfoId}/psswdChange", request -> {
            Map<String, Object> user = me.owner(backend, request);
            String newPassword = request.param("newPassword");
            if (!String.valueOf(user.get("password")).equals(request.param("oldPassword"))) {
                throw new Backend.ApiError(PASSWORD_INVALID);
            }
            if (newPassword == null || newPassword.isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            user.put("password", newPassword);
            return null;
        });
        // ModifyUserService: profile fields the user changed
        backend.route("PUT", "/user/{userInfoId}", request -> {
            Map<String, Object> user = me.owner(backend, request);
            if (request.body == null || !request.body.isJsonObject()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            for (Map.Entry<String, com.google.gson.JsonElement> field : request.body.getAsJsonObject().entrySet()) {
                String name = field.getKey();
                if (PROFILE.contains(name)) {
                    user.put(name, request.param(name));
                }
            }
            return null;
        });
    }

    static final List<String> PROFILE = java.util.Arrays.asList("userName", "signature", "city", "job", "tags", "birthday", "gender");

    // ---- what the backend holds, for checks ----

    public List<Map<String, Object>> applications() {
        return new ArrayList<>(applications);
    }

    /** The signed-in user's remark on another user, or null. */
    public String remark(Map<String, Object> user, Map<String, Object> other) {
        Map<Long, String> mine = remarks.get(Topics.id(user));
        return mine == null ? null : mine.get(Topics.id(other));
    }

    public Map<String, String> settings(Map<String, Object> user) {
        return settings.get(Topics.id(user));
    }

    // ---- inside ----

    /** The signed-in user, who must be the one the path names. */
    private Map<String, Object> owner(Backend backend, Backend.Request request) throws Backend.ApiError {
        Map<String, Object> user = backend.topics.signedIn(request);
        String id = request.param("userId") != null ? request.param("userId") : request.param("userInfoId");
        if (id == null || !id.equals(String.valueOf(Topics.id(user)))) {
            throw new Backend.ApiError(TOKEN_INVALID);
        }
        return user;
    }

    /** Another user as the signed-in one sees them in a list, with the remark given them. */
    private Map<String, Object> person(Backend backend, Map<String, Object> user, Backend.Request request) {
        Map<String, Object> me = backend.users.byToken(request.token);
        Map<String, Object> view = backend.topics.userView(user, me);
        view.put("remarks", me == null ? null : remark(me, user));
        return view;
    }

    /** Every biu, latest first. */
    static List<Topics.Biu> allBius(Topics topics) {
        List<Topics.Biu> list = new ArrayList<>();
        for (long id : new ArrayList<>(topics.people().keySet())) {
            list.addAll(topics.biusOf(id));
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    private static Map<String, Object> stat(String name, long value) {
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put(name, value);
        stat.put("current", Math.min(value, DAILY_UTMOST));
        stat.put("utmost", DAILY_UTMOST);
        return stat;
    }

    /** The page the request asks for, under key, with the list's total and the paging asked. */
    private static Map<String, Object> pageOf(List<Map<String, Object>> list, Backend.Request request, String key) {
        int pageIdx = request.count("pageIdx", 0);
        int pageMax = request.count("pageMax", Math.max(list.size(), 1));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("pageIdx", pageIdx);
        result.put("pageMax", pageMax);
        result.put(key, request.page(list));
        return result;
    }
}
