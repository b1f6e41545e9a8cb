/*
 * Contract for loading camera restrictions and one user's puzzle templates, with results delivered
 * asynchronously.
 */
package com.belratro.wado.model.datasource.camera;

public interface CameraDataSource {
    void loadRestrictions();
    void loadPuzzleTemplates(long userId);
}
