// Stand-in for the Meizu push SDK: a notification, handed to the receiver's notification callbacks (not served by any registry).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
