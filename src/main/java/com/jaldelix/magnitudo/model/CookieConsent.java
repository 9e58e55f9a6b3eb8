/*
 * Holds the consent dialog's title, message and accepted flag, filled by
 * CookieRepository.loadCookieConsent from string resources and the stored first-run flag.
 */
package com.jaldelix.magnitudo.model;

public class CookieConsent {
    private String message;
    private String title;
    private boolean accepted;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
