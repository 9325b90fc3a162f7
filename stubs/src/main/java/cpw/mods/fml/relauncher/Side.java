// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT,
	SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}
}
