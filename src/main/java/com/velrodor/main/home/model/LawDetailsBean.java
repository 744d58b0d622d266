package com.velrodor.main.home.model;

/**
 * One row of a law's details table: a law, a level of its hierarchy or an article.
 */
public class LawDetailsBean {
    private String id;
    private String name;
    private String number;
    /**
     * The article's text, or the law's history on the law's own row; the text "NULL" when none.
     */
    private String description;
    private String parentID;
    private int type;
    /**
     * "NULL", or the names of the attached images joined by "&".
     */
    private String attachments;
    private long lawNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public long getLawNumber() {
        return lawNumber;
    }

    public void setLawNumber(long lawNumber) {
        this.lawNumber = lawNumber;
    }
}
