/*
 * Holds one letter's id and name, set in the constructor and read only through the getters; no
 * method changes them.
 */
package com.lanvinor.listofdiseases.Entity;

/**
 * One letter of the alphabet: its id and the name shown as its tab title.
 */
public class Characters {
    private int id;
    private String name;

    public Characters(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
