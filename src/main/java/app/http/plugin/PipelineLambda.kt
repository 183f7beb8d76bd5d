// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http.plugin

import G3.f_2

import M.p_2

import P4.B0
import P4.E_2
import P4.P_2
import P4.i0_2
import P4.l0_2
import P4.r_2
import P4.s0_2
import P4.z0_2

import T1.T_2

import androidx.appcompat.widget.b0_2

import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.note_editor.ui.EditorContent
import com.gv.notes.note_editor.ui.EditorLaunchBlock
import com.gv.notes.note_editor.ui.NoteEditorFragment

import io.ktor.utils.io.m_2
import io.ktor.utils.io.q_2

import java.io.InputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

import app.motion.M_2

/**
 * One suspend-lambda class holds nine bodies, chosen by caseId. invoke casts its arguments, builds
 * a new instance carrying them in p1/p2 and starts it, and invokeSuspend then runs the body for
 * that case.
 */
class PipelineLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
  /**
   * Resume label: 0 means not yet started, and 1 or 2 name the step to continue after. Any other
   * value on resume throws IllegalStateException.
   */
  var state: Int = 0
  val caseId: Int
  /**
   * Per-case slots for captured values and call arguments. They also hold what a body must read
   * again after resuming, and some cases null p1 before their last suspension because nothing
   * reads it afterwards.
   */
  var p1: Any? = null
  var p2: Any? = null

  /**
   * Used by the cases that capture nothing; every call shown passes arity 3.
   */
  constructor(arity: Int, completion: Continuation<Any?>?, caseId: Int) : super(arity, completion) {
    this.caseId = caseId
  }

  /**
   * Case 1 captures a page and an anchor, and the anchor is later called as a two-argument
   * function with this continuation.
   */
  public constructor(
    page: B2.c_2,
    pageAnchor: M_2,
    completion: Continuation<Any?>?,
  ) : super(3, completion) {
    caseId = 1
    p1 = page
    p2 = pageAnchor
  }

  /**
   * Keeps the captured value in p2 and leaves p1 for the argument that invoke stores next.
   */
  constructor(captured: Any?, completion: Continuation<Any?>?, caseId: Int) : super(3, completion) {
    this.caseId = caseId
    p2 = captured
  }

  /**
   * Each case casts the arguments to the types its body uses and copies any captured value into
   * the new instance. It then runs that instance with a success Unit result. A wrong argument type
   * fails here with ClassCastException, before the body runs.
   */
  public override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    when (this.caseId) {
      0 -> {
        val p1c: d4.e_2 = p1 as d4.e_2
        val l: PipelineLambda =
          PipelineLambda(this.p2 as f_2, p3 as Continuation<Any?>, 0)
        l.p1 = p1c
        return l.invokeSuspend(Result.success(Unit))
      }

      // The arguments are not used here; the new instance reuses this instance's page and anchor.
      1 -> {
        return PipelineLambda(
          this.p1 as B2.c_2,
          this.p2 as M_2,
          p3 as Continuation<Any?>,
        ).invokeSuspend(Result.success(Unit))
      }

      2 -> {
        val p1c: d4.e_2 = p1 as d4.e_2
        val p2c: Q3.b_2 = p2 as Q3.b_2
        val l = PipelineLambda(3, p3 as Continuation<Any?>, 2)
        l.p1 = p1c
        l.p2 = p2c
        return l.invokeSuspend(Result.success(Unit))
      }

      3 -> {
        val p1c: d4.e_2 = p1 as d4.e_2
        val p2c: Q3.c_2 = p2 as Q3.c_2
        val l: PipelineLambda =
          PipelineLambda(3, p3 as Continuation<Any?>, 3)
        l.p1 = p1c
        l.p2 = p2c
        return l.invokeSuspend(Result.success(Unit))
      }

      4 -> {
        val p1c: d4.e_2 = p1 as d4.e_2
        val l: PipelineLambda =
          PipelineLambda(this.p2 as f_2, p3 as Continuation<Any?>, 4)
        l.p1 = p1c
        return l.invokeSuspend(Result.success(Unit))
      }

      5 -> {
        val p1c: d4.e_2 = p1 as d4.e_2
        val l: PipelineLambda =
          PipelineLambda(this.p2 as N3.g_2, p3 as Continuation<Any?>, 5)
        l.p1 = p1c
        return l.invokeSuspend(Result.success(Unit))
      }

      6 -> {
        val p1c: T_2 = p1 as T_2
        val p2c: T_2 = p2 as T_2
        val l: PipelineLambda =
          PipelineLambda(3, p3 as Continuation<Any?>, 6)
        l.p1 = p1c
        l.p2 = p2c
        return l.invokeSuspend(Result.success(Unit))
      }

      7 -> {
        // Case 7 ignores the first argument, stores the content in p1 and keeps the captured
        // fragment in p2.
        val p2c: EditorContent = p2 as EditorContent
        val l: PipelineLambda =
          PipelineLambda(this.p2 as NoteEditorFragment, p3 as Continuation<Any?>, 7)
        l.p1 = p2c
        return l.invokeSuspend(Result.success(Unit))
      }

      else -> {
        // Any caseId outside 0..7 runs the case 8 body.
        val p1c: S4.i_2 = p1 as S4.i_2
        val p2c: Array<Any?> = p2 as Array<Any?>
        val l = PipelineLambda(3, p3 as Continuation<Any?>, 8)
        l.p1 = p1c
        l.p2 = p2c
        return l.invokeSuspend(Result.success(Unit))
      }
    }
  }

  /**
   * Runs again after each suspension with the awaited call's result. Each case branches on state,
   * a failed result is rethrown by throwOnFailure, and COROUTINE_SUSPENDED is passed up whenever a
   * step suspends.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.caseId) {
      0 -> {
        val context: d4.e_2
        val error: Throwable
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          context = this.p1 as d4.e_2
          // On resume, success ends the body; a failure is caught so the cleanup below runs before
          // it is rethrown.
          error = try {
            result.throwOnFailure()
            return Unit
          } catch (e: Throwable) {
            e
          }
        } else {
          result.throwOnFailure()
          context = this.p1 as d4.e_2
          error = try {
            this.p1 = context
            state = 1
            // Any exception, whether thrown now or delivered later on resume, reaches the cleanup
            // below.
            if (context.d(this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
            return Unit
          } catch (e: Throwable) {
            e
          }
        }
        // Reached only on failure: calls e() on the call, passes R3.b_2.d to a() on the client's
        // listener holder, then rethrows the original error.
        val listeners: A1.a_2 = (this.p2 as f_2).y
        val event: B1.a_2 = R3.b_2.d
        (context.c as H3.c_2).e()
        b0_2.u((listeners.d as a4.a_2).a(event))
        throw error
      }

      1 -> {
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          result.throwOnFailure()
        } else {
          result.throwOnFailure()
          // The page's c is passed to the anchor function; its return value is ignored apart from
          // the suspension check.
          val argument: p_2 = (this.p1 as B2.c_2).c as p_2
          state = 1
          if ((this.p2 as Function2<Any?, Any?, Any?>).invoke(argument, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }

      2 -> {
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          result.throwOnFailure()
        } else {
          result.throwOnFailure()
          val p1c: d4.e_2 = this.p1 as d4.e_2
          val p2c: Q3.b_2 = this.p2 as Q3.b_2
          // When no Function3 is stored under M3.d_2.b for the call, the body ends with Unit and
          // p1c.e is never called, so the response goes on unchanged.
          val listener: Function3<Any?, Any?, Any?, Any?>? =
            p2c.c().d()
              .s().d(M3.d_2.b) as Function3<Any?, Any?, Any?, Any?>?
          if (listener != null) {
            val content: q_2 = p2c.d()
            val coroutineContext: CoroutineContext = p2c.b()
            val headers: Y3.i_2 = p2c.a()
            // A missing header gives a null length; "512" gives 512L, and a non-numeric value
            // makes toLong throw NumberFormatException.
            val contentLength: String? = headers.get("Content-Length")
            val observed: m_2 =
              R3.b_2.a(content, coroutineContext, contentLength?.toLong(), listener)
            val call: H3.c_2 = p2c.c()
            val client: f_2 = call.c
            // Builds a new call on the same client with the original request and a response
            // wrapping the observed content, then hands that response to p1c.e.
            val wrapped = O3.a_2(client)
            val request: P3.b_2 = call.d()
            wrapped.d = H3.g_2(wrapped, request)
            val original: Q3.b_2 = call.e()
            wrapped.f = O3.b_2(wrapped, observed, original)
            val newResponse: Q3.b_2 = wrapped.e()
            this.p1 = null
            state = 1
            if (p1c.e(newResponse, this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
        }
        return Unit
      }

      3 -> {
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          result.throwOnFailure()
        } else {
          result.throwOnFailure()
          val context: d4.e_2 = this.p1 as d4.e_2
          val p2c: Q3.c_2 = this.p2 as Q3.c_2
          val type: e4.a_2 = p2c.a
          val body: Any? = p2c.b
          // Only a q_2 body requested as InputStream is converted. For example, the same body
          // requested as a String leaves the subject unchanged.
          if (body is q_2 && type.a == InputStream::class) {
            // The job stored under P4.y_2.d in the call's context is passed with the body to build
            // the InputStream adapter.
            val parent: i0_2 = (context.c as H3.c_2).b()[P4.y_2.d] as i0_2
            val stream = io.ktor.utils.io.jvm.javaio.i_2(parent, body)
            val wrapped: M3.q_2 = M3.q_2(stream, context)
            val newBody: Q3.c_2 = Q3.c_2(type, wrapped)
            this.p1 = null
            state = 1
            if (context.e(newBody, this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
        }
        return Unit
      }

      4 -> {
        val job: P4.p_2
        val failure: Throwable?
        if (state == 0) {
          result.throwOnFailure()
          val context: d4.e_2 = this.p1 as d4.e_2
          val parent: i0_2 = (context.c as P3.d_2).e
          // A B0 job is made from the call's current job. A handler is registered on the client
          // job via D, and the request job gets one holding the returned handle; the request job
          // then replaces the call's e.
          val requestJob = B0(parent)
          // The !! throws if the client context has no element under P4.y_2.d.
          val clientJob: i0_2 = (this.p2 as f_2).g[P4.y_2.d]!! as i0_2
          val handle: P_2 = clientJob.D(M3.o_2(requestJob, 1))
          requestJob.D(J3.i_2(handle, 1))
          job = requestJob
          failure = try {
            val call: P3.d_2 = context.c as P3.d_2
            call.e = requestJob
            // The request job is kept in p1 so the resume path can finish it.
            this.p1 = requestJob
            state = 1
            if (context.d(this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
            null
          } catch (e: Throwable) {
            e
          }
        } else {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          job = this.p1 as P4.p_2
          failure = try {
            result.throwOnFailure()
            null
          } catch (e: Throwable) {
            e
          }
        }
        // On failure, the job first gets r_2(false, failure) through g0 and the error is rethrown.
        // s0 runs on both the failure and the success path.
        if (failure != null) {
          try {
            val completing: s0_2 = job as l0_2
            completing.g0(r_2(false, failure))
            throw failure
          } finally {
            (job as l0_2).s0()
          }
        }
        (job as l0_2).s0()
        return Unit
      }

      5 -> {
        val context: d4.e_2
        var body: Any?
        if (state != 0) {
          if (state != 1) {
            // Label 2 means the e call has finished, so only its result is checked.
            if (state != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            return Unit
          }
          context = this.p1 as d4.e_2
          result.throwOnFailure()
          // At label 1 the transformer's return value arrives as the resumed result.
          body = result.getOrNull()
        } else {
          result.throwOnFailure()
          context = this.p1 as d4.e_2
          val call: P3.d_2 =
            context.c as P3.d_2
          val subject: Any? = context.c()
          this.p1 = context
          state = 1
          // The N3.g_2 transformer receives the call and the current subject. A null result leaves
          // the subject unchanged; any other result is passed to e as the replacement.
          body = (this.p2 as N3.g_2).a(call, subject, this)
          if (body === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        if (body == null) {
          return Unit
        }
        this.p1 = null
        state = 2
        if (context.e(body, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
        return Unit
      }

      6 -> {
        val current: T_2
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          current = this.p1 as T_2
          result.throwOnFailure()
        } else {
          result.throwOnFailure()
          // The previous T_2's b.j, cast to z0_2, gets c(null), and the new one is returned. This
          // path sets state 1 but never suspends.
          val previous: T_2 = this.p1 as T_2
          current = this.p2 as T_2
          this.p1 = current
          state = 1
          (previous.b.j as z0_2).c(null)
        }
        return current
      }

      7 -> {
        val fragment: NoteEditorFragment = this.p2 as NoteEditorFragment
        // Label 2 means both apply steps are done. Label 1 resumes after applyText with the
        // content still in p1, so the text is always applied before the details.
        if (state != 2) {
          val content: EditorContent
          if (state != 0) {
            if (state != 1) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            content = this.p1 as EditorContent
            result.throwOnFailure()
          } else {
            result.throwOnFailure()
            content = this.p1 as EditorContent
            val text: NoteText = content.text
            this.p1 = content
            state = 1
            if (NoteEditorFragment.applyText(fragment, text, this) === COROUTINE_SUSPENDED) {
              return COROUTINE_SUSPENDED
            }
          }
          val details: c3.p_2 = content.details
          this.p1 = null
          state = 2
          if (NoteEditorFragment.applyDetails(fragment, details, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        } else {
          result.throwOnFailure()
        }
        // The launch job is created only while launchJob is null, so a later run reuses it.
        if (fragment.launchJob == null) {
          fragment.launchJob = E_2.x(
            fragment,
            null,
            null,
            EditorLaunchBlock(fragment, null),
            3,
          )
        }
        // The pending job and each child job of jobContext are started after both apply steps.
        val pending: s0_2? = fragment.pendingJob
        if (pending != null) {
          pending.start()
        }
        for (child in E_2.o(fragment.jobContext).g()) {
          (child as i0_2).start()
        }
        // A null mode value also differs from "none", so the mode job starts in that case too.
        if ((fragment.viewModel.mode.value as String?) != "none") {
          val modeJob: s0_2? = fragment.modeJob
          if (modeJob != null) {
            modeJob.start()
          }
        }
        return Unit
      }

      else -> {
        // Scans the array for the first element not equal to x2.a_2.a. For [default, default, X]
        // it emits X at index 2, and an empty or all-default array emits x2.a_2.a itself.
        if (state == 0) {
          result.throwOnFailure()
          val p1c: S4.i_2 =
            this.p1 as S4.i_2
          val p2c: Array<x2.c_2> =
            this.p2 as Array<x2.c_2>
          // Emit the first value that differs from the default one.
          var found: x2.c_2? = null
          var index = 0
          var fallback: x2.c_2
          while (true) {
            // Re-read on each pass, so after the loop fallback holds the default used by the last
            // comparison.
            fallback = x2.a_2.a
            if (index >= p2c.size) {
              break
            }
            val value: x2.c_2 = p2c[index]
            if (value != fallback) {
              found = value
              break
            }
            index++
          }
          val emitted: x2.c_2 = found ?: fallback
          state = 1
          if (p1c.emit(emitted, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          return Unit
        }
        if (state != 1) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        return Unit
      }
    }
  }
}
