/* Stand-in for ShareSDK (no registry serves it): the signed-in user of one platform, kept in memory. */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private String userId;
    private String token;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /** "m" or "f", or null when nobody is signed in. */
    public String getUserGender() {
        return userGender;
    }

    void fill(String userId, String token, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    void clear() {
        fill(null, null, null, null, null);
    }

    @Override
    public String toString() {
        return "PlatformDb{" + platformName + ", userId=" + userId + ", userName=" + userName + "}";
    }
}
