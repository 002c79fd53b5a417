package com.jalravel.errand.bean;

/** EventBus wrapper for a text to be spoken (navigation guidance forwarded to LocationService). */
public class StringBox {
    private final String text;

    public StringBox(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
