/*
 * Home-list item of type 0 whose subject serves as its title; the other members are plain fields,
 * with speakers held as a list of strings.
 */
package org.cn.csco.module.schedule.repository.model;

import java.util.List;

import org.cn.csco.module.home.repository.model.IHomeItem;

public class Schedule implements IHomeItem {
    public int homeItemType = 0;
    public int program_id;
    public int presentation_id;
    public String subject;
    public String type;
    public String start;
    public String end;
    public String author;
    public List<String> speakers;
    public String meeting_place;

    @Override
    public int getItemType() {
        return homeItemType;
    }

    @Override
    public String getItemTitle() {
        return subject;
    }
}
