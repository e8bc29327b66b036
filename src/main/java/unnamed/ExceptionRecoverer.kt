/*
 * Rebuilds a caught throwable as a new throwable through a stored reflective constructor, where
 * mode picks the constructor shape: message and cause, cause only, message only, or no arguments.
 */
package unnamed

import java.lang.reflect.Constructor

// Builds a new exception from the given constructor that wraps e, or null if that fails
class ExceptionRecoverer(private val mode: Int, private val constructor: Any): (Throwable) -> Throwable? {
    /**
     * Modes 2 and 3 attach the cause afterwards with initCause, and a mode outside 0 to 3 throws
     * NullPointerException instead of returning null.
     */
    override fun invoke(e: Throwable): Throwable? = when(mode) {
        0 -> try {
            (constructor as Constructor<Throwable>).newInstance(e.message, e)
        }catch (ignored: Throwable){ null }
        1 -> try {
            (constructor as Constructor<Throwable>).newInstance(e)
        }catch (ignored: Throwable){ null }
        2 -> try {
            (constructor as Constructor<Throwable>).newInstance(e.message).also { it.initCause(e) }
        }catch (ignored: Throwable){ null }
        3 -> try {
            (constructor as Constructor<Throwable>).newInstance().also { it.initCause(e) }
        }catch (ignored: Throwable){ null }
        else -> throw NullPointerException()
    }
}
