/*
 * Conference row for the home list, with location, date, thumbnail and page url. getItemType
 * returns the public homeItemType field, which starts at 3.
 */
package org.cn.csco.module.home.repository.model;

/**
 * An academic conference, home item of type 3.
 */
public class AcademicConference implements IHomeItem {
    public int homeItemType = 3;
    public int id;
    public String title;
    public String location;
    public String date;
    public String thumb;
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
