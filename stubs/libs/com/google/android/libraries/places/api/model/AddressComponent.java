// Stand-in for the Places SDK's AddressComponent (a place-search server; the served 6.x has another
// API): one part of an address (name, short name, types), compared by value.
package com.google.android.libraries.places.api.model;

import java.util.List;
import java.util.Objects;

public final class AddressComponent {

    private final String name;
    private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AddressComponent)) return false;
        AddressComponent that = (AddressComponent) other;
        return Objects.equals(name, that.name) && Objects.equals(shortName, that.shortName) && Objects.equals(types, that.types);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, shortName, types);
    }
}
