package app.util

import android.text.Editable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun DebouncedTextWatcher.textWorkerAfterChange(
    s: Editable?
) {
    withContext(Dispatchers.Default) {
        delay(debounceMillis)
    }
    callback(s.toString())
}
