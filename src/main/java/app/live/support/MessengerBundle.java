package app.live.support;

import java.io.Serializable;

/**
 * The request that MessengerClient packs into a message bundle and MessengerHandler answers:
 * it builds the object that the reply carries.
 */
public interface MessengerBundle extends Serializable {
    Object buildReply();
}
