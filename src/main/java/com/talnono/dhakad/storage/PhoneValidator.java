package com.talnono.dhakad.storage;

import android.util.Patterns;

/**
 * Checks of what users type into the forms.
 */
public class PhoneValidator {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** At least minLength characters. */
    public static boolean isValidPassword(String password, int minLength) {
        return password != null && password.length() >= minLength;
    }

    /** Exactly ten digits. */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && number.matches("\\d{10}");
    }
}
