package org.cn.csco.module.base;

/**
 * Net Response Model
 */
public class Result<T> {
    public String err_msg;
    public int err_code;

    /**
     * The payload type is chosen per call, e.g. List<Live> for the live list.
     */
    public T data;
}
