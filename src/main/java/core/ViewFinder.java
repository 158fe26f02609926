/*
 * Static helper that finds the view with a given id under a root.
 */
package core;

import android.view.View;

/** The lookup a generated view binding makes: the view with the id under root, or null. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View find(int id, View root) {
        return root.findViewById(id);
    }
}
