// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {

	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	private final EventBus eventBus = new EventBus();
	private Side side = Side.SERVER;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public EventBus bus() {
		return eventBus;
	}

	public Side getSide() {
		return side;
	}

	/** As in the host, code on the thread named "Server thread" runs on the server side; elsewhere the loaded side. */
	public Side getEffectiveSide() {
		return "Server thread".equals(Thread.currentThread().getName()) ? Side.SERVER : side;
	}

	void setSide(Side side) {
		this.side = side;
	}
}
