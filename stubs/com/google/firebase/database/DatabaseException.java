// Stand-in for the Firebase Realtime Database DatabaseException (firebase-database is served by no
// registry here): an error of the in-process tree.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
