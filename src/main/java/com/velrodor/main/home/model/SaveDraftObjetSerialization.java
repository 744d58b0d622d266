/*
 * Holds the fields of the feedback mail draft as a plain serializable record. These are recipient,
 * copy, sender, subject and body, each a string that is stored as set and is never checked.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;

/**
 * The feedback mail's saved draft.
 */
public class SaveDraftObjetSerialization implements Serializable {

    /**
     * Keep this fixed. A draft written with another value no longer deserializes, so it is lost.
     */
    private static final long serialVersionUID = 3020815236718454375L;
    private String toMailId;
    /**
     * The copy address or addresses, kept as one string.
     */
    private String mailIdCC;
    private String fromMailID;
    private String mailSubject;
    private String mailDescription;

    public void setToMailId(String toMailId) {
        this.toMailId = toMailId;
    }

    public String getMailIdCC() {
        return mailIdCC;
    }

    public void setMailIdCC(String mailIdCC) {
        this.mailIdCC = mailIdCC;
    }

    public String getFromMailID() {
        return fromMailID;
    }

    public void setFromMailID(String fromMailID) {
        this.fromMailID = fromMailID;
    }

    public String getMailSubject() {
        return mailSubject;
    }

    public void setMailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
    }

    public String getMailDescription() {
        return mailDescription;
    }

    public void setMailDescription(String mailDescription) {
        this.mailDescription = mailDescription;
    }
}
