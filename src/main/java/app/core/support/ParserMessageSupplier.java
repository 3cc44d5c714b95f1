/*
 * Runs one of twelve zero-argument actions behind a single Function0, chosen by type, and casts
 * the one data object to whatever that case needs. Several cases build text: end-of-input parse
 * messages, a push token trace, a debugger trace, a missing-attribute trace, or a view's own
 * description. Others build objects: a DatabaseHelper configured from data's fields, an iterator
 * over an array, an empty Segment array sized to match a Flow array, or a preferences file whose
 * extension has been checked. Cases 5 and 6 release state by removing a file's entry from
 * PreferenceFileRegistry or by closing a SharedPrefDataStoreImpl.
 */
package app.core.support;

import kotlin.jvm.internal.ArrayIteratorKt;

import app.datastore.DataStoreCorruptionHandler;
import app.datastore.DatabaseHelper;
import D0.h;

import app.debugger.DebuggerViewModelFactory;

import app.evaluator.FilterConditionEvaluator;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.filter.CampaignAttributeFilter;

import kotlinx.coroutines.flow.Flow;

import inapp.nativeview.InAppViewBase;

import app.preference.PreferenceFileRegistry;

import app.store.SharedPrefDataStoreImpl;

import util.HashCombiner;

import kotlin.text.StringsKt;

import app.worker.Segment;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParserMessageSupplier extends Lambda implements Function0 {
    // selects which value this supplier produces
    public final int type;
    public final Object data;

    public ParserMessageSupplier(Object obj, int type) {
        super(0);
        this.type = type;
        this.data = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "Unexpected end of input: yet to parse " + ((BatchSession) this.data).describe();
            case 1:
                // Unlike case 0, this quotes the module name instead of describing a session.
                return HashCombiner.appendWithSuffix(new StringBuilder("Unexpected end of input: yet to parse '"), ((ModuleCacheManager) this.data).moduleName, '\'');
            case 2:
                h preferencesDataStore = (h) this.data;
                Context context = preferencesDataStore.context;
                String path = null;
                // A no-backup path is built only when a name exists and useNoBackupDirectory is
                // set. Otherwise path stays null and the raw name, which may itself be null, goes
                // to the helper.
                if (preferencesDataStore.name != null && preferencesDataStore.useNoBackupDirectory) {
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                    path = new File(noBackupFilesDir, preferencesDataStore.name).getAbsolutePath();
                }
                DataStoreCorruptionHandler dataStoreCorruptionHandler = new DataStoreCorruptionHandler();
                SupportSQLiteOpenHelper.Callback alarmRepository = preferencesDataStore.callback;
                boolean allowDataLoss = preferencesDataStore.allowDataLossOnRecovery;
                SQLiteOpenHelper helper;
                if (path != null) {
                    helper = new DatabaseHelper(context, path, dataStoreCorruptionHandler, alarmRepository, allowDataLoss);
                } else {
                    helper = new DatabaseHelper(context, preferencesDataStore.name, dataStoreCorruptionHandler, alarmRepository, allowDataLoss);
                }
                // The write-ahead logging setting is applied before the helper is returned.
                helper.setWriteAheadLoggingEnabled(preferencesDataStore.writeAheadLogging);
                return helper;
            case 3:
                Object[] objectArr = (Object[]) this.data;
                Intrinsics.checkNotNullParameter(objectArr, "array");
                return ArrayIteratorKt.iterator(objectArr);
            case 4:
                // The new array has one null slot per Flow, so three flows give a Segment[3] with
                // no elements yet.
                return new Segment[((Flow[]) this.data).length];
            case 5:
                File file = (File) this.data;
                // The removal runs under the registry's lock and is keyed by absolute path, so it
                // only takes effect if the entry was stored under that same path form.
                synchronized (PreferenceFileRegistry.lock) {
                    PreferenceFileRegistry.instances.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 6:
                ((SharedPrefDataStoreImpl) this.data).close();
                return Unit.INSTANCE;
            case 7:
                // The nested supplier must return a File, or the cast fails.
                File file2 = (File) ((ConditionMessageSupplier) this.data).invoke();
                String name = file2.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // substringAfterLast defaults to "", so a name with no dot fails the test.
                // data.preferences_pb passes; data.pb throws below.
                if (StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                    File absoluteFile = file2.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "file.absoluteFile");
                    return absoluteFile;
                }
                StringBuilder sb2 = new StringBuilder("File extension for file: ");
                sb2.append(file2);
                sb2.append(" does not match required extension for Preferences file: ");
                sb2.append("preferences_pb");
                throw new IllegalStateException(sb2.toString().toString());
            case 8:
                return "FCM_8.0.0_TokenRegistrationHandler processPushToken() : Token: " + (String) this.data;
            case 9:
                ((DebuggerViewModelFactory) this.data).getClass();
                return "SDKDebugger_2.0.0_DebuggerViewModelFactory create(): ";
            case 10:
                FilterConditionEvaluator filterConditionEvaluator = (FilterConditionEvaluator) this.data;
                filterConditionEvaluator.getClass();
                // The attribute name comes from the evaluator's filter, which must be a
                // CampaignAttributeFilter or the cast fails.
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): no value exist for " + ((CampaignAttributeFilter) filterConditionEvaluator.filter).name;
            default:
                // Every type other than 0 to 10 lands here and returns the view's describe()
                // result.
                return ((InAppViewBase) this.data).describe();
        }
    }
}
