/*
 * Holds one disease's title and body, set in the constructor and read only through the getters; no
 * method changes them.
 */
package com.lanvinor.listofdiseases.Entity;

/**
 * One disease to read: its title and its explanation.
 */
public class Contents {
    private String title;
    private String content;

    public Contents(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
