// Stand-in for the OPPWA mobile SDK's checkout screen (card payments, a billing service with no
// registry here): no payment can be made, so it finishes at once as canceled, with no transaction.
package com.oppwa.mobile.connect.checkout.dialog;

import android.app.Activity;
import android.os.Bundle;

public class CheckoutActivity extends Activity {

    /** The checkout's own result codes: 100 paid, 101 canceled, 102 error. */
    public static final int RESULT_CANCELED = 101;

    public static final String EXTRA_CHECKOUT_ID = "com.oppwa.mobile.connect.checkout.dialog.CHECKOUT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
