/*
 * Stand-in for Wado's backend: accounts. Users, their (MD5) passwords, sign-in tokens and the
 * auth codes that would go out by SMS, kept in memory.
 */
package backend;

import com.belratro.wado.ui.chat.api.ChatApi;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Users {

    static final int PARAMETERS_INVALID = 1002;
    static final int TOKEN_INVALID = 1003;
    static final int PASSWORD_INVALID = 1045;

    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static void register(Backend backend) {
        Users users = backend.users;
        // CreateToken: sign in by phone and password, or by the QQ / WeChat id a user registered with
        backend.route("POST", "/token", request -> {
            String type = request.param("type");
            Map<String, Object> user;
            if (ThirdParty.TYPES.contains(type)) {
                user = users.byField(type + "Id", request.param(type + "Id"));
            } else {
                user = users.byPhone(request.param("phoneNum"));
                if (user != null && !String.valueOf(user.get("password")).equals(request.param("password"))) {
                    user = null;
                }
            }
            if (user == null) {
                throw new Backend.ApiError(PASSWORD_INVALID);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("token", users.newToken(user));
            // the signed-in user with the follow counts that the "me" tab shows
            Map<String, Object> userInfo = new LinkedHashMap<>(user);
            Map<String, Object> details = Follows.details(backend, user, user);
            userInfo.put("followingsCount", details.get("followingsCount"));
            userInfo.put("followersCount", details.get("followersCount"));
            result.put("userInfo", userInfo);
            return result;
        });
        // LogoutService
        backend.route("DELETE", "/token/{token}", request -> {
            users.tokens.remove(request.param("token"));
            return null;
        });
        // GetAuthCodeService: the code goes out "by SMS", see codeFor
        backend.route("GET", "/code/send", request -> {
            String phone = request.param("phoneNum");
            if (phone == null || phone.isEmpty()) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            users.codes.put(phone, String.format("%06d", users.random.nextInt(1000000)));
            return null;
        });
        // CheckAuthCodeService
        backend.route("GET", "/code/validate", request -> {
            users.checkCode(request.param("phoneNum"), request.param("code"));
            return null;
        });
        // UserRegisterService
        backend.route("POST", "/user", request -> {
            String phone = request.param("phoneNum");
            users.checkCode(phone, request.param("code"));
            if (users.byPhone(phone) != null) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            Map<String, Object> user = users.add(phone, request.param("password"), request.param("userName"));
            String gender = request.param("gender");
            user.put("gender", gender == null ? 0 : Integer.parseInt(gender));
            users.codes.remove(phone);
            return null;
        });
        // ResetPasswordService
        backend.route("PUT", "/user/psswdReset", request -> {
            String phone = request.param("phoneNum");
            users.checkCode(phone, request.param("code"));
            Map<String, Object> user = users.byPhone(phone);
            if (user == null) {
                throw new Backend.ApiError(PARAMETERS_INVALID);
            }
            user.put("password", request.param("password"));
            users.codes.remove(phone);
            return null;
        });
    }

    /** The auth code last sent to this phone, as the phone would receive it. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Adds a user with an MD5 (upper hex) password, as an existing account. */
    public Map<String, Object> add(String phone, String md5Password, String userName) {
        long id = users.size() + 1;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userInfoId", id);
        user.put("userName", userName);
        user.put("phoneNum", phone);
        user.put("password", md5Password);
        user.put("chatId", ChatApi.encodeUserInfoId(null, id));
        user.put("gender", 0);
        user.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.put(id, user);
        return user;
    }

    public Map<String, Object> byPhone(String phone) {
        return byField("phoneNum", phone);
    }

    /** The user with this id, or null. */
    public Map<String, Object> byId(long userInfoId) {
        return users.get(userInfoId);
    }

    /** The user whose field holds the value, or null. */
    public Map<String, Object> byField(String field, String value) {
        for (Map<String, Object> user : users.values()) {
            if (value != null && value.equals(user.get(field))) {
                return user;
            }
        }
        return null;
    }

    /** The user a sign-in token stands for, or null. */
    public Map<String, Object> byToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (Long) user.get("userInfoId"));
        return token;
    }

    private void checkCode(String phone, String code) throws Backend.ApiError {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Backend.ApiError(PARAMETERS_INVALID);
        }
    }
}
