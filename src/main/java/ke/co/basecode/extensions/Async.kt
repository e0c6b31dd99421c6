package ke.co.basecode.extensions

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shared pool of daemon threads, so idle workers never keep the process alive.
 */
private val asyncExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable).apply { isDaemon = true }
}

/**
 * Runs the block off the calling thread, so it may block on network calls.
 */
fun executeAsync(block: () -> Unit) {
    asyncExecutor.execute { block() }
}
