// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.eventhandler;

public class Event {

	public enum Result {
		DENY,
		DEFAULT,
		ALLOW
	}

	private boolean isCanceled = false;
	private Result result = Result.DEFAULT;

	public boolean isCancelable() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			if (c.isAnnotationPresent(Cancelable.class)) {
				return true;
			}
		}
		return false;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable()) {
			throw new IllegalArgumentException("Attempted to cancel an uncancelable event " + getClass().getName());
		}
		isCanceled = cancel;
	}

	public void setResult(Result value) {
		result = value;
	}

	public Result getResult() {
		return result;
	}
}
