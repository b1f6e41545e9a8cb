/*
 * Event whose public list of photo paths is assigned after construction.
 */
package com.belratro.wado.common.Bus.event;

import java.util.List;

public class PhotoAddedEvent {
    public List<String> paths;
}
