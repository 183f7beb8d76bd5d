/*
 * Hosts the app's navigation. On creation it installs the splash screen, inflates the view binding
 * and launches startup blocks in the lifecycle scope, one of them on the IO dispatcher. An intent
 * carrying a note id opens that note in editor mode, and a text share intent opens a note
 * prefilled with subject and body. Both checks run on first creation and again for each new intent
 * delivered to the running activity.
 */
package com.gv.notes

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import base.BaseActivity
import com.gv.notes.databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdas.ActivityStartupBlock
import app.lambdas.MainActivityInitializer
import app.lambdas.StartupCollector
import lambdas.StartupDispatcherBlock
import logging.Logger2
import app.main.ui.MainViewModel
import kotlin.coroutines.EmptyCoroutineContext

class MainActivity : BaseActivity() {
  /**
   * The initializer takes a selector, 0 here and 1 for the binding. Its result is cast to the
   * expected type on first access.
   */
  private val navController: NavController by lazy { MainActivityInitializer(this, 0).invoke() as NavController }
  private val viewBinding: ActivityMainBinding by lazy { MainActivityInitializer(this, 1).invoke() as ActivityMainBinding }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    installSplashScreen()

    with(lifecycleScope) {
      launch { ActivityStartupBlock(context = this@MainActivity).invoke() }
    }

    // Reading root here is what first creates the lazy binding.
    setContentView(viewBinding.root)
    // Skipped when state is restored, so a recreated activity does not navigate again for the
    // intent it was started with.
    if (savedInstanceState == null) {
      handleNoteIntent()
      handleSendIntent()
    }

    with(lifecycleScope) {
      // EmptyCoroutineContext adds nothing, so this job runs on the lifecycle scope's own main
      // dispatcher. The collector receives that coroutine scope.
      launch(EmptyCoroutineContext) {
        StartupCollector(this@MainActivity, this@MainActivity).invoke(this)
      }

      launch(Dispatchers.IO) {
        StartupDispatcherBlock(this@MainActivity).invoke()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Resets the shared flag in Logger2 once the activity is destroyed.
    Logger2.activityRunning.value = false
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleNoteIntent(intent)
    handleSendIntent(intent)
  }

  private val viewModel: MainViewModel by viewModels()

  companion object {
    var wasInitialized = false
    const val NOTE_ID = "noteId"
    const val IS_EDITOR = "isEditor"
  }

  @Suppress("unused")
  private fun handleNoteIntent(intent: Intent? = null) {
    val activityIntent = intent ?: this.intent
    if (activityIntent != null && activityIntent.hasExtra(NOTE_ID)) {
      // getLong returns 0 when the extra exists but is not a Long.
      val noteId = activityIntent.extras!!.getLong(NOTE_ID)
      // runCatching drops any navigation failure silently instead of letting it propagate out of
      // onCreate or onNewIntent.
      runCatching {
        navController.navigate(
          R.id.nav_note,
          bundleOf(
            IS_EDITOR to true,
            NOTE_ID to noteId
          ),
          navOptions {
            // Pops the back stack up to and including the new-note graph before showing the note.
            popUpTo(R.id.new_note_navigation) { inclusive = true }
          }
        )
      }
    }
  }

  @Suppress("unused")
  private fun handleSendIntent(intent: Intent? = null) {
    val activityIntent = intent ?: this.intent
    val isSendIntent = activityIntent?.action == Intent.ACTION_SEND
    // A missing action or type counts as false, and any text MIME type, such as text/plain,
    // qualifies.
    val isTextIntent = activityIntent?.type?.startsWith("text/") ?: false

    if (isSendIntent && isTextIntent) {
      // Get the title (subject) if present
      val title = activityIntent?.getStringExtra(Intent.EXTRA_SUBJECT) ?: ""
      // Get the text/body if present
      val text = activityIntent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""
      runCatching {
        // Passes title and text under plain string keys instead of NOTE_ID and IS_EDITOR; missing
        // extras arrive as empty strings.
        navController.navigate(
          R.id.nav_note,
          bundleOf(
            "title" to title,
            "text" to text
          ),
          navOptions {
            popUpTo(R.id.new_note_navigation) { inclusive = true }
          }
        )
      }
    }
  }
}
