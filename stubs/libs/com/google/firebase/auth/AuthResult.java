// Stand-in for the Firebase Authentication sign-in result (not served here).
package com.google.firebase.auth;

public interface AuthResult {
}
