package com.velrodor.main.home.model;

import com.velrodor.utils.Constants;

/**
 * Plain holder for one entry of a law's details. Every value, including number, rank and parent
 * id, is kept as text, so callers must parse it when they need a number. The setters store values
 * as given, and null stays null.
 */
public class LawBookBean implements Constants {
    /**
     * represents each types of details textNumber
     */
    public String lawsDetailsNumber;
    /**
     * represents law details lawID
     */
    private String lawID;
    /**
     * represents law details name
     */
    private String lawsDetailsName;
    /**
     * represents the law number
     */
    private String lawsDetailsLawNumber;
    /**
     * represents the rank value of the article
     */
    private String lawsDetailsRank;
    /**
     * represents the parent id of the entry
     */
    private String lawsDetailsParentId;
    /**
     * represents the law details type
     */
    private String lawsDetailsType;

    public String getLawID() {
	return lawID;
    }

    public void setLawID(String lawID) {
	this.lawID = lawID;
    }

    /**
     * @return the lawsDetailsName
     */
    public String getLawsDetailsName() {
	return lawsDetailsName;
    }

    /**
     * @param lawsDetailsName
     *            the lawsDetailsName to set
     */
    public void setLawsDetailsName(String lawsDetailsName) {
	this.lawsDetailsName = lawsDetailsName;
    }

    /**
     * @return the lawsDetailsNumber
     */
    public String getLawsDetailsNumber() {
	return lawsDetailsNumber;
    }

    /**
     * @param lawsDetailsNumber
     *            the lawsDetailsNumber to set
     */
    public void setLawsDetailsNumber(String lawsDetailsNumber) {
	this.lawsDetailsNumber = lawsDetailsNumber;
    }

    /**
     * @return the lawsDetailsParentId
     */
    public String getLawsDetailsParentId() {
	return lawsDetailsParentId;
    }

    /**
     * @param lawsDetailsParentId
     *            the lawsDetailsParentId to set
     */
    public void setLawsDetailsParentId(String lawsDetailsParentId) {
	this.lawsDetailsParentId = lawsDetailsParentId;
    }

    /**
     * @return the lawsDetailsType
     */
    public String getLawsDetailsType() {
	return lawsDetailsType;
    }

    /**
     * @param lawsDetailsType
     *            the lawsDetailsType to set
     */
    public void setLawsDetailsType(String lawsDetailsType) {
	this.lawsDetailsType = lawsDetailsType;
    }

    /**
     * @return the lawsDetailsLawNumber
     */
    public String getLawsDetailsLawNumber() {
	return lawsDetailsLawNumber;
    }

    /**
     * @param lawsDetailsLawNumber
     *            the lawsDetailsLawNumber to set
     */
    public void setLawsDetailsLawNumber(String lawsDetailsLawNumber) {
	this.lawsDetailsLawNumber = lawsDetailsLawNumber;
    }

    /**
     * @return the lawsDetailsRank
     */
    public String getLawsDetailsRank() {
	return lawsDetailsRank;
    }

    /**
     * @param lawsDetailsRank
     *            the lawsDetailsRank to set
     */
    public void setLawsDetailsRank(String lawsDetailsRank) {
	this.lawsDetailsRank = lawsDetailsRank;
    }
}
