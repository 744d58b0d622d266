/*
 * Serializable bookmark record for a law entry, holding numeric law and parent ids, hierarchy and
 * clause titles, row display text, law type, and selection and detail indices. Beans are collected
 * by BookMarkSerialization, which treats two beans with equal law_id and listingArticles as the
 * same bookmark.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;

/**
 * This class represents as the book mark object
 */
public class BookMarkObjectBean implements Serializable {

    /**
     * Static, so it is shared by the whole class; the four static accessors below read or replace
     * this single value.
     */
    private static long serialVersionUID = -7363183690350110256L;
    private String clauseTitle;
    private int law_id;
    private String hierarchytitle;
    private String titleStr;
    private String lawType;
    private int law_id_parent;
    /**
     * Defaults to 0; together with law_id it forms the duplicate key in
     * BookMarkSerialization.addObjectToList.
     */
    private int listingArticles = 0;
    private String rowDisplayText;
    private int itemSelected;
    private int show_details_index;

    public static long getSerialVersionUID() {
	return BookMarkObjectBean.serialVersionUID;
    }

    public static void setSerialVersionUID(long serialVersionUID) {
	BookMarkObjectBean.serialVersionUID = serialVersionUID;
    }

    public String getRowDisplayText() {
	return rowDisplayText;
    }

    public void setRowDisplayText(String rowDisplayText) {
	this.rowDisplayText = rowDisplayText;
    }

public String getClauseTitle() {
		return clauseTitle;
	}

	public void setClauseTitle(String clauseTitle) {
		this.clauseTitle = clauseTitle;
	}

	public static long getSerialversionuid() {
	return serialVersionUID;
    }

    /**
     * Returns an empty string instead of null when no hierarchy title has been set.
     */
    public String getHierarchytitle() {
	return hierarchytitle == null ? "" : hierarchytitle;
    }

    public void setHierarchytitle(String hierarchytitle) {
	this.hierarchytitle = hierarchytitle;
    }

    public int getLaw_id() {
	return law_id;
    }

    public void setLaw_id(int law_id) {
	this.law_id = law_id;
    }

    public String getTitleStr() {
	return titleStr;
    }

    public void setTitleStr(String titleStr) {
	this.titleStr = titleStr;
    }

    public int getItemSelected() {
	return itemSelected;
    }

    public void setItemSelected(int itemSelected) {
	this.itemSelected = itemSelected;
    }

    public String getLawType() {
	return lawType;
    }

    public void setLawType(String lawType) {
	this.lawType = lawType;
    }

    public int getLaw_id_parent() {
	return law_id_parent;
    }

    public void setLaw_id_parent(int law_id_parent) {
	this.law_id_parent = law_id_parent;
    }

    /**
     * @param serialversionuid
     *            the serialversionuid to set
     */
    public static void setSerialversionuid(long serialversionuid) {
	BookMarkObjectBean.serialVersionUID = serialversionuid;
    }

    public int getListingArticles() {
	return listingArticles;
    }

    public void setListingArticles(int listingArticles) {
	this.listingArticles = listingArticles;
    }

    /**
     * @return the show_details_index
     */
    public int getShow_details_index() {
	return show_details_index;
    }

    /**
     * @param show_details_index
     *            the show_details_index to set
     */
    public void setShow_details_index(int show_details_index) {
	this.show_details_index = show_details_index;
    }
}
