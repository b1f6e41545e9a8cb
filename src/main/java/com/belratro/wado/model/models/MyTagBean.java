/*
 * Holds tag display data, an abbreviation string and an int backgroundColor, stored and returned
 * by plain accessors with no validation.
 */
package com.belratro.wado.model.models;

public class MyTagBean {
    private String tagAbbreviation;

    private int backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTagAbbreviation() {
        return tagAbbreviation;
    }

    public void setBackgroundColor( int backgroundColor ) {
        this.backgroundColor = backgroundColor;
    }

    public void setTagAbbreviation( String tagAbbreviation ) {
        this.tagAbbreviation = tagAbbreviation;
    }

}
