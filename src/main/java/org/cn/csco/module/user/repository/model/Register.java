/*
 * Plain holder of an email address and a mobile number.
 */
package org.cn.csco.module.user.repository.model;

public class Register {
    public String email;
    public String mobile;
}
