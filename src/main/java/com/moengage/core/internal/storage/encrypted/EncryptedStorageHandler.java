// What the core asks of the optional encrypted-storage module; no such module is part of this build.
package com.moengage.core.internal.storage.encrypted;

public interface EncryptedStorageHandler {
}
