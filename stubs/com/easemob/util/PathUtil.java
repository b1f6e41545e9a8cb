/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): the folders chat images and voice recordings go to,
   under the temp folder (on Android, the app's cache folder). */
package com.easemob.util;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private final File root = new File(System.getProperty("java.io.tmpdir"), "easemob");

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return folder("image");
    }

    File getVoicePath() {
        return folder("voice");
    }

    private File folder(String name) {
        File folder = new File(root, name);
        folder.mkdirs();
        return folder;
    }
}
