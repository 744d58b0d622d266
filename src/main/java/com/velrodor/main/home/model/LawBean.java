/*
 * Plain holder for a law's id, names, image names and public flag; the string setters turn null
 * into an empty string.
 */
package com.velrodor.main.home.model;

/**
 * This class represents a law with its names, images and visibility.
 */
public class LawBean {
    private String lawNameAR;

    private String lawName;

    private String lawImageAR;

    private String law_image;

    private String isPublic;

    /**
     * Kept as a double rather than an integer type.
     */
    private double id;

    public double getId() {
	return id;
    }

    public void setId(double id) {
	this.id = id;
    }

    public String getLawNameAR() {
	return lawNameAR;
    }

    public void setLawNameAR(String lawNameAR) {
	// Null becomes "", so this getter, like the other string getters, returns null only when its
	// setter was never called.
	this.lawNameAR = lawNameAR == null ? "" : lawNameAR;

    }

    public String getLawName() {
	return lawName;
    }

    public void setLawName(String lawName) {
	this.lawName = lawName == null ? "" : lawName;

    }

    public String getLawImageAR() {
	return lawImageAR;
    }

    public void setLawImageAR(String lawImageAR) {
	this.lawImageAR = lawImageAR == null ? "" : lawImageAR;

    }

    public String getLaw_image() {
	return law_image;
    }

    public void setLaw_image(String law_image) {
	this.law_image = law_image == null ? "" : law_image;

    }

    public String getIsPublic() {
	return isPublic;
    }

    public void setIsPublic(String isPublic) {
	this.isPublic = isPublic == null ? "" : isPublic;

    }
}
