/*
 * Holds a title, a priority, a frequency and two special markers in public fields, with no
 * methods.
 */
package com.belratro.wado.model.models;

public class CategorySearchBean {

    public boolean isSpecial;
    public int priority;
    public int frequency;
    public String title;
    public int specialStatus;
}
