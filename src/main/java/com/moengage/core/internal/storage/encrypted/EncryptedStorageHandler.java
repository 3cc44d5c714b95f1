package com.moengage.core.internal.storage.encrypted;

/**
 * What the core asks of the optional encrypted-storage module; no such module is part of this build.
 */
public interface EncryptedStorageHandler {
}
