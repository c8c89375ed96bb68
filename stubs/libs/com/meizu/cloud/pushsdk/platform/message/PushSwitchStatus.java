// Stand-in for the Meizu push SDK: the result of turning push on or off (not served by any registry).
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    public PushSwitchStatus(String code) {
        super(code);
    }
}
