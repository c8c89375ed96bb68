// Stand-in for the Meizu push SDK: the result of a tag subscription (not served by any registry).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(String code) {
        super(code);
    }
}
