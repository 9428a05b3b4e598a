// Stand-in for Firebase Authentication's AuthResult (a sign-in service, not served here).
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
