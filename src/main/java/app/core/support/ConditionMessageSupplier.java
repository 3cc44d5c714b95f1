/*
 * Runs one of seventeen zero-argument actions behind a single Function0, chosen by type. Each case
 * casts first and second to the types it expects. Cases 0 and 7 onward only build text: a failure
 * message for a run of digits, or trace lines for the condition, filter and typed evaluators.
 * Cases 1 to 4 undo registrations or cancel work: they unregister a network callback, drop a
 * constraint listener, or run a cancellation transaction and then reschedule. Case 5 opens a
 * SharedPreferences file and case 6 creates a file named after a StorageSpec.
 */
package app.core.support;

import app.constraint.ConstraintController;
import constraints.ConstraintListener;
import tracking.ConstraintTracker;

import app.dispatch.TaskRunnable;

import app.evaluator.FilterConditionEvaluator;
import app.evaluator.StringArrayEvaluator;

import app.feedback.SdkHelper;

import app.filter.CampaignAttributeFilter;

import app.json.ConditionList;
import app.evaluator.DoubleEvaluator;
import kotlinx.serialization.json.JsonElement;

import app.heartbeat.Logger2;

import app.media.MediaHelper;

import app.condition.ConditionEvaluator;

import app.storage.StorageSpec;

import app.evaluator.DoubleArrayEvaluator;

import app.work.CancelWorkByNameRunnable;
import workmanager.WorkImpl;
import app.work.WorkSchedulers;

import app.worker.NetworkCallbackHandler;
import app.worker.NetworkRequestController;
import app.worker.NetworkTags;



import androidx.work.impl.WorkDatabase;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

import work.NotificationUtils;
import work.LogManager;

public final class ConditionMessageSupplier extends Lambda implements Function0 {
    // selects which value this supplier produces
    public final int type;
    /**
     * first and second are cast only when invoke runs, so arguments that do not fit the chosen
     * type fail with a ClassCastException at that point, not at construction.
     */
    public final Object first;
    public final Object second;

