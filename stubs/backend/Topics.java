/*
 * Stand-in for Wado's backend: bius (a user's topic: picture and words) and what is done to
 * them. Keeps the bius users posted, their replies, who approved (collected) them, shares,
 * reports and deletions, the square's banner ads, and lists them back as the feed services
 * ask: recommended (GetRecommendBiuService, RecommendBiuRandomService), followed users'
 * (GetFollowingBiuService), a user's own (GetTopicByUserIdService) and one biu
 * (GetBiuDetailService) with its replies (GetTopicReplysService, ReplyToTopicService).
 * A biu and its topic share one id. Routes are matched in the order they were added, so a
 * GET /biu/<word> endpoint of another area must be registered before Topics (GET /biu/{biuId}).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Topics {

    static final int PARAMETERS_INVALID = 1002;
    static final int TOKEN_INVALID = 1003;

    /** A biu as the backend keeps it. */
    static class Biu {
        long biuId;
        Map<String, Object> author;
        String text;
        String imageUrl;
        String createTime;
        String categories;
        final List<Map<String, Object>> replies = new CopyOnWriteArrayList<>();
        final Set<Long> collectors = Collections.synchronizedSet(new LinkedHashSet<>());
        long shareCount;
    }

    private final Backend backend;
    private final Map<Long, Biu> bius = new ConcurrentHashMap<>();
    /** Users the backend has seen (authors, repliers, approvers, signed-in users), by id. */
    private final Map<Long, Map<String, Object>> people = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> shares = new CopyOnWriteArrayList<>();
    private long lastId;
    private long lastTime;

    Topics(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Topics topics = backend.topics;
        // GetBannerAdService: the banner ads of a channel (0: the square, 1: discover)
        backend.route("GET", "/ad/banner", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> ad : topics.banners) {
                if (String.valueOf(ad.get("channelId")).equals(request.param("channelId"))) {
                    list.add(ad);
                }
            }
            return list;
        });
        // GetRecommendBiuService: recommended bius, newest first, older than fromTime when given
        backend.route("GET", "/biu/recommendation", request -> {
            Map<String, Object> me = topics.me(request);
            String fromTime = request.param("fromTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Biu biu : topics.newestFirst()) {
                if (fromTime == null || biu.createTime.compareTo(fromTime) < 0) {
                    list.add(topics.view(biu, me, request));
                }
            }
            return page(list, 0, request.count("count", list.size()));
        });
        // RecommendBiuRandomService: some recommended bius in random order
        backend.route("GET", "/biu/recommendation/random", request -> {
            Map<String, Object> me = topics.me(request);
            List<Biu> all = topics.newestFirst();
            Collections.shuffle(all);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Biu biu : all) {
                list.add(topics.view(biu, me, request));
            }
            return page(list, 0, request.count("count", list.size()));
        });
        // GetFollowingBiuService: bius of the users the signed-in user follows, and the user's own
        // (the app shows a biu just published there)
        backend.route("GET", "/biu/following", request -> {
            Map<String, Object> me = topics.signedIn(request);
            Set<Long> following = backend.masters.following(id(me));
            String fromTime = request.param("fromTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Biu biu : topics.newestFirst()) {
                if ((following.contains(id(biu.author)) || id(biu.author) == id(me)) && (fromTime == null || biu.createTime.compareTo(fromTime) < 0)) {
                    list.add(topics.view(biu, me, request));
                }
            }
            return page(list, 0, request.count("pageMax", list.size()));
        });
        // GetTopicByUserIdService: one user's bius, a page of them
        backend.route("GET", "/biu/user/{userId}", request -> {
            Map<String, Object> me = topics.me(request);
            long userId = number(request.param("userId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Biu biu : topics.newestFirst()) {
                if (id(biu.author) == userId) {
                    list.add(topics.view(biu, me, request));
                }
            }
            int pageMax = request.count("pageMax", list.size());
            return page(list, request.count("pageIdx", 0) * pageMax, pageMax);
        });
        // GetLatestBiuService: the latest bius, those before startBiuId when given
        backend.route("GET", "/biu/create_time", request -> {
            Map<String, Object> me = topics.me(request);
            String start = request.param("startBiuId");
            long startBiuId = start == null ? Long.MAX_VALUE : number(start);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Biu biu : topics.newestFirst()) {
                if (biu.biuId < startBiuId && Browse.tagged(biu, request.param("category"))) {
                    list.add(topics.view(biu, me, request));
                }
            }
            return page(list, 0, request.count("pageMax", list.size()));
        });
        // GetBiuDetailService: one biu with all it holds (routes /biu/<word> go before this one)
        backend.route("GET", "/biu/{biuId}", request ->
                topics.view(topics.biu(request.param("biuId")), topics.me(request), request));
        // GetTopicReplysService: a topic's replies, oldest first
        backend.route("GET", "/topic/{topicId}/topic_reply", request -> {
            Biu biu = topics.biu(request.param("topicId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reply : biu.replies) {
                list.add(topics.replyView(reply));
            }
            return list;
        });
        // ReplyToTopicService: the signed-in user replies to a topic (or to one who replied)
        backend.route("POST", "/topic/{topicId}/topic_reply", request -> {
            Map<String, Object> me = topics.signedIn(request);
            Biu biu = topics.biu(request.param("topicId"));
            String text = request.param("text");
            if (text == null || text.trim().isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            String replyUserId = request.param("replyUserId");
            return topics.replyView(topics.addReply(biu, me, text,
                    replyUserId == null ? 0L : number(replyUserId), request.param("replyUserName")));
        });
        // DeleteTopicReply: the writer takes a reply back
        backend.route("DELETE", "/topic/{topicId}/topic_reply/{replyId}", request -> {
            Map<String, Object> me = topics.signedIn(request);
            Biu biu = topics.biu(request.param("topicId"));
            long replyId = number(request.param("replyId"));
            for (Map<String, Object> reply : biu.replies) {
                if (((Long) reply.get("replyId")) == replyId) {
                    if (((Long) reply.get("userInfoId")) != id(me)) {
                        throw new Backend.ApiError(PARAMETERS_INVALID);
                    }
                    biu.replies.remove(reply);
                    return null;
                }
            }
            throw new Backend.ApiError(PARAMETERS_INVALID);
        });
        // DeleteTopicService: the author deletes a biu
        backend.route("DELETE", "/topic/{topicId}", request -> {
            Map<String, Object> me = topics.signedIn(request);
            Biu biu = topics.biu(request.param("topicId"));
            if (id(biu.author) != id(me)) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            topics.bius.remove(biu.biuId);
            return null;
        });
        // GetApproveUsersService: who approved (collected) a biu, latest first
        backend.route("GET", "/biu/{biuId}/collectors", request -> {
            Biu biu = topics.biu(request.param("biuId"));
            List<Map<String, Object>> users = new ArrayList<>();
            List<Long> ids;
            synchronized (biu.collectors) {
                ids = new ArrayList<>(biu.collectors);
            }
            Collections.reverse(ids);
            for (long id : ids) {
                users.add(topics.userView(topics.people.get(id), topics.me(request)));
            }
            int pageIdx = request.count("pageIdx", 0);
            int pageMax = request.count("pageMax", users.size());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pageIdx", pageIdx);
            result.put("pageMax", pageMax);
            result.put("total", users.size());
            result.put("users", users.subList(Math.min(pageIdx * pageMax, users.size()), Math.min(pageIdx * pageMax + pageMax, users.size())));
            return result;
        });
        // CollectionsBiuService: the signed-in user approves (collects) a biu
        backend.route("POST", "/user/{userId}/biu_collections", request -> {
            Map<String, Object> me = topics.signedIn(request);
            if (number(request.param("userId")) != id(me)) {
                throw new Backend.ApiError(TOKEN_INVALID);
            }
            topics.biu(request.param("biuId")).collectors.add(id(me));
            return null;
        });
        // CancelCollectionsBiuService: takes the approval back
        backend.route("DELETE", "/user/{userId}/biu_collections/{biuId}", request -> {
            Map<String, Object> me = topics.signedIn(request);
            if (number(request.param("userId")) != id(me)) {
                throw new Backend.ApiError(TOKEN_INVALID);
            }
            if (!topics.biu(request.param("biuId")).collectors.remove(id(me))) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            return null;
        });
        // ReportService: a report on a user (type 1) or a biu, kept for the operators
        backend.route("POST", "/report", request -> {
            Map<String, Object> me = topics.signedIn(request);
            if (request.param("targetId") == null || request.param("reason") == null) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("reporter", id(me));
            report.put("type", request.param("type"));
            report.put("targetId", request.param("targetId"));
            report.put("reason", request.param("reason"));
            topics.reports.add(report);
            return null;
        });
        // UploadShareResultService: a biu (targetType 3) was shared to a platform
        backend.route("POST", "/share", request -> {
            Map<String, Object> me = topics.signedIn(request);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("userInfoId", id(me));
            share.put("targetId", request.param("targetId"));
            share.put("targetType", request.param("targetType"));
            share.put("shareType", request.param("shareType"));
            topics.shares.add(share);
            if ("3".equals(request.param("targetType"))) {
                topics.biu(request.param("targetId")).shareCount++;
            }
            return null;
        });
    }

    // ---- seeding, as other users and the operators would ----

    /** A biu the user posted (a picture the backend serves under imageName, and words); its id. */
    public synchronized long add(Map<String, Object> user, String text, String imageName) {
        Biu biu = new Biu();
        biu.biuId = ++lastId;
        biu.author = user;
        biu.text = text;
        biu.imageUrl = imageName == null ? null : backend.imageUrl() + imageName;
        biu.createTime = nextTime();
        people.put(id(user), user);
        bius.put(biu.biuId, biu);
        return biu.biuId;
    }

    /** The user replies to the biu. */
    public void reply(long biuId, Map<String, Object> user, String text) {
        people.put(id(user), user);
        addReply(bius.get(biuId), user, text, 0L, null);
    }

    /** The user approves (collects) the biu. */
    public void approve(long biuId, Map<String, Object> user) {
        people.put(id(user), user);
        bius.get(biuId).collectors.add(id(user));
    }

    /** A banner ad on a channel's page: type 0 opens the value as a web page, 4 a user, 2 a biu. */
    public Map<String, Object> addBanner(int channelId, long type, String title, String coverName, String value) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adId", (long) banners.size() + 1);
        ad.put("channelId", channelId);
        ad.put("type", type);
        ad.put("title", title);
        ad.put("cover", backend.imageUrl() + coverName);
        ad.put("value", value);
        banners.add(ad);
        return ad;
    }

    /** The biu is gone, as when its author deleted it from another device. */
    public void remove(long biuId) {
        bius.remove(biuId);
    }

    // ---- what the backend holds, for checks ----

    public boolean exists(long biuId) {
        return bius.containsKey(biuId);
    }

    /** The texts of the biu's replies, oldest first. */
    public List<String> replies(long biuId) {
        List<String> texts = new ArrayList<>();
        for (Map<String, Object> reply : bius.get(biuId).replies) {
            texts.add((String) reply.get("text"));
        }
        return texts;
    }

    /** The ids of the users who approved the biu. */
    public List<Long> approvers(long biuId) {
        synchronized (bius.get(biuId).collectors) {
            return new ArrayList<>(bius.get(biuId).collectors);
        }
    }

    public List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    public List<Map<String, Object>> shares() {
        return new ArrayList<>(shares);
    }

    /** A user the backend has seen, by id, or null. */
    public Map<String, Object> person(long userId) {
        return people.get(userId);
    }

    // ---- inside ----

    private Map<String, Object> addReply(Biu biu, Map<String, Object> user, String text, long replyUserId, String replyUserName) {
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            reply.put("replyId", ++lastId);
        }
        reply.put("topicId", biu.biuId);
        reply.put("userInfoId", id(user));
        reply.put("userName", user.get("userName"));
        reply.put("text", text);
        reply.put("replyUserId", replyUserId);
        reply.put("replyUserName", replyUserName);
        reply.put("createTime", now());
        biu.replies.add(reply);
        return reply;
    }

    private Map<String, Object> replyView(Map<String, Object> reply) {
        Map<String, Object> view = new LinkedHashMap<>(reply);
        Map<String, Object> user = people.get((Long) reply.get("userInfoId"));
        view.put("userInfo", userView(user, null));
        view.put("likes", 0);
        view.put("liked", 0);
        return view;
    }

    /** A biu as the app reads it, seen by me (collected, isFollowing). */
    Map<String, Object> view(Biu biu, Map<String, Object> me, Backend.Request request) {
        int repliesMax = request.count("repliesPageMax", biu.replies.size());
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> reply : biu.replies) {
            if (replies.size() < repliesMax) {
                replies.add(replyView(reply));
            }
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicId", biu.biuId);
        topic.put("userInfoId", id(biu.author));
        topic.put("replies", biu.replies.size());
        topic.put("text", biu.text);
        topic.put("imageUrl", biu.imageUrl);
        topic.put("createTime", biu.createTime);
        topic.put("repliesList", replies);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("biuId", biu.biuId);
        view.put("biuType", 0);
        view.put("userInfoId", id(biu.author));
        view.put("state", 1);
        view.put("collections", biu.collectors.size());
        view.put("collected", me != null && biu.collectors.contains(id(me)) ? 1 : 0);
        view.put("createTime", biu.createTime);
        view.put("addTime", biu.createTime);
        view.put("recommendTime", biu.createTime);
        view.put("categories", biu.categories);
        view.put("shareCount", biu.shareCount);
        view.put("layout", 0);
        view.put("topic", topic);
        view.put("userInfo", userView(biu.author, me));
        return view;
    }

    /** A user as others see them: no password or phone; whether I follow them. */
    Map<String, Object> userView(Map<String, Object> user, Map<String, Object> me) {
        if (user == null) {
            return null;
        }
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.remove("password");
        view.remove("phoneNum");
        long id = id(user);
        view.put("isFollowing", me != null && backend.masters.following(id(me)).contains(id) ? 1 : 0);
        view.put("isFollower", me != null && backend.masters.following(id).contains(id(me)) ? 1 : 0);
        int likedCount = 0;
        for (Biu biu : bius.values()) {
            if (id(biu.author) == id) {
                likedCount += biu.collectors.size();
            }
        }
        view.put("likedCount", likedCount);
        return view;
    }

    /** The signed-in user (kept among the people seen), or null. */
    Map<String, Object> me(Backend.Request request) {
        Map<String, Object> me = backend.users.byToken(request.token);
        if (me != null) {
            people.put(id(me), me);
        }
        return me;
    }

    Map<String, Object> signedIn(Backend.Request request) throws Backend.ApiError {
        Map<String, Object> me = me(request);
        if (me == null) {
            throw new Backend.ApiError(TOKEN_INVALID);
        }
        return me;
    }

    Map<Long, Map<String, Object>> people() {
        return people;
    }

    /** The users' bius, newest first. */
    List<Biu> biusOf(long userId) {
        List<Biu> list = new ArrayList<>();
        for (Biu biu : newestFirst()) {
            if (id(biu.author) == userId) {
                list.add(biu);
            }
        }
        return list;
    }

    private Biu biu(String id) throws Backend.ApiError {
        Biu biu = id == null || !id.matches("\\d+") ? null : bius.get(Long.parseLong(id));
        if (biu == null) {
            throw new Backend.ApiError(PARAMETERS_INVALID);
        }
        return biu;
    }

    private List<Biu> newestFirst() {
        List<Biu> list = new ArrayList<>(bius.values());
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    /** A post time a second after the last one at least, so that every biu has its own. */
    private synchronized String nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTime));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> page(List<Map<String, Object>> list, int from, int max) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("list", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + max, list.size()))));
        return result;
    }

    static long id(Map<String, Object> user) {
        return ((Number) user.get("userInfoId")).longValue();
    }

    static long number(String value) throws Backend.ApiError {
        if (value == null || !value.matches("\\d+")) {
            throw new Backend.ApiError(PARAMETERS_INVALID);
        }
        return Long.parseLong(value);
    }

}
