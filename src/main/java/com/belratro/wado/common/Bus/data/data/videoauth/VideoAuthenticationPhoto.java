/*
 * Holds the outcome of submitting a photo: its path and whether the upload went through, each set
 * by a setter that returns this, so both can be filled in one chain.
 */
package com.belratro.wado.common.Bus.data.data.videoauth;

import com.belratro.wado.common.Bus.data.BaseData;

/**
 * 视频认证头像提交后的结果
 */
public class VideoAuthenticationPhoto extends BaseData {

    public String photoPath;
    public boolean uploaded;

    public VideoAuthenticationPhoto setPhotoPath(String path) {
        this.photoPath = path;
        return this;
    }

    public VideoAuthenticationPhoto setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
        return this;
    }

}
