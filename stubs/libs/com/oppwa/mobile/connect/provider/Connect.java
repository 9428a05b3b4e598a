// Stand-in for the OPPWA mobile SDK's Connect (card payments, a billing service with no registry here).
package com.oppwa.mobile.connect.provider;

public class Connect {

    public enum ProviderMode { TEST, LIVE }
}
