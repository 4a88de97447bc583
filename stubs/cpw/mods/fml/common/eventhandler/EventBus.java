// Stand-in for FML: post calls each @SubscribeEvent method whose parameter takes the event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(new Object[] {target, m});
        }
    }

    public boolean post(Event event) {
        for (Object[] listener : listeners) {
            Method m = (Method) listener[1];
            try {
                if (m.getParameterTypes()[0].isInstance(event)) m.invoke(listener[0], event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        // Always returns false here, whereas FML returns whether a cancelable event was cancelled.
        return false;
    }
}
