/*
 * Serializable list of notes keyed by title: adding a note whose title already exists replaces
 * that entry in place, otherwise the note is appended.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NotesSerialization implements Serializable {

    private static final long serialVersionUID = -1220606423029656560L;
    private ArrayList<NotesObjectBean> notesObjetBeanList = new ArrayList<NotesObjectBean>();

    public void addObjectToList(NotesObjectBean object) {
	if (notesObjetBeanList != null) {
	    for (int i = 0; i < notesObjetBeanList.size(); i++) {
		if (notesObjetBeanList.get(i) != null) {
		    // The new note's getTitle is used for equals, so a null title throws once a non-null
		    // entry exists. Example: with notes A, B, C, a new B takes index 1.
		    if (object.getTitle().equals(
			    notesObjetBeanList.get(i).getTitle())) {
			notesObjetBeanList.set(i, object);

			return;
		    }
		}
	    }
	    notesObjetBeanList.add(object);
	}
    }

    public void removeObjectFromListUsingIndex(int index) {
	// Indices at or past the end are ignored; a negative one throws from ArrayList.remove.
	if (notesObjetBeanList != null && index < notesObjetBeanList.size()) {
	    notesObjetBeanList.remove(index);
	}
    }

    /**
     * Returns the live list, so edits through it change the stored notes.
     */
    public ArrayList<NotesObjectBean> getNotesObjetBeanList() {
	return notesObjetBeanList;
    }

    public void setNotesObjetBeanList(
	    ArrayList<NotesObjectBean> notesObjetBeanList) {
	this.notesObjetBeanList = notesObjetBeanList;
    }
}
