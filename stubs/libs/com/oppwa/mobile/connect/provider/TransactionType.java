// Stand-in for the OPPWA mobile SDK's TransactionType (card payments, a billing service with no
// registry here): a payment's kind, a class of constants so that callers' `when` needs no else branch.
package com.oppwa.mobile.connect.provider;

public final class TransactionType {

    public static final TransactionType SYNC = new TransactionType("SYNC");
    public static final TransactionType ASYNC = new TransactionType("ASYNC");

    private final String name;

    private TransactionType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    static TransactionType valueOf(String name) {
        if (SYNC.name.equals(name)) return SYNC;
        if (ASYNC.name.equals(name)) return ASYNC;
        throw new IllegalArgumentException(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
