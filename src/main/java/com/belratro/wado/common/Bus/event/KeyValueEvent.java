/*
 * Holds a String key and a String value, and nulls pass through unchecked.
 */
package com.belratro.wado.common.Bus.event;

public class KeyValueEvent {
    public String key;
    public String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
