/*
 * Academic article row for the home list. getItemType returns the public homeItemType field, which
 * starts at 4.
 */
package org.cn.csco.module.home.repository.model;

/**
 * An academic article, home item of type 4.
 */
public class Academic implements IHomeItem {
    public int homeItemType = 4;
    public String title;
    public String source;
    public String show_date;
    public String url;

    @Override
    public int getItemType() {
        return homeItemType;
    }

    @Override
    public String getItemTitle() {
        return title;
    }
}
