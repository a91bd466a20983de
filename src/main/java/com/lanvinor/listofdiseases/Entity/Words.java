/*
 * Holds one disease row's id and title, set in the constructor and read only through the getters;
 * no method changes them.
 */
package com.lanvinor.listofdiseases.Entity;

/**
 * One disease as a list row: the id that Explanation is opened with, and its title.
 */
public class Words {
    private int id;
    private String title;

    public Words(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
