// Stand-in for Firebase Authentication's FirebaseAuth (a sign-in service; the library is not served
// here): it cannot reach the service, so no phone number is ever verified and no sign-in succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void useAppLanguage() {
    }

    /** This stand-in sends no codes, so every verification id is one the service never issued. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                "The verification ID used to create the phone auth credential is invalid."));
    }
}
