// Stand-in for Firebase Crashlytics' CurrentTimeProvider under its R8 name (placed in the push client's package), as the settings parsers take it; no member is called.
package com.xiaomi.push.service;

public interface o0_2 {
}
