/*
 * Announcement row for the home list. Unlike the field-backed types, its item type is fixed at 2.
 */
package org.cn.csco.module.home.repository.model;

/**
 * An announcement, home item of type 2.
 */
public class Announcement implements IHomeItem {
    public String title;
    public String date;

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getItemTitle() {
        return title;
    }
}
