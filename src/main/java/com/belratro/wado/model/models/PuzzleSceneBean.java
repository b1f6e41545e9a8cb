/*
 * Plain public holder for a name, cover string, sceneId and count, with no behavior.
 */
package com.belratro.wado.model.models;

public class PuzzleSceneBean {
    public String name;
    public String cover;
    public long sceneId;
    public int count;
}
