package com.norsatra.threeho.Main_Menu.backpress;

/**
 * Something that may take a back press; returns true when it did.
 */
public interface BackPressHandler {
    /**
     * False lets the caller go on with its own back handling.
     */
    boolean onBackPressed();
}
