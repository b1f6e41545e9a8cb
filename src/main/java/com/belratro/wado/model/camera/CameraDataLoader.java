/*
 * Declares loading of restrictions and of puzzle templates by id.
 */
package com.belratro.wado.model.camera;

public interface CameraDataLoader {

    void loadRestrictions();

    void loadPuzzleTemplates(long templateId);

}
