/*
 * Plain holder of one payment order for a meeting. Price, quantity and paid price arrive as
 * strings, while amounts and fees are floats. is_pay, open_inv and inv_status are int flags, and
 * is_express marks whether delivery applies.
 */
package org.cn.csco.module.user.repository.model;

public class PaymentRecord {
    public int meetingid;
    public String order_name;
    public String price;
    public String quantity;
    public float v_amount;
    public String pay_time;
    public int is_pay;
    public String status;
    public int open_inv;
    public int inv_status;
    public String inv_time;
    public String paydate;
    public String v_ordername;
    public String v_oid;
    public String pay_price;
    public String onlinePayType;
    public int v_count;
    public boolean is_express;
    public float express_fee;
    public float goods_fee;
    public float total_fee;
    public String express_time;
    public String express_no;
}