    public ConditionMessageSupplier(int type, Object obj, Object obj2) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Because the IntRef is read at invoke time, the message shows the count as it
                // stands when the text is built, not when the supplier was created.
                return "Only found " + ((IntRef) this.first).element + " digits in a row, but need to parse " + ((BatchSession) this.second).describe();
            case 1:
                // The log line comes before the callback is unregistered from the controller's
                // connectivityManager.
                LogManager.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister callback");
                ((NetworkRequestController) this.first).connectivityManager.unregisterNetworkCallback((NetworkCallbackHandler) this.second);
                return Unit.INSTANCE;
            case 2:
                ConstraintTracker constraintTracker = ((ConstraintController) this.first).tracker;
                ConstraintListener constraintListener = (ConstraintListener) this.second;
                // getClass() only null-checks the tracker before its lock is taken.
                constraintTracker.getClass();
                // Holding the tracker's lock makes the removal and the emptiness test one atomic
                // step.
                synchronized (constraintTracker.lock) {
                    // Tracking stops only when this call removed the listener and it was the last
                    // one. A listener that was not present leaves tracking running, even if the
                    // set is already empty.
                    if (constraintTracker.listeners.remove(constraintListener) && constraintTracker.listeners.isEmpty()) {
                        constraintTracker.stopTracking();
                    }
                }
                return Unit.INSTANCE;
            case 3: {
                WorkImpl workManager = (WorkImpl) this.first;
                WorkDatabase workDatabase = workManager.workDatabase;
                Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                // The TaskRunnable of kind 15 runs with the UUID inside the database transaction.
                // Rescheduling starts only after runInTransaction has returned.
                workDatabase.runInTransaction(new TaskRunnable(15, workManager, (UUID) this.second));
                WorkSchedulers.reschedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
                return Unit.INSTANCE;
            }
            case 4: {
                WorkImpl workManager = (WorkImpl) this.first;
                WorkDatabase workDatabase = workManager.workDatabase;
                Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                // Same order as case 3, but the work is chosen by the String in second through
                // CancelWorkByNameRunnable.
                workDatabase.runInTransaction(new CancelWorkByNameRunnable(workDatabase, (String) this.second, workManager, 1));
                WorkSchedulers.reschedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
                return Unit.INSTANCE;
            }
            case 5:
                // Mode 0 is Context.MODE_PRIVATE, and second is the name of the preferences file.
                SharedPreferences sharedPreferences = ((Context) this.first).getSharedPreferences((String) this.second, 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 6:
                Context context = (Context) this.first;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String name = ((StorageSpec) this.second).name;
                Intrinsics.checkNotNullParameter(name, "name");
                // The StorageSpec name settings gives settings.preferences_pb.
                // ParserMessageSupplier case 7 checks for this same extension.
                return NotificationUtils.createDataStoreFile(context, name.concat(".preferences_pb"));
            case 7:
                StringBuilder sb = new StringBuilder("ConditionEvaluator_ConditionEvaluator evaluate(): campaignFilterCondition = ");
                sb.append((JsonElement) this.first);
                sb.append(", trackedEventAttributes = ");
                sb.append((JsonElement) this.second);
                return sb.toString();
            case 8:
                StringBuilder sb2 = new StringBuilder("ConditionEvaluator_ConditionEvaluator evaluate(): evaluation success? ");
                boolean success;
                // Success is reported when the condition list is empty, or else when the flag is
                // set. Zero items with the flag false still prints true.
                if (((ConditionList) this.first).items.size() == 0 || ((BooleanRef) this.second).element) {
                    success = true;
                } else {
                    success = false;
                }
                sb2.append(success);
                return sb2.toString();
            case 9:
                FilterConditionEvaluator filterConditionEvaluator = (FilterConditionEvaluator) this.first;
                // getClass() only null-checks the evaluator, which adds nothing to the text.
                filterConditionEvaluator.getClass();
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): " + (JsonElement) this.second;
            case 10:
                FilterConditionEvaluator filterConditionEvaluator2 = (FilterConditionEvaluator) this.first;
                filterConditionEvaluator2.getClass();
                StringBuilder sb3 = new StringBuilder("ConditionEvaluator_FilterConditionEvaluator evaluate(): isFilterSatisfied = ");
                sb3.append(((BooleanRef) this.second).element);
                sb3.append(", negate = ");
                // negate is read from the evaluator's filter, which must be a
                // CampaignAttributeFilter or the cast fails.
                sb3.append(((CampaignAttributeFilter) filterConditionEvaluator2.filter).negate);
                return sb3.toString();
            case 11:
                ((Logger2) this.first).getClass();
                // Cases 11 to 15 and the default share one shape: null-check first, then append
                // the JsonElement from second after a fixed prefix.
                StringBuilder sb4 = new StringBuilder("ConditionEvaluator_BoolEvaluator evaluate(): ");
                sb4.append((JsonElement) this.second);
                return sb4.toString();
            case 12:
                ((MediaHelper) this.first).getClass();
                StringBuilder sb5 = new StringBuilder("ConditionEvaluator_DateEvaluator evaluate(): ");
                sb5.append((JsonElement) this.second);
                return sb5.toString();
            case 13:
                ((DoubleArrayEvaluator) this.first).getClass();
                StringBuilder sb6 = new StringBuilder("ConditionEvaluator_DoubleArrayEvaluator evaluate(): ");
                sb6.append((JsonElement) this.second);
                return sb6.toString();
            case 14:
                ((DoubleEvaluator) this.first).getClass();
                StringBuilder sb7 = new StringBuilder("ConditionEvaluator_DoubleEvaluator evaluate(): ");
                sb7.append((JsonElement) this.second);
                return sb7.toString();
            case 15:
                ((StringArrayEvaluator) this.first).getClass();
                StringBuilder sb8 = new StringBuilder("ConditionEvaluator_StringArrayEvaluator evaluate(): ");
                sb8.append((JsonElement) this.second);
                return sb8.toString();
            // Every type not listed above lands here, so any type of 16 or more casts first to
            // SdkHelper.
            default:
                ((SdkHelper) this.first).getClass();
                StringBuilder sb9 = new StringBuilder("ConditionEvaluator_StringEvaluator evaluate(): ");
                sb9.append((JsonElement) this.second);
                return sb9.toString();
        }
    }

    /**
     * The evaluator and the input go to the slots kinds 11 to 16 read; value is not kept.
     */
    public ConditionMessageSupplier(ConditionEvaluator evaluator, JsonElement input, Object value, int type) {
        super(0);
        this.type = type;
        this.first = evaluator;
        this.second = input;
    }
}
