// Stand-in for the Meizu push SDK: the result of an alias subscription (not served by any registry).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
    public SubAliasStatus(String code) {
        super(code);
    }
}
