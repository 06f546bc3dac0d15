/*
 * Immutable message carrying one flag. The sender decides show or hide, and the receiver reads
 * getIsVisible.
 */
package com.dravevel.android.emergency.login.entity;

/**
 * An EventBus event that shows or hides the main screen's bottom bar.
 */
public class EventType {

    private boolean isVisible;

    public EventType(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean getIsVisible() {
        return isVisible;
    }
}
