/*
 * Stand-in for Wado's backend: publishing a biu. What the editing screen reads: the user's
 * restrictions (GetRestrictionsService: a gagged user's biuBan), the sticker groups and their
 * stickers (GetStickerListService), the puzzle scenes' word templates (PuzzleService); the tags
 * the publish screen offers (GetCategoryService main/fulltext, from Browse's categories); and
 * the two steps of a publish: the topic (CreateTopicService: words, place, the uploaded image)
 * and its biu (CreateBiuService: category, city, layout), which then joins Topics' bius.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Publish {

    static final int SERVICE_BUSY = 1000;
    static final int PARAMETERS_INVALID = 1002;

    private final Backend backend;
    private final Map<Long, Map<String, Object>> gags = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> stickerGroups = new CopyOnWriteArrayList<>();
    private final Map<Long, List<Map<String, Object>>> stickers = new ConcurrentHashMap<>();
    private final Map<Long, List<Map<String, Object>>> templates = new ConcurrentHashMap<>();
    /** Topics created and waiting for their biu, by topic id. */
    private final Map<Long, Map<String, Object>> topics = new ConcurrentHashMap<>();
    /** Every biu published, as the app sent it (topic and biu fields, and the biuId it became). */
    private final List<Map<String, Object>> published = new CopyOnWriteArrayList<>();
    private long lastId;
    /** The next this many topic creations fail, as the service answers when it is busy (errno 1000). */
    public volatile int failNext;

    Publish(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Publish publish = backend.publish;
        // GetRestrictionsService: what the user may not do now (a gag on publishing: biuBan)
        backend.route("GET", "/user/{userInfoId}/restrictions", request -> {
            backend.topics.signedIn(request);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("biuBan", publish.gags.get(Long.parseLong(request.param("userInfoId"))));
            return result;
        });
        // GetStickerListService: the sticker groups, and one group's stickers
        backend.route("GET", "/paster/group/list", request -> new ArrayList<>(publish.stickerGroups));
        backend.route("GET", "/paster/group/{groupId}/list", request ->
                publish.stickers.getOrDefault(Long.parseLong(request.param("groupId")), Collections.emptyList()));
        // PuzzleService: a puzzle scene's word templates
        backend.route("GET", "/puzzle/scene/{sceneId}/list", request ->
                publish.templates.getOrDefault(Long.parseLong(request.param("sceneId")), Collections.emptyList()));
        // GetCategoryService: the tags offered when publishing (all categories, a page), and a search by title
        backend.route("GET", "/category/main", request -> {
            List<String> titles = backend.browse.titles();
            int pageMax = Integer.parseInt(request.param("pageMax"));
            int from = Integer.parseInt(request.param("pageIdx")) * pageMax;
            return publish.tags(titles.subList(Math.min(from, titles.size()), Math.min(from + pageMax, titles.size())));
        });
        backend.route("GET", "/category/fulltext", request -> {
            List<String> titles = new ArrayList<>();
            for (String title : backend.browse.titles()) {
                if (title.contains(String.valueOf(request.param("title")))) {
                    titles.add(title);
                }
            }
            return publish.tags(titles);
        });
        // CreateTopicService: the words, the place and the uploaded image (a url /images/ serves);
        // errno 1000 (busy) while failNext is set
        backend.route("POST", "/topic", request -> {
            Map<String, Object> me = backend.topics.signedIn(request);
            synchronized (publish) {
                if (publish.failNext > 0) {
                    publish.failNext--;
                    throw new Backend.ApiError(SERVICE_BUSY);
                }
            }
            String imageUrl = request.param("imageUrl");
            if (imageUrl == null || !imageUrl.startsWith(backend.imageUrl())
                    || !backend.images.containsKey(imageUrl.substring(backend.imageUrl().length()))) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            Map<String, Object> topic = new LinkedHashMap<>();
            synchronized (publish) {
                topic.put("topicId", ++publish.lastId);
            }
            topic.put("userInfoId", Topics.id(me));
            for (String name : new String[]{"text", "imageUrl", "address", "lat", "lng", "endTime"}) {
                topic.put(name, request.param(name));
            }
            publish.topics.put((Long) topic.get("topicId"), topic);
            return topic;
        });
        // CreateBiuService: the topic's biu (category, city, layout ...); it joins the bius
        backend.route("POST", "/biu", request -> {
            Map<String, Object> me = backend.topics.signedIn(request);
            String target = request.param("biuTargetId");
            Map<String, Object> topic = target == null || !target.matches("\\d+") ? null : publish.topics.get(Long.parseLong(target));
            if (topic == null || !topic.get("userInfoId").equals(Topics.id(me))) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            publish.topics.remove(topic.get("topicId"));
            String imageUrl = (String) topic.get("imageUrl");
            long biuId = backend.topics.add(me, (String) topic.get("text"), imageUrl.substring(backend.imageUrl().length()));
            String category = request.param("categories");
            if (category != null) {
                backend.browse.tag(biuId, category);
            }
            Map<String, Object> record = new LinkedHashMap<>(topic);
            if (request.body != null && request.body.isJsonObject()) {
                for (Map.Entry<String, com.google.gson.JsonElement> field : request.body.getAsJsonObject().entrySet()) {
                    record.put(field.getKey(), request.param(field.getKey()));
                }
            }
            record.put("biuId", biuId);
            publish.published.add(record);
            Map<String, Object> biu = new LinkedHashMap<>();
            biu.put("biuId", biuId);
            biu.put("userInfoId", Topics.id(me));
            biu.put("categories", category);
            return biu;
        });
    }

    private List<Map<String, Object>> tags(List<String> titles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String title : titles) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("title", title);
            list.add(tag);
        }
        return list;
    }

    // ---- seeding, as the operators would ----

    /** The operators gag the user from publishing until the time (yyyy-MM-dd HH:mm:ss), for the reason. */
    public void gag(Map<String, Object> user, String reason, String until) {
        Map<String, Object> gag = new LinkedHashMap<>();
        gag.put("reason", reason);
        gag.put("until", until);
        gags.put(Topics.id(user), gag);
    }

    /** A sticker group with stickers (images the backend serves under these names); the group's id. */
    public long addStickers(String name, String... imageNames) {
        Map<String, Object> group = new LinkedHashMap<>();
        long groupId = stickerGroups.size() + 1;
        group.put("groupId", groupId);
        group.put("name", name);
        group.put("cover", backend.imageUrl() + imageNames[0]);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String imageName : imageNames) {
            Map<String, Object> sticker = new LinkedHashMap<>();
            synchronized (this) {
                sticker.put("pasterId", ++lastId);
            }
            sticker.put("url", backend.imageUrl() + imageName);
            list.add(sticker);
        }
        stickers.put(groupId, list);
        stickerGroups.add(group);
        return groupId;
    }

    /** A word template of a puzzle scene (1: two images, 2: four, 3: one). */
    public void addTemplate(long sceneId, String defaultTag, String... words) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("sceneId", sceneId);
        template.put("templateId", templates.getOrDefault(sceneId, Collections.emptyList()).size() + 1L);
        template.put("defaultTag", defaultTag);
        template.put("words", java.util.Arrays.asList(words));
        templates.computeIfAbsent(sceneId, id -> new CopyOnWriteArrayList<>()).add(template);
    }

    // ---- what the backend holds, for checks ----

    /** The bius published through the app, oldest first, with all the app sent for them. */
    public List<Map<String, Object>> published() {
        return new ArrayList<>(published);
    }
}
