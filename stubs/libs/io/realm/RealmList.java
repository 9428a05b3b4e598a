// Stand-in for io.realm.RealmList (Realm's native store can't run here): a plain list field of a
// stored object.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
