// Stand-in for the Places SDK's Places (a place-search server; the served 6.x has another API): it
// makes a client that searches the small place list shipped with it (see net/PlaceList).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static boolean initialized;

    /** The key is not checked: no server is asked. */
    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
