/*
 * Builds a log text about one test in-app data point as a Function0. Id 0 prefixes it with a
 * deletion text, and every other id with an addTestInAppEvent text.
 */
package inapp.storage;

import kotlin.jvm.functions.Function0;

import app.inapp.testinapp.TestInAppDataPoint;

import app.inapp4.LocalRepositoryImpl;

public final class TestInAppDataPointLogMessage implements Function0 {
    public final int messageId;
    public final LocalRepositoryImpl repository;
    public final TestInAppDataPoint dataPoint;

    public TestInAppDataPointLogMessage(LocalRepositoryImpl localRepositoryImpl, TestInAppDataPoint testInAppDataPoint, int i) {
        this.messageId = i;
        this.repository = localRepositoryImpl;
        this.dataPoint = testInAppDataPoint;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (messageId) {
            case 0:
                this.repository.getClass();
                // The data point's string form is read only when invoke runs, so it shows the
                // state at that moment. A null data point is appended as null.
                return "InApp_9.4.0_LocalRepositoryImpl deleteTestInAppDataPoint() : Deleting TestInApp DataPoint: " + this.dataPoint;
            default:
                this.repository.getClass();
                return "InApp_9.4.0_LocalRepositoryImpl addTestInAppEvent() : TestInAppEvent \n: " + this.dataPoint;
        }
    }
}
