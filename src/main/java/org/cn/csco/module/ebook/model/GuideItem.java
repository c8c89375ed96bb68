package org.cn.csco.module.ebook.model;

/**
 * One section of a guide's outline. type 1 is a top-level section; others hang under parentId.
 * index is the section's position in the guide, which is also its anchor number in the page.
 */
public class GuideItem {
    public String id;
    public String title;
    public int type;
    public String parentId;
    public int index;
}
