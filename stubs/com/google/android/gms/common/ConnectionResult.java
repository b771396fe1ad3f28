// Stand-in for Google Play services (no host here): why a GoogleApiClient failed to connect; here connecting never fails.
package com.google.android.gms.common;

public final class ConnectionResult {
}
