/*
 * Plain holder for one meeting card: its id, title, place, start and end times, and a key.
 */
package org.cn.csco.module.user.repository.model;

public class Card {
        public String EndTime;  //结束时间
        public String meetingid;
        public String StartTime;  //开始时间
        public String CnTitle;     //会议名
        public String Meeting_at;    //地点
        public String key;
}
