/*
 * One album image whose path, name, time and id are set by the constructor. Equality depends only
 * on path, compared ignoring case, so two images with different ids and paths /a/B.jpg and
 * /a/b.jpg are equal.
 */
package com.belratro.wado.model.models;

/**
 * describe: 相册图片的model
 */

public class SystemAlbumImageBean {

    public String path;
    public String name;
    public long time;
    public int id;

    public SystemAlbumImageBean(String path, String name, long time, int id) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            SystemAlbumImageBean other = (SystemAlbumImageBean) obj;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return super.equals(obj);
        }
    }

}
