// Stand-in for Firebase Installations' registrar (firebase-installations): the served class makes its component in a
// private lambda, and the installations service needs Firebase's server. Here the component is a locally made id.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

import java.util.UUID;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    /** The installations component: a new id for this installation. */
    public static Object a(ComponentContainer container) {
        // Each call returns a new random UUID string, not an installations service object.
        return UUID.randomUUID().toString();
    }
}
