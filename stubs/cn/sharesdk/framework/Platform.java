/*
 * Stand-in for ShareSDK (no registry serves it): one sign-in/sharing platform.
 * No network and no real sign-in: showUser() signs a made-up user in at once
 * and answers through the listener; share() answers onComplete at once.
 */
package cn.sharesdk.framework;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private boolean authorized;

    public Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Kept only as a setting: there is no client app to sign in through. */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public boolean isAuthValid() {
        return authorized && db.getUserId() != null;
    }

    public void removeAccount() {
        removeAccount(false);
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.clear();
    }

    /**
     * Signs in (if needed) and answers onComplete with the user's details.
     * account == null asks for the signed-in user.
     */
    public void showUser(String account) {
        String seed = name + ":" + (account == null ? "self" : account);
        String userId = digest("id:" + seed);
        String nickname = name + " user " + userId.substring(0, 6);
        String icon = "https://sharesdk.invalid/" + name + "/" + userId + ".png";
        db.fill(userId, digest("token:" + seed), nickname, icon, "m");
        authorized = true;
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, userInfo(seed, db));
        }
    }

    /** Shares nothing anywhere (ShareSDK keeps what it was given); answers onComplete with the params. */
    public void share(ShareParams params) {
        ShareSDK.keep(name, params.toMap());
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.toMap()));
        }
    }

    /** The user details a platform returns; subclasses add their own keys. */
    protected HashMap<String, Object> userInfo(String seed, PlatformDb user) {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", user.getUserName());
        return res;
    }

    /** A stable 32-hex-digit value made from the seed. */
    protected static String digest(String seed) {
        UUID uuid = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8")));
        return uuid.toString().replace("-", "").toUpperCase(Locale.US);
    }

    @Override
    public String toString() {
        return "Platform{" + name + ", authorized=" + authorized + ", sso=" + !ssoDisabled + "}";
    }

    /** What to share: title, text, links and one image. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public HashMap<String, Object> toMap() {
            return values;
        }
    }
}
