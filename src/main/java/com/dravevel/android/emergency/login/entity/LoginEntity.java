/*
 * Gson fills it from the login reply. LoginActivity saves all three values and also puts appKey
 * into the shared request parameters.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * The signed-in account: its appKey, rights ("auth") and phone.
 */
public class LoginEntity {

    private String appKey;
    private String auth;
    private String phone;

    public String getAppKey() {
        return appKey;
    }

    public String getAuth() {
        return auth;
    }

    public String getPhone() {
        return phone;
    }
}
