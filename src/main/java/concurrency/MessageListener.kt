/*
 * Callback interface that is handed messages of a chosen type.
 */
package concurrency

interface MessageListener<Message> {
  fun onMessage(message: Message)
}
