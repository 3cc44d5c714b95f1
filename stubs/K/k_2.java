// Stand-in for LocaleListCompat's platform wrapper (R8-renamed K.k_2): wraps a framework LocaleList.
package K;

import android.os.LocaleList;

public final class k_2 {
    public final LocaleList a;

    public k_2(LocaleList localeList) {
        this.a = localeList;
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }
}
