// Stand-in for Play services measurement's event listener interface zzjq, as measurement.MeasurementBridge passes it on.
package com.google.android.gms.measurement.internal;

public interface zzjq {
}
