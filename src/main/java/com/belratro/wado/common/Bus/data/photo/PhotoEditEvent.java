/*
 * Carries a photo-editing result over the event bus: the edited bitmap, overlay text, caption and
 * a cropped flag, filled through setters that return this for chaining.
 */
package com.belratro.wado.common.Bus.data.photo;

import android.graphics.Bitmap;

import com.belratro.wado.common.Bus.data.BusEvent;

public class PhotoEditEvent extends BusEvent {
    public boolean cropped;
    public Bitmap bitmap;
    public boolean compressed;
    public String text;
    public String caption;

    /**
     * Only sets cropped to true; nothing here sets it back to false.
     */
    public PhotoEditEvent enableCrop(){
        cropped = true;
        return this;
    }

    public PhotoEditEvent setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public PhotoEditEvent setText(String text) {
        this.text = text;
        return this;
    }

    public PhotoEditEvent setCaption(String caption) {
        this.caption = caption;
        return this;
    }
}
