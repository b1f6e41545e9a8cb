/*
 * Event carrying the selected image paths and their folder, stored exactly as passed.
 */
package com.belratro.wado.common.Bus.event;

import java.util.List;

public class ImageSelectedEvent {
    public List<String> paths;
    public String folder;

    public ImageSelectedEvent(List<String> paths, String folder) {
        this.paths = paths;
        this.folder = folder;
    }
}
