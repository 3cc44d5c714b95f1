/*
 * Packs many small deferred actions into one Function0. The int kind, fixed at construction, picks
 * which branch invoke runs against the single stored payload. Most branches build log message text
 * or single-item LogDataItem lists from the payload. Others register a lifecycle observer, build
 * or hash serialization descriptors, enqueue a work continuation, reset and reschedule jobs, or
 * check encryption settings. Each branch casts the payload to the type it expects, so callers must
 * pair each kind with a matching payload.
 */
package app.savedstate;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.impl.WorkDatabase;

import app.authorization.CampaignProcessor;
import app.batch.data.BatchPayload;
import app.config.NetworkDataSecurityConfig;
import kotlin.NoWhenBranchMatchedException;
import app.inapp.data.DeviceSerializer;
import app.inapp3.InAppData;
import app.logging.LogUtils;
import inapp.model.style.Border;
import app.models.SelfHandledCampaign;
import app.work.JobSchedulerHelper;
import app.work.NotificationHelper;
import app.work2.ContinuationHelper;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;
import com.xiaomi.push.service.PushPayload;

import app.workspace.WorkspaceConfig;

import db.DbStatement;

import enqueue.InAppUtils;

import kotlin.jvm.functions.Function0;

import campaign.CampaignMeta;
import inapp.model.ProcessingState;
import inapp.model.SessionTerminationReason;
import app.inapp.TestEvent;

import initialisation.InitConfig;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import logmodel.LogDataItem;
import app.logging.LogSource;

import push.payload.PayloadWrapper;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import java.util.Map;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

import kotlin.text.StringsKt;

import util.HashCombiner;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import work.WorkConfiguration;

import workmanager.Schedulers;
import workmanager.WorkContinuation;
import workmanager.WorkImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/**
 * A wrong kind and payload pair shows up only when invoke runs, as a ClassCastException from that
 * branch's cast.
 */
public final class DispatchTask implements Function0 {
    /**
     * Values 0 through 28 select the numbered branches. Any other value, negatives included, falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Read by exactly one branch, chosen by kind. Several branches that return fixed text never
     * read it.
     */
    public final Object payload;

    /**
     * Always produces kind 25, so invoke switches on the ProcessingState ordinal. The InAppData
     * argument is not stored.
     */
    public DispatchTask(ProcessingState state0, InAppData inAppData0) {
        this.kind = 25;
        this.payload = state0;
    }

    /**
     * General form: the caller supplies both the branch number and its payload.
     */
    public DispatchTask(Object object0, int kind) {
        this.kind = kind;
        this.payload = object0;
    }

