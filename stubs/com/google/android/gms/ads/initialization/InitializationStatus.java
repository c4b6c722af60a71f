// Stand-in for Google Mobile Ads' initialization status (Play services; not served by any
// registry here): no mediation adapters exist.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
