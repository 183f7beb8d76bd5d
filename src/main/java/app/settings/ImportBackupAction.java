/*
 * Loads a backup from a file path or a content URI and turns it into a pair of note entries and
 * task entities. The text is split at a separator line into a notes part and a tasks part, each
 * decoded as a JSON list and mapped field by field; a part that fails to decode becomes an empty
 * list without affecting the other. Any failure while reading, or no readable source, yields a
 * pair of two empty lists, so callers never get null.
 */
package app.settings;

import android.net.Uri;

import app.di.BackupSync;
import app.di.NoteEntry;
import app.di.TaskEntity;

import com.gv.notes.notes.data.database.Note;
import com.gv.notes.tasks.data.database.Task;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ImportBackupAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $path;
    public final Uri $uri;
    public final SyncViewModel store;

    public ImportBackupAction(SyncViewModel settingsStore, String str, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
        this.$path = str;
        this.$uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ImportBackupAction(this.store, this.$path, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ImportBackupAction) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objCreateFailure;
        Object result;
        kotlin.ResultKt.throwOnFailure(obj);
        // BackupSync is looked up from the Koin container on every run; it supplies both the
        // Context for the content resolver and the Json instance.
        BackupSync backupSync = (BackupSync) org.koin.java.KoinJavaComponent.get(BackupSync.class);
        String str = this.$path;
        Uri uri = this.$uri;
        backupSync.getClass();
        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
        try {
            String text;
            // The path takes priority: the URI is consulted only when the path is null.
            if (str != null) {
                text = kotlin.io.FilesKt.readText(new File(str), kotlin.text.Charsets.UTF_8);
            } else if (uri != null) {
                InputStream inputStream = backupSync.getContext().getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    try {
                        // closeFinally closes the stream on both the failing and the normal path;
                        // when a read error is already in flight, a close error is added to it as
                        // suppressed.
                        text = kotlin.io.TextStreamsKt.readText(new InputStreamReader(inputStream));
                    } catch (Throwable th4) {
                        kotlin.io.CloseableKt.closeFinally(inputStream, th4);
                        throw th4;
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                } else {
                    // A provider that returns no stream is treated like a missing source.
                    text = null;
                }
            } else {
                text = null;
            }
            if (text == null) {
                result = null;
            } else {
                // The notes JSON comes before the separator, the tasks JSON after it.
                String strSubstringBefore = kotlin.text.StringsKt.substringBefore(text, "\n##########\n", text);
                // With the whole text as fallback, a file without the separator gives equal
                // halves; for example, a bare notes array yields notes decoded from the entire
                // text and, through the equality check below, no tasks.
                String strSubstringAfter = kotlin.text.StringsKt.substringAfter(text, "\n##########\n", text);
                try {
                    kotlinx.serialization.json.Json json = backupSync.getJson();
                    json.getClass();
                    Iterable notes = (Iterable) json.decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Note.Companion.serializer()), strSubstringBefore);
                    // Capacity is the source size when notes is a Collection, else 10.
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(notes, 10));
                    objCreateFailure = arrayList2;
                    for (Note note : (Iterable<Note>) notes) {
                        arrayList2.add(new NoteEntry(note.getId(), note.getTitle(), note.getText(), note.getTextSpans(), note.getCreationDate(), note.getModDate()));
                    }
                } catch (Throwable th2) {
                    objCreateFailure = kotlin.ResultKt.createFailure(th2);
                }
                // Result.Failure marks the caught error; it is swapped for the empty list so the
                // pair always holds lists.
                List emptyList2 = (List) (objCreateFailure instanceof kotlin.Result.Failure ? emptyList : objCreateFailure);
                List list;
                // Equal halves mean the separator was missing, so tasks are skipped; a file whose
                // two halves are literally identical is skipped the same way.
                if (!strSubstringBefore.equals(strSubstringAfter)) {
                    Object arrayList;
                    try {
                        kotlinx.serialization.json.Json json2 = backupSync.getJson();
                        json2.getClass();
                        Iterable iterable = (Iterable) json2.decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Task.Companion.serializer()), strSubstringAfter);
                        ArrayList taskEntries = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        arrayList = taskEntries;
                        for (Task task : (Iterable<Task>) iterable) {
                            taskEntries.add(new TaskEntity(task.getId(), task.getText(), task.getCreationDate(), task.getModDate(), task.isFinished(), task.getReminders(), task.getPriority()));
                        }
                    } catch (Throwable th3) {
                        arrayList = kotlin.ResultKt.createFailure(th3);
                    }
                    list = (List) (arrayList instanceof kotlin.Result.Failure ? emptyList : arrayList);
                } else {
                    list = emptyList;
                }
                result = new kotlin.Pair(emptyList2, list);
            }
        } catch (Throwable th) {
            // Catches read errors, including the rethrow after the stream is closed; decode errors
            // were already absorbed inside.
            result = kotlin.ResultKt.createFailure(th);
        }
        kotlin.Pair pair = (kotlin.Pair) (result instanceof kotlin.Result.Failure ? null : result);
        // Both a failure and a null text end as two empty lists.
        return pair == null ? new kotlin.Pair(emptyList, emptyList) : pair;
    }
}
