/*
 * Serializable holder of one invoice: buyer and bank details, the amount as a float, batch and
 * serial numbers, the PDF and link addresses, and the id of the meeting it belongs to. It has no
 * behaviour.
 */
package org.cn.csco.module.user.repository.model;

import java.io.Serializable;

public class InvoiceDetails implements Serializable {
    public String from;
    public int orderid;
    public String inv_type;
    public String name;
    public String no;
    public String bank;
    public String bankno;
    public String address;
    public String tel;
    public float amount;
    public String batchcode; // 批次号
    public String opentime;
    public String email;
    public String title;
    public String serialno;
    public String pdfurl;
    public String linkurl;
    public int meetingid;
}
