// Stand-in for Google Mobile Ads' LoadAdError (an ad service; the served versions don't resolve here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
