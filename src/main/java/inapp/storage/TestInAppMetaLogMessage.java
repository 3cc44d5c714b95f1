/*
 * Builds a log text carrying a test in-app meta string as a Function0. Id 0 names
 * getTestInAppMeta, id 1 a store-to-preference step, and any other id storeTestInAppMeta.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp4.LocalRepositoryImpl;

public final class TestInAppMetaLogMessage implements Function0 {
    public final int messageId;
    public final LocalRepositoryImpl repository;
    /**
     * Appended verbatim after the prefix in every branch; a null meta appears as null.
     */
    public final String meta;

    public TestInAppMetaLogMessage(LocalRepositoryImpl localRepositoryImpl, String str, int i) {
        this.messageId = i;
        this.repository = localRepositoryImpl;
        this.meta = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl getTestInAppMeta() : TestInApp Data: " + this.meta;
            case 1:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl Store TestInAppMeta to Preference " + this.meta;
            default:
                this.repository.getClass();
                // Any id other than 0 or 1 lands here, including negatives.
                return "InApp_9.4.0_LocalRepositoryImpl storeTestInAppMeta() : TestInAppMeta : " + this.meta;
        }
    }
}
