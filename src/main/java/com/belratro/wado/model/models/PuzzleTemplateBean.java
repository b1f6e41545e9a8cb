/*
 * Plain public holder linking a templateId to a sceneId, with a defaultTag and word strings.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class PuzzleTemplateBean {
    public long sceneId;
    public long templateId;
    public String defaultTag;
    public List<String> words;
}
