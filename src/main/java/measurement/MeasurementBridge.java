/*
 * Adapts a zzfb delegate to the zzlk interface by forwarding each override to one delegate method.
 * The target method often has a different name: zza calls zzi, zzh calls zzA and zzx calls zzJ.
 * Arguments go through unchanged, and any return value, whether map, list, string, long, int or
 * object, is handed back as the delegate produced it. The bridge keeps no state of its own apart
 * from the delegate, so its behaviour is entirely the delegate's.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzlk {
    /**
     * The only target for every forwarded call. It is fixed at construction and never replaced.
     */
    public final zzfb delegate;

    /**
     * The delegate is not checked, so a null delegate surfaces as a NullPointerException on the
     * first forwarded call.
     */
    public MeasurementBridge(zzfb delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String origin, String params, Bundle bundle) {
        this.delegate.zzi(origin, params, bundle);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle, long timestamp) {
        this.delegate.zzj(str, str2, bundle, timestamp);
    }

    /**
     * Returns the delegate's map directly, with no copy or wrapping.
     */
    @Override
    public final Map zzd(String origin, String name, boolean includeParams) {
       return this.delegate.zzC(origin, name, includeParams);
    }

    /**
     * zze forwards to zzd, while zzf and zzg below forward to same-named delegate methods. Keep
     * this mapping when adding or reordering overrides.
     */
    @Override
    public final void zze(zzjp interceptor) {
        this.delegate.zzd(interceptor);
    }

    @Override
    public final void zzf(zzjq listener) {
        this.delegate.zzf(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        this.delegate.zzg(listener);
    }

    @Override
    public final String zzh() {
        return this.delegate.zzA();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzB();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzy();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzx();
    }

    @Override
    public final long zzl() {
        // The long from zzz is returned without conversion.
        return this.delegate.zzz();
    }

    @Override
    public final void zzm(String str) {
        this.delegate.zzu(str);
    }

    @Override
    public final void zzn(String str) {
        this.delegate.zzv(str);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.delegate.zzl(bundle);
    }

    @Override
    public final void zzp(String str, String str2, Bundle bundle) {
        this.delegate.zzm(str, str2, bundle);
    }

    @Override
    public final List zzq(String str, String str2) {
        return this.delegate.zzn(str, str2);
    }

    @Override
    public final int zzr(String str) {
        return this.delegate.zzF(str);
    }

    @Override
    public final Object zzx(int flag) {
        // The int flag is passed straight to zzJ, and whatever object it returns comes back
        // unchanged.
        return this.delegate.zzJ(flag);
    }
}
