package app.coroutines.impl

import concurrency.DispatcherProvider
import concurrency.Actor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class ActorImpl<Message>(
    private val handler: suspend (Message) -> Unit,
    dispatcherProvider: DispatcherProvider,
) : Actor<Message> {
    // actor mailbox and scope
    private val mailbox = Channel<Message>(capacity = Int.MAX_VALUE)
    private val scope = CoroutineScope(dispatcherProvider.io())

    // launch actor loop
    internal val job = scope.launch {
        while (true) {
            // Messages are handled one at a time, in the order they were sent.
            val message = mailbox.receive()
            try {
                handler(message)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failing message does not stop the loop; later messages are still handled.
            }
        }
    }

    override fun onMessage(message: Message) {
        // The mailbox has no practical bound, so trySend does not fail for lack of space and
        // callers never wait.
        mailbox.trySend(message)
    }
}
