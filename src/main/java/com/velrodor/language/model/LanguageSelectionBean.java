package com.velrodor.language.model;

/**
 * The language chosen for the screens: 1 is Arabic, 2 is English.
 */
public class LanguageSelectionBean {
}
