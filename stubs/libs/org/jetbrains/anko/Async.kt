// Stand-in for Anko commons (org.jetbrains.anko), which the registry doesn't serve:
// only the members this app calls (doAsync, doAsyncResult, Context.runOnUiThread, AnkoAsyncContext).
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Receiver of a [doAsync] block; holds the caller weakly so the task doesn't leak it. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService =
    Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [f] on the main thread (immediately if already there). */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post { f() }
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> = doAsync(null, task)

/** Runs [task] on the background executor; a failure goes to [exceptionHandler], else into the Future. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)?,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else throw t
        }
    }
}

/** Runs [task] on the background executor and hands back its result as a Future. */
fun <T, R> T.doAsyncResult(
    exceptionHandler: ((Throwable) -> Unit)?,
    task: AnkoAsyncContext<T>.() -> R
): Future<R> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<R> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t)
            throw t
        }
    }
}

// Java callers in this app call the default-argument entry points by their JVM names
// (AsyncKt.doAsync$default / doAsyncResult$default). Kotlin marks the compiler-generated ones
// synthetic, which javac won't link against, so they are declared explicitly here.
// Bit 0 of [mask] set means "exceptionHandler not given".

@JvmName("doAsync\$default")
internal fun <T> doAsyncDefaultArgs(
    receiver: T,
    exceptionHandler: ((Throwable) -> Unit)?,
    task: AnkoAsyncContext<T>.() -> Unit,
    mask: Int,
    @Suppress("UNUSED_PARAMETER") marker: Any?
): Future<Unit> = receiver.doAsync(if (mask and 1 != 0) null else exceptionHandler, task)

@JvmName("doAsyncResult\$default")
internal fun <T, R> doAsyncResultDefaultArgs(
    receiver: T,
    exceptionHandler: ((Throwable) -> Unit)?,
    task: AnkoAsyncContext<T>.() -> R,
    mask: Int,
    @Suppress("UNUSED_PARAMETER") marker: Any?
): Future<R> = receiver.doAsyncResult(if (mask and 1 != 0) null else exceptionHandler, task)
