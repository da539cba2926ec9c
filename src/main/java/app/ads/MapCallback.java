/*
 * Adapts MessageHandler to the forwarder's delegate: the event argument is ignored and only the
 * data map is passed on to onMessage.
 */
package app.ads;

import java.util.Map;

public final class MapCallback implements MessageHandler {
    public final MessageForwarder handler;

    public MapCallback(MessageForwarder handler) {
        this.handler = handler;
    }

    @Override
    public final void handle(Object event, Map data) {
        this.handler.delegate.onMessage(data);
    }
}
