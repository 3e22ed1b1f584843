package domain.events;

/**
 * What the event bridge carries to the bus.
 */
public class Event {
}
