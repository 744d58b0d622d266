package com.velrodor.utils;

import android.util.Patterns;

/**
 * Tells whether a text is a mail address.
 */
public class EmailValidator {

    private static final EmailValidator instance = new EmailValidator();

    public static EmailValidator getInstance() {
        return instance;
    }

    public boolean isValid(String mail) {
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }
}
