// Stand-in for Play services' "repairable" error (not served by any registry here); the
// stand-ins never raise it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
