package com.dranodor.weightfit.firebase.objects;

/**
 * The user's profile as stored under the user's node: name and e-mail of the signed-in account, birthday
 * (a date, yyyy-MM-dd), gender, height in cm with the height unit, weight unit and target weight in kg.
 */
public class User {
    /**
     * String fields start empty rather than null, so a profile that lacks a key reads back as an
     * empty string, and the two numbers read back as 0.
     */
    private String displayName = "";
    private String email = "";
    private String birthday = "";
    private String gender = "";
    private double heightCm;
    private String heightUnit = "";
    private String weightUnit = "";
    private double targetWeightKg;

    /**
     * The public no-argument constructor lets the database client build a User from a snapshot.
     */
    public User() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public double getTargetWeightKg() {
        return targetWeightKg;
    }
}
