// Stand-in for Intercom's support-chat SDK (its dependencies are not served here): it keeps the
// registered user and attributes and the screen last asked for, and opens no messenger or help centre.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.LinkedHashMap;
import java.util.Map;

public class Intercom {

    private static Intercom client;

    private final String apiKey;
    private final String appId;
    private String userId;
    private boolean unidentifiedUser;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private String screen;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
        unidentifiedUser = false;
    }

    public void registerUnidentifiedUser() {
        userId = null;
        unidentifiedUser = true;
        attributes.clear();
    }

    public void updateUser(UserAttributes userAttributes) {
        attributes.putAll(userAttributes.toMap());
    }

    public void logout() {
        userId = null;
        unidentifiedUser = false;
        attributes.clear();
    }

    /** There is no chat service here, so nothing opens. */
    public void displayMessenger() {
        screen = "messenger";
    }

    public void displayHelpCenter() {
        screen = "help center";
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getScreen() {
        return screen;
    }

    public void handlePushMessage() {
    }
}
