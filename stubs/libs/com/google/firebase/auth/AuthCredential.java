// Stand-in for Firebase Authentication's AuthCredential (a sign-in service, not served here).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
