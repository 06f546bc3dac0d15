/*
 * Gson fills it from the version reply. VersionCheck compares versionCode with the build's code,
 * shows versionName in the dialog and opens url on download.
 */
package com.dravevel.android.emergency.version.entity;

/**
 * The latest version of the app: its code, its name and its download address.
 */
public class VersionEntity {

    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
