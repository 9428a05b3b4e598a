// Stand-in for Intercom's Registration (support chat; its dependencies are not served here).
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
