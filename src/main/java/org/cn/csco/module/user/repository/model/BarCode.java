/*
 * Plain holder of a user's code strings and identity fields, with no behaviour.
 */
package org.cn.csco.module.user.repository.model;

public class BarCode {
    public String barCode;

    public String Uid;
    public String RealName;
    public String Avatar;
    public String qrCode;
}
