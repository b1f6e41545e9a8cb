/*
 * Stand-in for Wado's backend: what the browsing screens read. Topic categories (tags) and the
 * special events among them (GetCategoryService, GetCategoryByCreateTimeService,
 * GetCategoryDetailsService, SpecialEventService), a category's bius: latest (see Topics),
 * hottest (SearchBiuByHot) and the operators' choice (GetChoicenessTopicList); the square's
 * choice covers and their bius (SearchMasterpieceCoverService, RequestMasterpieceBiuService);
 * active users (SearchActiveUsers) and the searches by user name and by words
 * (GetUserByGeoService, SearchBiuService). Everything is counted from what the backend stores:
 * the users, their bius (Topics, a biu tagged with one category) and who follows whom. A category
 * the operators add has creator 0; one a user's biu is first tagged with was created by that user.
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
import java.util.concurrent.CopyOnWriteArrayList;

public class Browse {

    static final int PARAMETERS_INVALID = 1002;

    private final Backend backend;
    private final List<Map<String, Object>> categories = new CopyOnWriteArrayList<>();
    /** Bius the operators chose for a category, by title. */
    private final Map<String, Set<Long>> choice = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Map<String, Object>> covers = new CopyOnWriteArrayList<>();
    private final Map<Long, Set<Long>> coverBius = new java.util.concurrent.ConcurrentHashMap<>();
    private long lastTime;

    Browse(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Browse browse = backend.browse;
        Topics topics = backend.topics;
        // GetCategoryService: categories with the most bius first; with a keyword those whose title holds it
        backend.route("GET", "/category", request -> {
            String keyword = request.param("category");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> category : browse.byPopularity()) {
                if (keyword == null || String.valueOf(category.get("title")).contains(keyword)) {
                    found.add(category);
                }
            }
            return request.page(found);
        });
        // GetCategoryByCreateTimeService: the newest categories first (those whose title holds the words when given), a page of them
        backend.route("GET", "/category/create_time", request -> {
            List<Map<String, Object>> list = browse.views();
            String title = request.param("title");
            list.removeIf(category -> title != null && !String.valueOf(category.get("title")).contains(title));
            // with a creatorId only the categories that user created (my tags)
            String creator = request.param("creatorId");
            list.removeIf(category -> creator != null && !creator.equals(String.valueOf(category.get("creatorId"))));
            list.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", list.size());
            result.put("list", request.page(list));
            return result;
        });
        // SpecialEventService: the special events, running ones first, then coming, then ended ones
        backend.route("GET", "/category/special_list", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> category : browse.views()) {
                if (Boolean.TRUE.equals(category.get("isSpecial"))) {
                    list.add(category);
                }
            }
            List<Integer> order = java.util.Arrays.asList(1, 0, 2);
            list.sort((a, b) -> order.indexOf(a.get("specialStatus")) - order.indexOf(b.get("specialStatus")));
            return request.page(list);
        });
        // GetCategoryDetailsService: one category by its title
        backend.route("GET", "/category/{title}", request -> {
            for (Map<String, Object> category : browse.views()) {
                if (category.get("title").equals(request.param("title"))) {
                    return category;
                }
            }
            throw new Backend.ApiError(PARAMETERS_INVALID);
        });
        // SearchBiuByHot: a category's bius, the most approved first
        backend.route("GET", "/biu/likes", request -> {
            List<Topics.Biu> list = browse.tagged(request.param("category"));
            list.sort((a, b) -> b.collectors.size() - a.collectors.size());
            return browse.biuPage(list, request);
        });
        // GetChoicenessTopicList: the bius the operators chose for a category
        backend.route("GET", "/biu/choiceness", request -> {
            List<Topics.Biu> list = new ArrayList<>();
            Set<Long> chosen = browse.choice.getOrDefault(String.valueOf(request.param("category")), Collections.emptySet());
            for (Topics.Biu biu : browse.bius()) {
                if (chosen.contains(biu.biuId)) {
                    list.add(biu);
                }
            }
            return browse.biuPage(list, request);
        });
        // SearchMasterpieceCoverService: the square's choice covers
        backend.route("GET", "/masterpiece/priority", request -> request.page(new ArrayList<>(browse.covers)));
        // RequestMasterpieceBiuService: the bius of a cover (all covers' without one), older than startBiuId
        backend.route("GET", "/biu/masterpiece", request -> {
            String coverId = request.param("coverId");
            String start = request.param("startBiuId");
            Set<Long> ids = new LinkedHashSet<>();
            for (Map.Entry<Long, Set<Long>> cover : browse.coverBius.entrySet()) {
                if (coverId == null || String.valueOf(cover.getKey()).equals(coverId)) {
                    ids.addAll(cover.getValue());
                }
            }
            Map<String, Object> me = topics.me(request);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topics.Biu biu : browse.bius()) {
                if (ids.contains(biu.biuId) && (start == null || biu.biuId < Long.parseLong(start))) {
                    list.add(topics.view(biu, me, request));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", new ArrayList<>(list.subList(0, Math.min(request.count("pageMax", list.size()), list.size()))));
            return result;
        });
        // SearchActiveUsers: users with the most bius first, each with their latest biuCount bius
        backend.route("GET", "/user/active_users", request -> {
            Map<String, Object> me = topics.me(request);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> user : topics.people().values()) {
                if (!topics.biusOf(Topics.id(user)).isEmpty()) {
                    users.add(user);
                }
            }
            users.sort((a, b) -> topics.biusOf(Topics.id(b)).size() - topics.biusOf(Topics.id(a)).size());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> user : users) {
                list.add(browse.withBius(user, me, request));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", list.size());
            result.put("list", request.page(list));
            return result;
        });
        // GetUserByGeoService (mode uname): the users whose name holds the words
        backend.route("GET", "/user", request -> {
            Map<String, Object> me = topics.me(request);
            String name = request.param("userName");
            if (name == null || name.isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> user : topics.people().values()) {
                if (String.valueOf(user.get("userName")).contains(name)) {
                    list.add(topics.userView(user, me));
                }
            }
            return request.page(list);
        });
        // SearchBiuService: the bius whose words hold the keyword (marked <em> in the highlight), newest first
        backend.route("GET", "/biu", request -> {
            Map<String, Object> me = topics.me(request);
            String keyword = request.param("keyword");
            if (keyword == null || keyword.isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Topics.Biu biu : browse.bius()) {
                if (biu.text != null && biu.text.contains(keyword)) {
                    Map<String, Object> view = topics.view(biu, me, request);
                    view.put("highlight", biu.text.replace(keyword, "<em>" + keyword + "</em>"));
                    list.add(view);
                }
            }
            return request.page(list);
        });
    }

    // ---- seeding, as the operators would ----

    /** A topic category (tag) with its picture. */
    public Map<String, Object> addCategory(String title, String brief, String imageName) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("categoryId", (long) categories.size() + 1);
        category.put("title", title);
        category.put("brief", brief);
        category.put("image", imageName == null ? null : backend.imageUrl() + imageName);
        category.put("type", 1);
        category.put("isSpecial", false);
        category.put("specialStatus", -1);
        category.put("choicenessEnable", false);
        category.put("createTime", nextTime());
        category.put("creatorId", 0L);
        categories.add(category);
        return category;
    }

    /** A special event: a category with a banner and a description; status 0 coming, 1 running, 2 ended. */
    public Map<String, Object> addEvent(String title, int status, String bannerName, String html) {
        Map<String, Object> event = addCategory(title, html, bannerName);
        event.put("isSpecial", true);
        event.put("specialStatus", status);
        event.put("specialBanner", backend.imageUrl() + bannerName);
        event.put("specialContent", html);
        event.put("specialContentHtml", html);
        return event;
    }

    /** The biu goes under the category (as when its author tagged it); a new title becomes a category its author created. */
    public void tag(long biuId, String title) {
        for (Topics.Biu biu : bius()) {
            if (biu.biuId == biuId) {
                biu.categories = title;
                synchronized (categories) {
                    if (title != null && !titles().contains(title)) {
                        addCategory(title, null, null).put("creatorId", Topics.id(biu.author));
                    }
                }
            }
        }
    }

    /** The operators choose the biu for its category's choice tab. */
    public void choose(String title, long biuId) {
        choice.computeIfAbsent(title, t -> Collections.synchronizedSet(new LinkedHashSet<>())).add(biuId);
        for (Map<String, Object> category : categories) {
            if (category.get("title").equals(title)) {
                category.put("choicenessEnable", true);
            }
        }
    }

    /** A choice cover on the square holding the bius; its id. */
    public long addCover(String title, String imageName, Long... biuIds) {
        long coverId = covers.size() + 1;
        Map<String, Object> cover = new LinkedHashMap<>();
        cover.put("coverId", coverId);
        cover.put("title", title);
        cover.put("imageUrl", backend.imageUrl() + imageName);
        covers.add(cover);
        coverBius.put(coverId, new LinkedHashSet<>(java.util.Arrays.asList(biuIds)));
        return coverId;
    }

    // ---- inside ----

    /** True when the biu is under the category, or no category is asked for. */
    static boolean tagged(Topics.Biu biu, String category) {
        return category == null || category.equals(biu.categories);
    }

    /** The categories as the app reads them, with their counts. */
    private List<Map<String, Object>> views() {
        List<Map<String, Object>> list = new ArrayList<>();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L));
        for (Map<String, Object> category : categories) {
            Map<String, Object> view = new LinkedHashMap<>(category);
            List<Topics.Biu> bius = tagged((String) category.get("title"));
            int recent = 0;
            for (Topics.Biu biu : bius) {
                recent += biu.createTime.compareTo(yesterday) > 0 ? 1 : 0;
            }
            view.put("historyCount", bius.size());
            view.put("yesterdayIncre", recent);
            list.add(view);
        }
        return list;
    }

    private List<Map<String, Object>> byPopularity() {
        List<Map<String, Object>> list = views();
        list.sort((a, b) -> ((Integer) b.get("historyCount")) - ((Integer) a.get("historyCount")));
        return list;
    }

    /** The categories' titles, most bius first (the tags the publish screen offers, see Publish). */
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> category : byPopularity()) {
            titles.add((String) category.get("title"));
        }
        return titles;
    }

    /** All bius, newest first. */
    List<Topics.Biu> bius() {
        Set<Long> authors = new LinkedHashSet<>(backend.topics.people().keySet());
        List<Topics.Biu> list = new ArrayList<>();
        for (long author : authors) {
            list.addAll(backend.topics.biusOf(author));
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    private List<Topics.Biu> tagged(String category) {
        List<Topics.Biu> list = new ArrayList<>();
        for (Topics.Biu biu : bius()) {
            if (category != null && category.equals(biu.categories)) {
                list.add(biu);
            }
        }
        return list;
    }

    private Map<String, Object> biuPage(List<Topics.Biu> bius, Backend.Request request) {
        Map<String, Object> me = backend.topics.me(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Topics.Biu biu : bius) {
            list.add(backend.topics.view(biu, me, request));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("list", request.page(list));
        return result;
    }

    /** The user as lists show them, with their latest biuCount bius. */
    Map<String, Object> withBius(Map<String, Object> user, Map<String, Object> me, Backend.Request request) {
        Map<String, Object> view = backend.topics.userView(user, me);
        List<Map<String, Object>> bius = new ArrayList<>();
        for (Topics.Biu biu : backend.topics.biusOf(Topics.id(user))) {
            if (bius.size() < request.count("biuCount", 3)) {
                bius.add(backend.topics.view(biu, me, request));
            }
        }
        view.put("bius", bius);
        return view;
    }

    private synchronized String nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastTime));
    }


}
