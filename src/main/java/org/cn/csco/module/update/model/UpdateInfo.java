/*
 * Serializable description of an available update. isForce is true only when force equals 1, so 0,
 * 2 or any other value mean the update is optional.
 */
package org.cn.csco.module.update.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String name;
    public String content;
    public String uri;
    public int versionCode;
    public int force;
    public String created_at;
    public String updated_at;

    public boolean isForce() {
        return force == 1;
    }
}
