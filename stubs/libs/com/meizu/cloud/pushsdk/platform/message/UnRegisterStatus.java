// Stand-in for the Meizu push SDK: the result of an unregistration (not served by any registry).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(String code) {
        super(code);
    }
}
