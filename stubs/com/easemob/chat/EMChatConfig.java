/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): chat configuration. There is no file storage server here, so remote file URLs must be absolute. */
package com.easemob.chat;

public class EMChatConfig {

    private static final EMChatConfig INSTANCE = new EMChatConfig();

    private final String storageUrl = "";

    private EMChatConfig() {
    }

    public static EMChatConfig getInstance() {
        return INSTANCE;
    }

    public String getStorageUrl() {
        return storageUrl;
    }
}
