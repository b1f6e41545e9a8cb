/*
 * Pairs a list of tag strings with a source string, and the list is held by reference rather than
 * copied.
 */
package com.belratro.wado.common.Bus.event;

import java.util.List;

public class TagsEvent {

    public List<String> tags;
    public String source;

    public TagsEvent(List<String> tags, String source) {
        this.tags = tags;
        this.source = source;
    }
}
