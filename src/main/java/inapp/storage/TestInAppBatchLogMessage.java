/*
 * Builds a log text about a test in-app batch as a Function0. The batch's string form is appended
 * to a fixed prefix chosen by messageId.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp.testinapp.DataPointBatch;

import app.inapp4.LocalRepositoryImpl;

public final class TestInAppBatchLogMessage implements Function0 {
    public final int messageId;
    public final LocalRepositoryImpl repository;
    public final DataPointBatch batch;

    public TestInAppBatchLogMessage(LocalRepositoryImpl localRepositoryImpl, DataPointBatch dataPointBatch, int i) {
        this.messageId = i;
        this.repository = localRepositoryImpl;
        this.batch = dataPointBatch;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.repository.getClass();
                // The batch text is built only when invoke runs, so it shows the batch as it is at
                // that moment, not at construction.
                return "InApp_9.4.0_LocalRepositoryImpl writeBatch() : TestInAppEvent \n: " + this.batch;
            case 1:
                this.repository.getClass();
                // Ids 0 and 1 differ only by the space after the colon. Every other id gives the
                // deleteTestInAppDataPoint text, and a null batch is appended as null.
                return "InApp_9.4.0_LocalRepositoryImpl writeBatch() : TestInAppEvent \n:" + this.batch;
            default:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl deleteTestInAppDataPoint() : Deleting Batch: " + this.batch;
        }
    }
}
