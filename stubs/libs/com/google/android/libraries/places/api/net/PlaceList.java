// Part of the Places stand-in (a place-search server can't be reached here): the few places it
// knows, with their country codes.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;

/**
 * Nine fixed places, eight coded "sa" and one "ae"; PlacesClient matches a fetched id exactly
 * against these ids and compares a request's country with these codes ignoring case.
 */
final class PlaceList {

    static final class Entry {
        final String id;
        final String name;
        final String address;
        final String country;
        final LatLng latLng;

        Entry(String id, String name, String address, String country, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.country = country;
            this.latLng = new LatLng(lat, lng);
        }
    }

    static final Entry[] ENTRIES = {
            new Entry("sa-riyadh-kingdom-centre", "Kingdom Centre", "King Fahd Road, Al Olaya, Riyadh, Saudi Arabia", "sa", 24.7114, 46.6744),
            new Entry("sa-riyadh-faisaliah", "Al Faisaliah Tower", "King Fahd Road, Al Olaya, Riyadh, Saudi Arabia", "sa", 24.6906, 46.6853),
            new Entry("sa-riyadh-masmak", "Masmak Fortress", "Al Dirah, Riyadh, Saudi Arabia", "sa", 24.6312, 46.7134),
            new Entry("sa-riyadh-ksu", "King Saud University", "King Abdullah Road, Riyadh, Saudi Arabia", "sa", 24.7163, 46.6190),
            new Entry("sa-riyadh-airport", "King Khalid International Airport", "Airport Road, Riyadh, Saudi Arabia", "sa", 24.9576, 46.6988),
            new Entry("sa-jeddah-corniche", "Jeddah Corniche", "Corniche Road, Jeddah, Saudi Arabia", "sa", 21.5433, 39.1728),
            new Entry("sa-jeddah-airport", "King Abdulaziz International Airport", "Jeddah, Saudi Arabia", "sa", 21.6796, 39.1565),
            new Entry("sa-dammam-corniche", "Dammam Corniche", "Corniche Road, Dammam, Saudi Arabia", "sa", 26.4460, 50.1190),
            new Entry("ae-dubai-mall", "The Dubai Mall", "Downtown Dubai, Dubai, United Arab Emirates", "ae", 25.1972, 55.2796),
    };

    private PlaceList() {
    }
}
