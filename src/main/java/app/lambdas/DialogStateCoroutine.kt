/*
 * Runs one of five suspend callbacks chosen by kind, each casting target and its untyped arguments
 * to what that branch expects. A kind that does not match the target's type fails with a
 * ClassCastException. Kind 0 checks a list of work infos and may schedule a delayed recreation of
 * the activity. Kind 1 merges a DefaultRequest plugin's configured defaults into an intercepted
 * Ktor request. Kind 2 restores a sort dialog's checked options before attaching its listeners,
 * and the remaining kinds push a list of notes into a dialog's adapter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lambdas

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.parseQueryString
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.appendAll
import io.ktor.util.pipeline.PipelineContext
import androidx.work.WorkInfo
import androidx.lifecycle.lifecycleScope
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.dialog_fragments.MoveDF
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.ui.CompoundCheckedListener
import app.main.ui.RadioCheckedListener
import app.widget2.NotesSelectorDialogFragment
import notes.model.SortingType as SortOrder

// kind picks the receiver: 0 MainActivity, 1 default request plugin, 2 SortingTypeDF, 3 MoveDF, else NotesSelectorDialogFragment
class DialogStateCoroutine(val target: Any, val kind: Int) : suspend (Any?, Any?) -> Unit {

  /**
   * Only kind 1 reads first, as the pipeline context; every other kind reads second.
   */
  override suspend fun invoke(first: Any?, second: Any?) {
    when (kind) {
      0 -> {
        // second must be a non-null list. An empty list does nothing, and only its first element
        // is examined.
        val sessions = second as List<WorkInfo>?
        val boom = sessions!!.firstOrNull()
        if (boom != null) {
          // A missing or non-Boolean isMigrated output counts as true, so a finished job without
          // that key still takes the path below.
          val isMigrated = boom.outputData.keyValueMap["isMigrated"] as? Boolean ?: true
          // isFinished is true for succeeded, failed and cancelled work alike.
          if (boom.state.isFinished && isMigrated) {
            val activity = target as MainActivity
            val message = activity.getString(R.string.logged_out_or_token_expired)
            Logger2.d(message)
            // The task waits 2,000 ms off the main thread and then recreates the activity on the
            // main dispatcher, within the activity's lifecycle scope.
            activity.lifecycleScope.launch(Dispatchers.IO, block = DelayedStartupTask(activity))
          }
        }
      }
      1 -> {
        // merges the configured default request into the intercepted request
        val context = first as PipelineContext<Any, HttpRequestBuilder>
        // The url is captured before any merging, so the trace message can show the old and new
        // values.
        val requestUrl = context.context.url.toString()
        // A fresh builder is filled by the plugin's block on every request, so the defaults are
        // recomputed each time.
        val defaultRequest = DefaultRequest.DefaultRequestBuilder()
        val request = context.context
        val headers = defaultRequest.headers
        // The request's headers go in before the block runs, so the block's own header calls act
        // on top of them.
        headers.appendAll(request.headers)
        // The plugin keeps its block private, so it is read reflectively.
        (DefaultRequest::class.java.getDeclaredField("block").apply { isAccessible = true }.get(target) as DefaultRequest.DefaultRequestBuilder.() -> Unit).invoke(defaultRequest)
        val defaultUrl = defaultRequest.url.build()
        val url = request.url
        // Only a request still on plain HTTP takes the default's protocol, since HTTP is also a
        // new URLBuilder's default. An explicit HTTPS is kept.
        if (url.protocol == URLProtocol.HTTP) {
          url.protocol = defaultUrl.protocol
        }
        // Only when the request url's host is empty is a merged builder built from the default url,
        // with request values then overriding it.
        if (url.host.length <= 0) {
          val merged = URLBuilder()
          merged.protocol = defaultUrl.protocol
          merged.host = defaultUrl.host
          merged.port = defaultUrl.specifiedPort
          merged.encodedPath = defaultUrl.encodedPath
          merged.encodedUser = defaultUrl.encodedUser
          merged.encodedPassword = defaultUrl.encodedPassword
          val parameters = ParametersBuilder()
          parameters.appendAll(parseQueryString(defaultUrl.encodedQuery, decode = false))
          merged.encodedParameters = parameters
          merged.encodedFragment = defaultUrl.encodedFragment
          merged.trailingQuery = defaultUrl.trailingQuery
          // This overwrites the protocol set above, so the request's protocol (possibly just
          // updated) wins.
          merged.protocol = url.protocol
          // A zero port on the request keeps the default's value.
          if (url.port != 0) {
            merged.port = url.port
          }
          var segments = merged.encodedPathSegments
          val requestSegments = url.encodedPathSegments
          if (requestSegments.isNotEmpty()) {
            // Example: default segments [api, v1] with request [users] give [api, users]. A
            // request path starting with an empty segment, as "/users" does, replaces the default
            // path entirely.
            if (segments.isEmpty() || (requestSegments.first() as CharSequence).length == 0) {
              segments = requestSegments
            } else {
              // keep the default path without its last segment, then append the request path
              val parentSegments = segments
              // Example: a default path with a trailing slash, segments [api, v1, ""], plus
              // request [users] gives [api, v1, users].
              segments = buildList(parentSegments.size + requestSegments.size - 1) {
                for (index in 0 until parentSegments.size - 1) {
                  add(parentSegments[index])
                }
                addAll(requestSegments)
              }
            }
          }
          merged.encodedPathSegments = segments
          if (url.encodedFragment.length > 0) {
            merged.encodedFragment = url.encodedFragment
          }
          // Defaults are copied aside because merged.encodedParameters is replaced by the request's parameters;
          // defaults then fill only the keys the request lacks.
          val defaultParameters = ParametersBuilder()
          defaultParameters.appendAll(merged.encodedParameters)
          merged.encodedParameters = url.encodedParameters
          // Example: default query a=1&b=2 and request query b=3 end up as b=3&a=1.
          for ((key, values) in defaultParameters.entries()) {
            if (!merged.encodedParameters.contains(key)) {
              merged.encodedParameters.appendAll(key, values)
            }
          }
          // takeFrom copies the merged builder's parts back into the request's own url builder.
          url.takeFrom(merged)
        }
        val attributes = defaultRequest.attributes
        for (key in attributes.allKeys.toList()) {
          // Attributes already present on the request are never overwritten by the defaults.
          if (!request.attributes.contains(key)) {
            request.attributes.put(key as AttributeKey<Any>, attributes[key])
          }
        }
        // request.headers is rebuilt from headers, which were given request.headers before the configured
        // block ran.
        request.headers.clear()
        request.headers.appendAll(headers.build())
        KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest").trace("Applied DefaultRequest to $requestUrl. New url: ${request.url}")
      }
      2 -> {
        val dialog = target as SortingTypeDF
        // second must be a non-null SortOrder; first is ignored here.
        val state = second as SortOrder
        // Each folders-first order also checks the folders-first switch; the listeners are attached only
        // afterwards, so these settings do not fire them.
        when (state) {
          // Plain orders leave the folders-first switch in whatever state it already had.
          SortOrder.MOD_DATE_ASC -> dialog.binding!!.modDateAsc.isChecked = true
          SortOrder.MOD_DATE_DESC -> dialog.binding!!.modDateDesc.isChecked = true
          SortOrder.CREATION_DATE_ASC -> dialog.binding!!.creationDateAsc.isChecked = true
          SortOrder.CREATION_DATE_DESC -> dialog.binding!!.creationDateDesc.isChecked = true
          SortOrder.TEXT_ASC -> dialog.binding!!.textAsc.isChecked = true
          SortOrder.TEXT_DESC -> dialog.binding!!.textDesc.isChecked = true
          SortOrder.FOLDERS_FIRST_AND_MOD_DATE_ASC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.modDateAsc.isChecked = true
          }
          SortOrder.FOLDERS_FIRST_AND_MOD_DATE_DESC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.modDateDesc.isChecked = true
          }
          SortOrder.FOLDERS_FIRST_AND_CREATION_DATE_ASC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.creationDateAsc.isChecked = true
          }
          SortOrder.FOLDERS_FIRST_AND_CREATION_DATE_DESC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.creationDateDesc.isChecked = true
          }
          SortOrder.FOLDERS_FIRST_AND_TITLE_ASC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.textAsc.isChecked = true
          }
          SortOrder.FOLDERS_FIRST_AND_TITLE_DESC -> {
            dialog.binding!!.sortingByFoldersFirst.isChecked = true
            dialog.binding!!.textDesc.isChecked = true
          }
          // PRIORITY checks only the custom option.
          SortOrder.PRIORITY -> dialog.binding!!.custom.isChecked = true
        }
        dialog.binding!!.autoSortOptions.setOnCheckedChangeListener(RadioCheckedListener(dialog, 0))
        dialog.binding!!.sortingByFoldersFirst.setOnCheckedChangeListener(CompoundCheckedListener(dialog, 0))
      }
      3 -> {
        val notes = second as List<Note>
        // A new list is built on each call, and the dialog and its adapter share it rather than
        // the incoming list.
        val actualNotes = ArrayList<Note>()
        val dialog = target as MoveDF
        for (note in notes) {
          // showFolders picks which half is kept: only folders when true, only non-folder notes
          // when false.
          if (dialog.showFolders) {
            if (note.isFolder) actualNotes.add(note)
          } else {
            if (!note.isFolder) actualNotes.add(note)
          }
        }
        // notes is updated even when the adapter is null.
        dialog.notes = actualNotes
        dialog.adapter?.apply {
          this.notes = actualNotes
          // The adapter is told that every row may have changed, since no per-item comparison is
          // made.
          notifyDataSetChanged()
        }
      }
      else -> {
        // Unlike kind 3, the list is passed on without any filtering.
        val notes = second as List<Note>
        (target as NotesSelectorDialogFragment).adapterLazy.value.submitList(notes)
      }
    }
  }
}
