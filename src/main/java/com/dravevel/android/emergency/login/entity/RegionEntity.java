/*
 * Gson fills it from app/region, and Utils.getRegion stores the first entry's code and name.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * The account's region: the code sent to the server and its name.
 */
public class RegionEntity {

    private String region;
    private String name;

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }
}
