/*
 * Names one photo to display by its path and list position, or carries a network failure in the
 * inherited error field. Both setters return this.
 */
package com.belratro.wado.common.Bus.data.photo;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

public class PhotoShow extends BaseData {
    public String photoPath;
    public int position;

    public PhotoShow setError(RetrofitError error) {
        this.error = error;
        return this;
    }

    public PhotoShow setPhoto(String photoPath, int position) {
        this.position = position;
        this.photoPath = photoPath;
        return this;
    }
}
