/*
 * Event carrying the source and target paths for a clip image request, both set by the
 * constructor.
 */
package com.belratro.wado.common.Bus.event;

public class GetClipImageEvent {
    public String sourcePath;
    public String targetPath;

    public GetClipImageEvent(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }
}
