// Stand-in for Intercom's IntercomPushClient (support chat; its dependencies are not served here):
// tells Intercom's pushes by their "receiver" marker; with no chat service, it shows and sends nothing.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}
