// Stand-in for io.realm.RealmQuery (Realm's native store can't run here): filters one table of the
// in-memory store by field values, read from the objects' declared fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /**
     * Real Realm throws when the value's type does not match the field's type. Here the values are
     * only compared, so a mismatch just finds no rows.
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /**
     * Real RealmResults are live and follow later changes to the data. This list is fixed when
     * findAll runs.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(matches(false));
    }

    public E findFirst() {
        List<E> found = matches(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> matches(boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (E row : realm.store().rows(clazz)) {
            if (matches(row)) {
                found.add(row);
                if (firstOnly) break;
            }
        }
        return found;
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!RealmStore.sameValue(RealmStore.read(fields.get(i), row), values.get(i))) return false;
        }
        return true;
    }
}
