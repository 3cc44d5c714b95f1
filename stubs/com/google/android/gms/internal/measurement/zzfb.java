// Stand-in for Play services measurement's app-measurement SDK client zzfb (the calls measurement.MeasurementBridge forwards; the stand-in keeps events and user properties in memory).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zzfb {
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<zzjq> listeners = new ArrayList<>();
    public zzjp interceptor;
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public Bundle consent;

    private static Bundle event(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        return event;
    }

    public void zzi(String origin, String name, Bundle params) {
        events.add(event(origin, name, params));
    }

    public void zzj(String origin, String name, Bundle params, long timestamp) {
        Bundle event = event(origin, name, params);
        event.putLong("timestamp", timestamp);
        events.add(event);
    }

    public Map zzC(String origin, String name, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    public void zzd(zzjp interceptor) {
        this.interceptor = interceptor;
    }

    public void zzf(zzjq listener) {
        listeners.add(listener);
    }

    public void zzg(zzjq listener) {
        listeners.remove(listener);
    }

    public String zzA() {
        return null;
    }

    public String zzB() {
        return null;
    }

    public String zzy() {
        return null;
    }

    public String zzx() {
        return null;
    }

    public long zzz() {
        return 0L;
    }

    public void zzu(String adUnitId) {
    }

    public void zzv(String adUnitId) {
    }

    public void zzl(Bundle bundle) {
        conditionalProperties.add(bundle);
    }

    public void zzm(String origin, String name, Bundle params) {
    }

    public List zzn(String origin, String name) {
        return new ArrayList<>(conditionalProperties);
    }

    public int zzF(String origin) {
        return 0;
    }

    public Object zzJ(int type) {
        return null;
    }
}
