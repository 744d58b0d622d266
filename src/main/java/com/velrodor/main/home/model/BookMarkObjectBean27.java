/*
 * Holds one bookmark as a plain serializable record, filled and read only through its getters and
 * setters. law_id is the row's id, law_name is the name of its law, name is the row's own title,
 * and type tells what kind of row it is.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;

/**
 * A bookmarked law level or article (type 7), stored in BookMarkSerialization27.
 */
public class BookMarkObjectBean27 implements Serializable {

    /**
     * Keep this fixed. Stored bookmark files hold this value, and if it changes, reading them
     * fails and Objectrive returns null.
     */
    private static final long serialVersionUID = 5519462381735810627L;
    private String law_id;
    private String law_name;
    private String name;
    private int type;

    public String getLaw_id() {
        return law_id;
    }

    public void setLaw_id(String law_id) {
        this.law_id = law_id;
    }

    public String getLaw_name() {
        return law_name;
    }

    public void setLaw_name(String law_name) {
        this.law_name = law_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
