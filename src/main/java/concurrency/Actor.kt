package concurrency

/**
 * A message listener that is called like a function: actor(message) hands the message over.
 */
interface Actor<Message> : MessageListener<Message> {
    operator fun invoke(message: Message) = onMessage(message)
}
