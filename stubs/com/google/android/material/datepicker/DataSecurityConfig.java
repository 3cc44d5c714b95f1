// Stand-in for an R8-merged static helper of the Material library: null-safe equality of two locale lists.
package com.google.android.material.datepicker;

import android.os.LocaleList;

import java.util.Objects;

public final class DataSecurityConfig {
    private DataSecurityConfig() {
    }

    public static boolean equalsLocales(LocaleList first, LocaleList second) {
        return Objects.equals(first, second);
    }
}
