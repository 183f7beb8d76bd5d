package app.lambdas

import L4.r_2
import T3.F_2
import T3.J_2
import T3.p_2
import androidx.lifecycle.lifecycleScope
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.dialog_fragments.MoveDF
import events.MessageBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AscendingCheckedListener
import listeners.SortTypeCheckedListener
import s2.D_2
import s2.s_2
import app.widget2.NotesSelectorDialogFragment
import notes.model.SortOrder

// kind picks the receiver: 0 MainActivity, 1 default request plugin, 2 SortingTypeDF, 3 MoveDF, else NotesSelectorDialogFragment
class DialogStateCoroutine(val target: Any, val kind: Int) : suspend (Any?, Any?) -> Unit {

  override suspend fun invoke(first: Any?, second: Any?) {
    when (kind) {
      0 -> {
        // second must be a non-null list; only its first element is checked, and an empty list
        // does nothing.
        val sessions = second as List<D_2>?
        val boom = sessions!!.firstOrNull()
        if (boom != null) {
          // A missing or non-Boolean isMigrated counts as true.
          val isMigrated = boom.d.a["isMigrated"] as? Boolean ?: true
          if (s_2.m(boom.b) && isMigrated) {
            val activity = target as MainActivity
            val message = activity.getString(R.string.logged_out_or_token_expired)
            MessageBus.send(message)
            // Launched from lifecycleScope, so the delayed task is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch(Dispatchers.IO, block = DelayedStartupTask(activity))
          }
        }
      }
      1 -> {
        // merges the configured default request into the intercepted request
        val context = first as d4.e_2
        // Captured before any change so the log line shows both old and new URLs.
        val requestUrl = (context.c as P3.d_2).a.toString()
        val defaultRequest = M3.f_2()
        val request = context.c as P3.d_2
        val headers = defaultRequest.a
        G4.a_2.j(headers, request.c)
        (target as M3.g_2).a.invoke(defaultRequest)
        val defaultUrl = defaultRequest.b.b()
        val url = request.a
        if (url.a == F_2.c) {
          url.a = defaultUrl.a
        }
        // Only when the request url's b is empty is a merged builder built from the default url,
        // with request values then overriding it.
        if (url.b.length <= 0) {
          val merged = T3.D_2()
          merged.a = defaultUrl.a
          merged.b = defaultUrl.b
          merged.c = defaultUrl.a()
          Q5.d_2.T(merged, defaultUrl.i.value as String)
          merged.e = defaultUrl.k.value as String
          merged.f = defaultUrl.l.value as String
          val parameters = G4.a_2.e()
          parameters.f(r_2.C(defaultUrl.j.value as String))
          merged.i = parameters
          merged.j = J_2(parameters)
          merged.g = defaultUrl.m.value as String
          merged.d = defaultUrl.g
          merged.a = url.a
          // A zero c on the request keeps the default's value.
          if (url.c != 0) {
            merged.c = url.c
          }
          var segments = merged.h
          val requestSegments = url.h
          if (requestSegments.isNotEmpty()) {
            // An empty default path, or a request path starting with an empty segment, replaces
            // the default path entirely.
            if (segments.isEmpty() || (requestSegments.first() as CharSequence).length == 0) {
              segments = requestSegments
            } else {
              // keep the default path without its last segment, then append the request path
              val parentSegments = segments
              // Example: default [api, v1, x] plus request [items] gives [api, v1, items],
              // capacity 3 + 1 - 1 = 3.
              segments = buildList(parentSegments.size + requestSegments.size - 1) {
                for (index in 0 until parentSegments.size - 1) {
                  add(parentSegments[index])
                }
                addAll(requestSegments)
              }
            }
          }
          merged.h = segments
          if (url.g.length > 0) {
            merged.g = url.g
          }
          // Defaults are copied aside because merged.i is replaced by the request's parameters;
          // defaults then fill only the keys the request lacks.
          val defaultParameters = G4.a_2.e()
          G4.a_2.j(defaultParameters, merged.i)
          merged.i = url.i
          merged.j = J_2(url.i)
          for ((key, values) in defaultParameters.entries()) {
            if (!merged.i.c(key)) {
              merged.i.d(key, values)
            }
          }
          r0.c_2.v0(url, merged)
        }
        val attributes = defaultRequest.c
        // Copies a default attribute only where the request has no entry for that key; iteration
        // runs over a copied key list.
        for (key in attributes.c().keys.toList()) {
          if (!request.f.c().containsKey(key)) {
            request.f.e(key, attributes.b(key))
          }
        }
        // request.c is rebuilt from headers, which were given request.c before the configured
        // block ran.
        request.c.clear()
        request.c.f(p_2(headers.b))
        M3.i_2.a.b("Applied DefaultRequest to $requestUrl. New url: ${request.a}")
      }
      2 -> {
        val dialog = target as SortingTypeDF
        val state = second as SortOrder
        // Each _ASC order also checks the ascending box; the listeners are attached only
        // afterwards, so these settings do not fire them.
        when (state) {
          SortOrder.DATE_CREATED -> dialog.binding!!.dateCreatedRadio.isChecked = true
          SortOrder.DATE_MODIFIED -> dialog.binding!!.dateModifiedRadio.isChecked = true
          SortOrder.TITLE_ALPHABETICALLY -> dialog.binding!!.titleRadio.isChecked = true
          SortOrder.TITLE_ALPHABETICALLY_DESC -> dialog.binding!!.titleDescRadio.isChecked = true
          SortOrder.TITLE_UA_ALPHABETICALLY -> dialog.binding!!.titleUaRadio.isChecked = true
          SortOrder.TITLE_UA_ALPHABETICALLY_DESC -> dialog.binding!!.titleUaDescRadio.isChecked = true
          SortOrder.DATE_CREATED_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.dateCreatedRadio.isChecked = true
          }
          SortOrder.DATE_MODIFIED_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.dateModifiedRadio.isChecked = true
          }
          SortOrder.TITLE_ALPHABETICALLY_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.titleRadio.isChecked = true
          }
          SortOrder.TITLE_ALPHABETICALLY_DESC_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.titleDescRadio.isChecked = true
          }
          SortOrder.TITLE_UA_ALPHABETICALLY_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.titleUaRadio.isChecked = true
          }
          SortOrder.TITLE_UA_ALPHABETICALLY_DESC_ASC -> {
            dialog.binding!!.ascendingCheckBox.isChecked = true
            dialog.binding!!.titleUaDescRadio.isChecked = true
          }
          SortOrder.MANUALLY -> dialog.binding!!.manuallyRadio.isChecked = true
        }
        dialog.binding!!.sortTypeGroup.setOnCheckedChangeListener(SortTypeCheckedListener(dialog, 0))
        dialog.binding!!.ascendingCheckBox.setOnCheckedChangeListener(AscendingCheckedListener(dialog, 0))
      }
      3 -> {
        val notes = second as List<Note>
        val actualNotes = ArrayList<Note>()
        val dialog = target as MoveDF
        for (note in notes) {
          // With showFolders only folders are kept; otherwise only non-folder notes.
          if (dialog.showFolders) {
            if (note.isFolder) actualNotes.add(note)
          } else {
            if (!note.isFolder) actualNotes.add(note)
          }
        }
        // filteredNotes is updated even when the adapter is null.
        dialog.filteredNotes = actualNotes
        dialog.adapter?.apply {
          this.items = actualNotes
          notifyDataSetChanged()
        }
      }
      else -> {
        val notes = second as List<Note>
        (target as NotesSelectorDialogFragment).adapter.submitList(notes)
      }
    }
  }
}
