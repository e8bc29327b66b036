/*
 * Waits out the watcher's debounce delay and then hands the edited text to its callback. The class
 * wraps that call as a suspend lambda a coroutine launcher can run.
 */
package app.util

import android.text.Editable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun DebouncedTextWatcher.textWorkerAfterChange(
    s: Editable?
) {
    withContext(Dispatchers.Default) {
        // Only the delay runs on Dispatchers.Default.
        delay(debounceMillis)
    }
    // The callback runs back in the caller's context. A null Editable reaches it as the string
    // "null".
    callback(s.toString())
}

/**
 * The worker as DebouncedTextWatcher launches it for each edit.
 */
class TextWorkerAfterChange(private val watcher: DebouncedTextWatcher, private val s: Editable?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = watcher.textWorkerAfterChange(s)
}
