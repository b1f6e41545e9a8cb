/*
 * Stand-in for Wado's backend: sign-in through QQ and WeChat (RegisterByQq, RegisterByWechat and
 * CreateToken with type "qq"/"wechat"). A third-party user is a user of the Users store, without
 * a phone number, with the platform id the app sends (qqId / wechatId: the MD5 of the platform's
 * user id) on its user map. No screen signs in through Weibo, so no Weibo sign-in is served.
 */
package backend;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThirdParty {

    static final List<String> TYPES = Arrays.asList("qq", "wechat");

    /** Registers after Users: POST /token of another type goes on to Users' sign-in by phone. */
    static void register(Backend backend) {
        Users users = backend.users;
        // the users by "type:platform id"
        Map<String, Map<String, Object>> byPlatformId = new HashMap<>();
        Backend.Handler byPhone = previousRoute(backend, "POST /token");
        // CreateToken: sign in by the platform id; a platform id nobody registered is refused like an unknown phone
        backend.route("POST", "/token", request -> {
            String type = request.param("type");
            if (!TYPES.contains(type)) {
                return byPhone.handle(request);
            }
            Map<String, Object> user = byPlatformId.get(type + ":" + request.param(type + "Id"));
            if (user == null) {
                throw new Backend.ApiError(Users.PASSWORD_INVALID);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("token", newToken(users, user));
            result.put("userInfo", user);
            return result;
        });
        // RegisterByQq
        backend.route("POST", "/user/qq", request -> add(users, byPlatformId, "qq", request));
        // RegisterByWechat
        backend.route("POST", "/user/wechat", request -> add(users, byPlatformId, "wechat", request));
    }

    private static Object add(Users users, Map<String, Map<String, Object>> byPlatformId, String type,
                              Backend.Request request) throws Backend.ApiError {
        String platformId = request.param(type + "Id");
        String gender = request.param("gender");
        if (platformId == null || platformId.isEmpty() || request.param("userName") == null) {
            throw new Backend.ApiError(Users.PARAMETERS_INVALID);
        }
        if (byPlatformId.containsKey(type + ":" + platformId)) {
            throw new Backend.ApiError(Users.PARAMETERS_INVALID);
        }
        // 第三方用户没有手机号；聊天密码由服务器生成
        String password = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        Map<String, Object> user = users.add("", password, request.param("userName"));
        user.put(type + "Id", platformId);
        user.put("gender", gender == null ? 0 : Integer.parseInt(gender));
        byPlatformId.put(type + ":" + platformId, user);
        return null;
    }

    // Users offers no public way to issue a token or to hand on its POST /token: reached here until it does.

    @SuppressWarnings("unchecked")
    private static Backend.Handler previousRoute(Backend backend, String key) {
        try {
            Field routes = Backend.class.getDeclaredField("routes");
            routes.setAccessible(true);
            return ((Map<String, Backend.Handler>) routes.get(backend)).get(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken(Users users, Map<String, Object> user) {
        try {
            Method newToken = Users.class.getDeclaredMethod("newToken", Map.class);
            newToken.setAccessible(true);
            return (String) newToken.invoke(users, user);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
