/*
 * Exposes one object through several callback interfaces, so a single instance can be passed
 * wherever any of them is expected. Each interface method casts target to the type it needs and
 * forwards to that type's helper or to app logic. a(), run(), then(), execute() and handle()
 * branch on hint, while the other methods ignore it. The caller must pair hint with a target of
 * the matching type, because a mismatch shows up only as a ClassCastException when the callback
 * fires. Nothing is kept beyond the two constructor values.
 */
package app.bridge

import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import app.cloud.CloudStorages
import app.events.MessageBus
import app.settings.SyncViewModel
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import com.gv.notes.settings.data.AccountState
import com.gv.notes.tasks.ui.TasksFragment
import java.util.concurrent.CountDownLatch

// [hint] selects which of the wrapped callbacks this instance performs on [target].
class CallbackAdapter(
    val target: Any,
    val hint: Int
) : f.b_2<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    t1.w_2,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    OnFailureListener,
    g2.b_2 {


    /**
     * With hint 0 the result's d?.data value, when not null, is routed by the fragment's current
     * cloud storage type, and a null value makes the branch do nothing. Any other hint treats the
     * result as a Boolean permission outcome for the tasks screen.
     */
    override fun a(result: Any?) {
        when (hint) {
            0 -> {
                result as f.a_2
                target as CloudStorageFragment
                result.d?.data?.let {
                    when (target.cloudStorageType.value) {
                        // Google Drive navigates using the position stored in savedStateHandle,
                        // and falls back to 0 when none was stored.
                        CloudStorages.googleDrive ->
                            target.viewModel.navigateTo(
                                directoryModelPosition = target.viewModel.savedStateHandle.b("position") ?: 0,
                                uriFile = it
                            )
                        // Yandex Disk uploads only when a path was saved under yandexFilePath, and
                        // without one the URI is dropped silently. Any other storage type throws.
                        CloudStorages.yandexDisk ->
                            target.viewModel.savedStateHandle.b<String>("yandexFilePath")?.let { path ->
                                target.viewModel.uploadFile(pathForSaving = path, uri = it)
                            }
                        else -> throw E0.f_2()
                    }
                }
            }
            else -> {
                result as Boolean
                target as TasksFragment
                // A grant clears the prohibition flag at once. A denial sets it only when
                // permissionRequestCount is above 2: with a count of 2 the flag is left as it was,
                // and with 3 it becomes true.
                when (result) {
                    true -> target.viewModel.settingsRepository.preferences.edit {
                        putBoolean("permissionsForMakingRemindersProhibited", false)
                    }
                    else -> if (target.permissionRequestCount > 2) target.viewModel.settingsRepository.preferences.edit {
                        putBoolean("permissionsForMakingRemindersProhibited", true)
                    }
                }
            }
        }
    }

    override fun run(canvas: Canvas) = when (hint) {
        7 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
        else -> NavigationView.a(target as NavigationView, canvas)
    }

    override fun apply(input: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
    }

    /**
     * Ignores hint and needs a Context target. A null or empty database name is rejected before
     * h2.g_2 is called, so nothing is built from a bad configuration.
     */
    override fun b(configuration: g2.a_2): g2.c_2 {
        val context = target as Context
        val callback = configuration.c
        val databaseName = configuration.b
        if (databaseName.isNullOrEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return h2.g_2(context, databaseName, callback, true, true)
    }

    /**
     * Every exception gets the same handling: a localized upload error is posted to
     * MessageBus.messages, then the account state becomes Unauthorized for Google Drive.
     */
    override fun onFailure(exception: Exception) {
        target as SyncViewModel
        MessageBus.messages.d(target.context.getString(R.string.error_while_upload_to_drive))
        target.setAccountState(AccountState.Unauthorized(AccountState.Provider.GoogleDrive))
    }

    /**
     * Reassigns Y.l_2.g to itself minus the observer while holding Y.l_2.b. The read and the write
     * therefore happen as one step, and a concurrent update cannot be lost.
     */
    fun removeCallback() {
        val observer = target as E4.e_2<*, *, *>
        synchronized(Y.l_2.b) {
            Y.l_2.g = Y.l_2.g - observer
        }
    }

    override fun perform(view: View, arguments: t1.o_2?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)
    }

    // Passes content committed by an input method on to the view's receive-content handling.
    fun commitContent(inputContentInfo: x1.h_2, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and later with bit 1 of flags set, x1.g_2.b() runs first. If it throws, the
        // log reports a failed permission request and false is returned with nothing delivered.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.a as x1.g_2).b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = (inputContentInfo.a as x1.g_2).e() as Parcelable
            // A new Bundle or a copy is used, so the caller's Bundle is never changed when the
            // content info extra is added.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val info = inputContentInfo.a as x1.g_2
        val clip = ClipData(
            info.d(),
            ClipData.Item(info.a())
        )
        // On API 31 and later A1.a_2 supplies the builder. Below that a d_2 builder has its d and
        // f fields set to the clip and 2, the same arguments the newer path receives.
        val builder: androidx.core.view.c_2 =
            if (sdkInt >= 31) A1.a_2(clip, 2)
            else {
                androidx.core.view.d_2(0).also {
                    it.d = clip
                    it.f = 2
                }
            }
        builder.a(info.c())
        builder.setExtras(opts)
        // performReceiveContent returns the part of the payload that was not consumed. A null
        // result means the view took everything, and the method then reports true.
        return ViewCompat.performReceiveContent(
            target as View,
            builder.build()
        ) == null
    }

    override fun then(task: Task<Any?>): Any? = when (hint) {
        11 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        else -> Utils.b(target as CountDownLatch, task)
    }

    /**
     * Hints 2, 3 and 4 select the event store cleanup, the client metrics load and the Uploader
     * helper. Every other hint runs WorkInitializer.a.
     */
    override fun execute(): Any? = when (hint) {
        2 -> (target as EventStore).cleanUp()
        3 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        4 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    override fun handle(provider: Provider<Any?>) {
        when (hint) {
            9 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }
}
