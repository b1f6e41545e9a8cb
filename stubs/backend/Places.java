/*
 * Stand-in for Wado's backend: where users are. The app sends the located position of the
 * signed-in user (UpdateUserGeoLocationService: PUT /user/{userId}/geo with lat, lng, city);
 * the backend keeps the last one a user.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Places {

    static final int PARAMETERS_INVALID = 1002;

    /** The last position each user sent: lat, lng and city (when sent), by userInfoId. */
    private final Map<Long, Map<String, String>> positions = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        // UpdateUserGeoLocationService: the signed-in user's own position
        backend.route("PUT", "/user/{userId}/geo", request -> {
            Map<String, Object> me = backend.topics.signedIn(request);
            String lat = request.param("lat");
            String lng = request.param("lng");
            if (!String.valueOf(Topics.id(me)).equals(request.param("userId"))
                    || lat == null || lng == null || !lat.matches("-?\\d+(\\.\\d+)?") || !lng.matches("-?\\d+(\\.\\d+)?")) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            Map<String, String> position = new LinkedHashMap<>();
            position.put("lat", lat);
            position.put("lng", lng);
            if (request.param("city") != null) {
                position.put("city", request.param("city"));
            }
            backend.places.positions.put(Topics.id(me), position);
            return null;
        });
    }

    /** The user's last sent position (lat, lng, city), or null. */
    public Map<String, String> position(Map<String, Object> user) {
        return positions.get(Topics.id(user));
    }
}