    @Override
    public final Object invoke() {
        try {
            // Typed as Object, so each branch casts it again where it uses it.
            Object s = this.payload;
            // The kind selects what is produced from the payload.
            switch(this.kind) {
                case 0: {
                    LifecycleOwner lifecycleOwner0 = (SavedStateRegistryOwner)s;
                    // The observer is built from the same owner whose lifecycle it is added to.
                    lifecycleOwner0.getLifecycle().addObserver(new OwnerObserver(lifecycleOwner0, 0));
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Wraps the payload's toString under the label "BatchData" in a single-element
                    // list.
                    return CollectionsKt.listOf(new LogDataItem("BatchData", ((BatchPayload)s).toString()));
                }
                case 2: {
                    // This and the other constant-string branches ignore the payload and return
                    // only a log message prefix.
                    return "Core_ResponseParser parseConfigApiResponse() : ";
                }
                case 3: {
                    return "InApp_9.4.0_InAppAppStateObserver onStateChange() : ";
                }
                case 4: {
                    return "InApp_9.4.0_InAppCache updateCache(): ";
                }
                case 5: {
                    // The hash is derived from the descriptor together with its type parameter
                    // descriptors, so descriptors whose type parameters differ can hash
                    // differently.
                    return PluginGeneratedSerialDescriptorKt.hashCodeImpl(((PluginGeneratedSerialDescriptor)s), ((PluginGeneratedSerialDescriptor)s).getTypeParameterDescriptors$kotlinx_serialization_core());
                }
                case 6: {
                    // Appends the payload's tag and then " execute(): " to an empty builder,
                    // giving the tag followed by that suffix.
                    return HashCombiner.concat(new StringBuilder(), (String)((PushPayload)s).tag, " execute(): ");
                }
                case 7: {
                    // Builds an OBJECT-kind descriptor named "kotlin.Unit" with no type
                    // parameters. The element builder is a CampaignProcessor made from the
                    // serializer with kind 2.
                    return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new CampaignProcessor(((ObjectSerializer)s), 2));
                }
                case 8: {
                    return "InApp_9.4.0_TestInAppEventHelper trackTestInAppEvent(): " + ((TestEvent)s);
                }
                case 9: {
                    return "InApp_9.4.0_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason " + ((SessionTerminationReason)s);
                }
                case 10: {
                    return "hasCampaignPathChanged() : CurrentCampaignPath: " + ((JsonElement)s);
                }
                case 11: {
                    // Delegates the text entirely to the static describe helper on the rating bar.
                    return MoECustomRatingBar.describe(((MoECustomRatingBar)s));
                }
                case 12: {
                    ((WorkContinuation)s).getClass();
                    String s1 = ContinuationHelper.TAG;
                    // Copies the continuation's own ids into a fresh set so the check below does
                    // not touch the original list.
                    Set set0 = new HashSet();
                    set0.addAll(((WorkContinuation)s).ids);
                    // Gathers the ids this continuation depends on. If any of its own ids appears
                    // among them, the chain is cyclic.
                    Set set1 = WorkContinuation.prerequisitesFor(((WorkContinuation)s));
                    Iterator iterator0 = set0.iterator();
                    boolean z1 = false;
                    // Stops at the first own id found among the prerequisites. For example, ids
                    // {a} with prerequisites {a, b} sets z1 to true and throws before anything is
                    // written.
                    while(true) {
                        if(!iterator0.hasNext()) {
                            // Reached only when no id matched, so this empties the copy and z1
                            // stays false.
                            set0.removeAll(((WorkContinuation)s).ids);
                            z1 = false;
                            break;
                        }
                        if(set1.contains(((String)iterator0.next()))) {
                            z1 = true;
                            break;
                        }
                    }
                    if(z1) {
                        throw new IllegalStateException("WorkContinuation has cycles (" + ((WorkContinuation)s) + ")");
                    }
                    WorkImpl workImpl0 = ((WorkContinuation)s).workManager;
                    WorkDatabase workDatabase0 = workImpl0.workDatabase;
                    WorkConfiguration workConfiguration0 = workImpl0.configuration;
                    // The limit check and the insert run in one transaction.
                    // setTransactionSuccessful is reached only if both return without throwing, so
                    // a failure leaves nothing committed.
                    workDatabase0.beginTransaction();
                    boolean z3;
                    try {
                        InAppUtils.checkLimits(workDatabase0, workConfiguration0, ((WorkContinuation)s));
                        z3 = ContinuationHelper.addToDatabase(((WorkContinuation)s));
                        workDatabase0.setTransactionSuccessful();
                    }
                    finally {
                        // Runs even when a call throws, so the transaction is always closed.
                        workDatabase0.endTransaction();
                    }
                    // Schedulers run only when addToDatabase reported true, after the transaction
                    // has ended.
                    if(z3) {
                        Schedulers.schedule(workConfiguration0, workImpl0.workDatabase, workImpl0.schedulers);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    ((WorkImpl)s).getClass();
                    String s2 = JobSchedulerHelper.TAG;
                    // On SDK 34 and above, cancelAll is first called on the scheduler obtained
                    // through the notification helper, before the per-job cancels below.
                    if(Build.VERSION.SDK_INT >= 34) {
                        NotificationHelper.getJobScheduler(((WorkImpl)s).context).cancelAll();
                    }
                    Context context0 = ((WorkImpl)s).context;
                    // Looked up with the literal "jobscheduler" service name, separately from the
                    // scheduler used above.
                    JobScheduler jobScheduler0 = (JobScheduler)context0.getSystemService("jobscheduler");
                    ArrayList arrayList0 = JobSchedulerHelper.getPendingJobs(context0, jobScheduler0);
                    // A null or empty pending list skips cancelling entirely.
                    if(arrayList0 != null && !arrayList0.isEmpty()) {
                        for(Object object0: arrayList0) {
                            JobSchedulerHelper.cancelJob(jobScheduler0, ((JobInfo)object0).getId());
                        }
                    }
                    WorkDatabase workDatabase1 = ((WorkImpl)s).workDatabase;
                    DeviceSerializer deviceSerializer0 = workDatabase1.workSpecDao();
                    // Asserts it is not inside a suspending transaction before the statement is
                    // acquired.
                    deviceSerializer0.database.assertNotSuspendingTransaction();
                    // The acquired statement must go back to resetStatement. The outer finally
                    // releases it even if the transaction throws.
                    DbStatement dbStatement0 = deviceSerializer0.resetStatement.acquire();
                    try {
                        deviceSerializer0.database.beginTransaction();
                        try {
                            dbStatement0.execute();
                            deviceSerializer0.database.setTransactionSuccessful();
                        }
                        finally {
                            deviceSerializer0.database.endTransaction();
                        }
                    }
                    finally {
                        deviceSerializer0.resetStatement.release(dbStatement0);
                    }
                    // Rescheduling runs only after the reset transaction has closed.
                    Schedulers.schedule(((WorkImpl)s).configuration, workDatabase1, ((WorkImpl)s).schedulers);
                    return Unit.INSTANCE;
                }
                case 14: {
                    StringSerializer serializerRegistry0 = StringSerializer.INSTANCE;
                    // Encodes the map with string keys and string values as a JSON object. For
                    // example, a map of a to b becomes {"a":"b"}. The result goes in a single item
                    // labelled "updatedIdentifiers".
                    return CollectionsKt.listOf(new LogDataItem("updatedIdentifiers", Json.Default.encodeToString(new LinkedHashMapSerializer(serializerRegistry0, serializerRegistry0), ((Map)s))));
                }
                case 15: {
                    return "PushBase_9.2.2_MoEPushHelper isFromMoEngagePlatform() : ";
                }
                case 16: {
                    return "PushBase_9.2.2_ImageHelper getBitmapFromUrl(): Image Url is Blank";
                }
                case 17: {
                    // The payload is serialized through LogUtils with a nullable string serializer
                    // and labelled "PushPayload".
                    return CollectionsKt.listOf(new LogDataItem("PushPayload", LogUtils.serialize(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), ((PayloadWrapper)s))));
                }
                case 18: {
                    // Logs the intent's extras bundle, which may be null.
                    return "PushBase_9.2.2_Utils cancelAlarm(): " + ((Intent)s).getExtras();
                }
                case 19: {
                    return "Core_FeaturesUsageTracker getUsage(): Returning usage info " + ((WorkspaceConfig)s).usageInfo;
                }
                case 20: {
                    // toString(4) pretty-prints with four-space indentation. It can throw a
                    // checked JSONException, which the outer catch passes on.
                    return "InApp_9.4.0_Parser \n " + ((JSONObject)s).toString(4);
                }
                case 21: {
                    return "PushBase_9.2.2_PushBaseAppStateObserver onStateChange() : ";
                }
                case 22: {
                    NetworkDataSecurityConfig networkDataSecurityConfig0 = ((InitConfig)s).networkRequestConfig.dataSecurityConfig;
                    // Returns true when encryption is disabled. When it is enabled, the result is
                    // true only if both the debug and release keys are non-blank. For example,
                    // enabled with a blank release key gives false.
                    return !networkDataSecurityConfig0.isEncryptionEnabled || !networkDataSecurityConfig0.isEncryptionEnabled || !StringsKt.isBlank(networkDataSecurityConfig0.encryptionEncodedDebugKey) && !StringsKt.isBlank(((InitConfig)s).networkRequestConfig.dataSecurityConfig.encryptionEncodedReleaseKey) ? true : false;
                }
                case 23: {
                    // Returns the saved-state-handles view model looked up through the given store
                    // owner.
                    return SavedStateHandleSupport.getSavedStateHandlesVM(((ViewModelStoreOwner)s));
                }
                case 24: {
                    return "Core__RemoteLogManager setupLogger() : " + ((LogSource)s);
                }
                case 25: {
                    // Branches on the ProcessingState ordinal: ordinals 0 and 1 each have their
                    // own case, and any other ordinal throws NoWhenBranchMatchedException.
                    switch(((ProcessingState)s).ordinal()) {
                        case 0: {
                            throw null;
                        }
                        case 1: {
                            throw null;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                case 26: {
                    // Reports only the size of the visible-nudge set, not its contents.
                    return "InApp_9.4.0_InAppModuleManager isNudgePositionProcessing(): visible nudges: " + ((Set)s).size();
                }
                case 27: {
                    return "InApp_9.4.0_Utils loadImage () : will load bitmap. borderRadius: " + ((Border)s);
                }
                case 28: {
                    return "InApp_9.4.0_Utils removeProcessingAndVisibleNudgeFromCache() : " + ((CampaignMeta)s);
                }
                default: {
                    // Any kind not matched above lands here, so its payload must be a
                    // SelfHandledCampaign.
                    return "InApp_9.4.0_Utils onSelfHandledAvailable() : Payload: " + ((SelfHandledCampaign)s);
                }
            }
        }
        catch(Throwable throwable0) {
            // Lets checked exceptions from the branches, such as the JSON one, leave invoke even
            // though it declares none. Writing it as a throw tells the compiler this path ends.
            throw rethrow(throwable0);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
