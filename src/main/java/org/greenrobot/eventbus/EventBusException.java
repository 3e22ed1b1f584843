package org.greenrobot.eventbus;

/**
 * Unchecked exception for EventBus failures, such as installing a second default instance. Its
 * constructors take a message, a cause or both.
 */
public class EventBusException extends RuntimeException {
   private static final long serialVersionUID = -2912559384646531479L;

   public EventBusException(String message) {
      super(message);
   }

   public EventBusException(Throwable cause) {
      super(cause);
   }

   public EventBusException(String message, Throwable cause) {
      super(message, cause);
   }
}
