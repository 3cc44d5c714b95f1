// Stand-in for Play services measurement's event interceptor interface zzjp, as measurement.MeasurementBridge passes it on.
package com.google.android.gms.measurement.internal;

public interface zzjp {
}
