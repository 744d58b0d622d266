/*
 * Holds one note as a plain serializable record: its title, its text and its date, all as strings
 * kept exactly as set.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;

/**
 * One note, stored in NotesSerialization under its title.
 */
public class NotesObjectBean implements Serializable {

    /**
     * Keep this fixed. Notes saved earlier only read back while the stored value matches.
     */
    private static final long serialVersionUID = -4170254139306717416L;
    private String title;
    private String remarksDescription;
    /**
     * Text, in whatever form the caller writes it.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarksDescription() {
        return remarksDescription;
    }

    public void setRemarksDescription(String remarksDescription) {
        this.remarksDescription = remarksDescription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
