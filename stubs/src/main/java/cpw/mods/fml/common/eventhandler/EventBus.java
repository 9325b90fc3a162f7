// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

	private static class Listener {
		final Object target;
		final Method method;
		final Class<?> eventType;
		final EventPriority priority;
		final boolean receiveCanceled;

		Listener(Object target, Method method, SubscribeEvent sub) {
			this.target = target;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
			this.priority = sub.priority();
			this.receiveCanceled = sub.receiveCanceled();
		}
	}

	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * Registering the same object twice adds its listeners again, so each post reaches them twice;
	 * FML's bus ignores a repeat registration.
	 */
	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
			if (sub == null || method.isBridge() || method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				continue;
			}
			method.setAccessible(true);
			Listener listener = new Listener(target, method, sub);
			int i = 0;
			while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) {
				i++;
			}
			listeners.add(i, listener);
		}
	}

	public boolean post(Event event) {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			if (!listener.eventType.isInstance(event)) {
				continue;
			}
			if (event.isCanceled() && !listener.receiveCanceled) {
				continue;
			}
			try {
				listener.method.invoke(listener.target, event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return event.isCancelable() && event.isCanceled();
	}
}
