// Stand-in for Firebase Realtime Database errors (not served here); the in-process tree never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}
