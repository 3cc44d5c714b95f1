package tasks;

import android.database.Cursor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.versions.ValueHolder;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.collections.builders.ListBuilder;

import kotlin.io.CloseableKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import serialization.NetworkRequestConfigSerializer;
import serialization.SerializerOption;

import schema.ForeignKey;
import schema.IndexInfo;

import contexts.TaskContext;

public abstract class CoroutineTaskUtils {

    public static void closeSilently(NetworkRequestConfigSerializer networkRequestConfigSerializer) {
        SerializerOption serializerOption = SerializerOption.NONE;
        networkRequestConfigSerializer.close();
    }

    public static void cancelSilently(NetworkRequestConfigSerializer networkRequestConfigSerializer) {
        SerializerOption serializerOption = SerializerOption.NONE;
        networkRequestConfigSerializer.cancel();
    }

    public static void completeSilently(NetworkRequestConfigSerializer networkRequestConfigSerializer) {
        SerializerOption serializerOption = SerializerOption.NONE;
        networkRequestConfigSerializer.complete();
    }

    public static final Object awaitTask(Task task, Continuation continuation) {
        try {
            // For an already finished task the checks run in a fixed order: a stored exception is
            // thrown first, then cancellation, and only then is the result returned.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            // Not finished yet: suspend until the completion listener resumes the continuation.
            CancellableContinuationImpl resolver = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            resolver.initCancellability();
            // DirectExecutor runs the listener on whichever thread completes the task, so the
            // continuation is resumed with no extra thread hop.
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new ValueHolder(resolver, 27));
            // getResult returns the COROUTINE_SUSPENDED marker when the listener has not yet run,
            // or the value directly if the task finished in between.
            Object result = resolver.getResult();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable th) {
            // Any throwable, including a task's checked exception, is rethrown as is, so callers
            // see the original exception type.
            throw rethrow(th);
        }
    }

    public static final List readForeignKeyList(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("id");
        int columnIndex2 = cursor.getColumnIndex("seq");
        int columnIndex3 = cursor.getColumnIndex("from");
        int columnIndex4 = cursor.getColumnIndex("to");
        // Each cursor row becomes one ForeignKey. The from and to strings must be non-null, or the
        // Intrinsics check throws.
        ListBuilder foreignKeys = (ListBuilder) CollectionsKt.createListBuilder();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(columnIndex);
            int seqno = cursor.getInt(columnIndex2);
            String string = cursor.getString(columnIndex3);
            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(fromColumnIndex)");
            String string2 = cursor.getString(columnIndex4);
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(toColumnIndex)");
            foreignKeys.add(new ForeignKey(string, string2, id, seqno));
        }
        ListBuilder builtList = (ListBuilder) CollectionsKt.build(foreignKeys);
        Intrinsics.checkNotNullParameter(builtList, "<this>");
        // Zero or one entry is returned as a plain copy, with nothing to sort.
        if (builtList.getSize() <= 1) {
            return CollectionsKt.toList(builtList);
        }
        // Sorting goes through Comparable, so ForeignKey must implement it and its compareTo sets
        // the order. For example, three rows read in any order come out in that natural order.
        Comparable[] sorted = (Comparable[]) builtList.toArray(new Comparable[0]);
        if (sorted.length > 1) {
            Arrays.sort(sorted);
        }
        return ArraysKt.asList(sorted);
    }

    public static final IndexInfo readIndexInfo(TaskContext taskContext, String str, boolean unique) throws IOException {
        Cursor cursor = taskContext.query("PRAGMA index_xinfo(`" + str + "`)");
        IndexInfo indexInfo;
        try {
            Cursor cursor2 = cursor;
            int columnIndex = cursor2.getColumnIndex("seqno");
            int columnIndex2 = cursor2.getColumnIndex("cid");
            int columnIndex3 = cursor2.getColumnIndex("name");
            int columnIndex4 = cursor2.getColumnIndex("desc");
            // If any of the four expected columns is missing, the result is null rather than an
            // exception.
            if (columnIndex == -1 || columnIndex2 == -1 || columnIndex3 == -1 || columnIndex4 == -1) {
                indexInfo = null;
            } else {
                // Keying both maps by seqno puts the columns in index order whatever the row
                // order. For example, rows with seqno 1 then 0 yield [name0, name1].
                TreeMap treeMap = new TreeMap();
                TreeMap treeMap2 = new TreeMap();
                while (cursor2.moveToNext()) {
                    // Rows with a negative cid are skipped, since SQLite's index_xinfo uses them
                    // for the rowid and for expression columns.
                    if (cursor2.getInt(columnIndex2) >= 0) {
                        int seqno = cursor2.getInt(columnIndex);
                        String string = cursor2.getString(columnIndex3);
                        // A desc value greater than 0 marks a descending column, and anything else
                        // is ascending.
                        String order = cursor2.getInt(columnIndex4) > 0 ? "DESC" : "ASC";
                        Integer valueOf = Integer.valueOf(seqno);
                        Intrinsics.checkNotNullExpressionValue(string, "columnName");
                        treeMap.put(valueOf, string);
                        treeMap2.put(Integer.valueOf(seqno), order);
                    }
                }
                indexInfo = new IndexInfo(str, unique, CollectionsKt.toList(treeMap.values()), CollectionsKt.toList(treeMap2.values()));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the cursor while keeping th as the thrown exception, with
                // any close failure added to it as suppressed.
                CloseableKt.closeFinally(cursor, th);
            }
        }
        // On the normal path the cursor is closed here, after indexInfo is built.
        cursor.close();
        return indexInfo;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass through unchecked. The
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
