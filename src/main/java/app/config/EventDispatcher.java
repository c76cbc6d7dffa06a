package app.config;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. Events are handed on to greenrobot's default EventBus, so subscribers
 * register there (EventBus.getDefault().register).
 */
public class EventDispatcher {

    private static final EventDispatcher DEFAULT = new EventDispatcher(EventBus.getDefault());

    private final EventBus bus;

    private EventDispatcher(EventBus bus) {
        this.bus = bus;
    }

    public static EventDispatcher getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.post(event);
    }
}
