/*
 * Stand-in for Wado's backend: people and who follows whom, as the people pages read them.
 * A user's details (GetUserDetailsService), unfollowing (DefollowUserService) and users one may
 * be interested in (SearchInterestUser). The follow relation itself is the one Masters keeps
 * (FollowUserService adds to it); the users are those the backend has seen (see Topics).
 * A GET /user/<word> endpoint of another area must be registered before Follows (GET /user/{userInfoId}).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Follows {

    static final int PARAMETERS_INVALID = 1002;

    static void register(Backend backend) {
        Topics topics = backend.topics;
        // GetUserDetailsService: the users of the ids (joined by commas) with the counts their page shows; none for an unknown id
        backend.route("GET", "/user/{userInfoId}", request -> {
            Map<String, Object> me = topics.me(request);
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : String.valueOf(request.param("userInfoId")).split(",")) {
                Map<String, Object> user = id.matches("\\d+") ? backend.users.byId(Long.parseLong(id)) : null;
                if (user != null) {
                    found.add(details(backend, user, me));
                }
            }
            return found;
        });
        // DefollowUserService: the signed-in user stops following userId
        backend.route("PUT", "/user/defollow", request -> {
            Map<String, Object> me = topics.signedIn(request);
            String userId = request.param("userId");
            if (userId == null || !userId.matches("\\d+")
                    || !backend.masters.following(Topics.id(me)).remove(Long.parseLong(userId))) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            return null;
        });
        // SearchInterestUser: users with at least minTopics bius that the signed-in user does not follow
        backend.route("GET", "/user/interest", request -> {
            Map<String, Object> me = topics.signedIn(request);
            int minTopics = request.count("minTopics", 0);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> user : topics.people().values()) {
                long id = Topics.id(user);
                if (id != Topics.id(me) && !backend.masters.following(Topics.id(me)).contains(id)
                        && topics.biusOf(id).size() >= minTopics) {
                    found.add(backend.browse.withBius(user, me, request));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", found.size());
            result.put("list", request.page(found));
            return result;
        });
    }

    /** The user as their page shows them: followers, followings and the replies they got. */
    static Map<String, Object> details(Backend backend, Map<String, Object> user, Map<String, Object> me) {
        Topics topics = backend.topics;
        long id = Topics.id(user);
        Map<String, Object> view = topics.userView(user, me);
        int followers = 0;
        for (Map<String, Object> other : topics.people().values()) {
            if (backend.masters.following(Topics.id(other)).contains(id)) {
                followers++;
            }
        }
        int replied = 0;
        for (Topics.Biu biu : topics.biusOf(id)) {
            replied += biu.replies.size();
        }
        view.put("followersCount", followers);
        view.put("followingsCount", backend.masters.following(id).size());
        view.put("repliedCount", replied);
        return view;
    }
}
