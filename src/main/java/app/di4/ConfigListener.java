/*
 * Handles messages for its owning uploader: when the owner accepts the message's string map, it
 * queues a DispatchTask on the owner's executor.
 */
package app.di4;

import java.util.Map;

public final class ConfigListener implements MessageHandler<Object> {
    public final Uploader2 owner;

    public ConfigListener(Uploader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(Object object, Map<String, String> map) {
        if (!Uploader2.accepts(this.owner, map)) return;
        this.owner.executor.execute(new DispatchTask(this, 1));
    }
}
