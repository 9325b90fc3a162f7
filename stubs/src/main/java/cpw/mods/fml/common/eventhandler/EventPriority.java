// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority {
	HIGHEST,
	HIGH,
	NORMAL,
	LOW,
	LOWEST
}
