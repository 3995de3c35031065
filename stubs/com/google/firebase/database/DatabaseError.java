// Stand-in for Firebase Realtime Database, which cannot reach its servers here; not the real library.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
