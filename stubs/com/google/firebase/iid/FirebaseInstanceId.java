// Stand-in for Firebase FirebaseInstanceId: no Firebase project, so the token is made here, one per
// run of the app (a random id, as an instance id is one per install).
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Asks for a fresh registration; there is nothing to reach. */
    public void deleteInstanceId() {
    }

    private static final String TOKEN = UUID.randomUUID().toString();

    public String getToken() {
        return TOKEN;
    }
}
