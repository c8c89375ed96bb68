package org.cn.csco.module.home.repository.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMsg {
    public List<SystemData> data;
    /** How many of the user's messages are unread. */
    public int unread;

    /**
     * A system message, home item of type 6; passed between screens as a Serializable extra.
     */
    public static class SystemData implements IHomeItem, Serializable {
        public int id;
        public String content;
        public String created_at;
        /** 1 shows the link to the membership page. */
        public int show_pay_url;

        @Override
        public int getItemType() {
            return 6;
        }

        @Override
        public String getItemTitle() {
            return content;
        }
    }
}
