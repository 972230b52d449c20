// Stand-in for Firebase FirebaseInstanceId: no Firebase project, so there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /** getInstance. */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** Asks for a fresh registration; there is nothing to reach. */
    public void b() {
    }

    /** getToken: none is ever issued. */
    public String c() {
        return null;
    }
}
