// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block.material;

/**
 * Only solidity and whether a tool is needed are kept; the game's Material has many more
 * properties.
 */
public class Material {
	public static final Material field_151579_a = new Material(false, false);
	public static final Material field_151578_c = new Material(true, false);
	public static final Material field_151575_d = new Material(true, false);
	public static final Material field_151576_e = new Material(true, true);
	public static final Material field_151573_f = new Material(true, true);
	public static final Material field_151574_g = new Material(true, true);
	public static final Material field_151586_h = new Material(false, false);
	public static final Material field_151584_j = new Material(true, false);
	public static final Material field_151585_k = new Material(false, false);
	public static final Material field_151582_l = new Material(false, false);
	public static final Material field_151595_p = new Material(true, false);
	public static final Material field_151592_s = new Material(true, false);
	public static final Material field_151589_v = new Material(true, false);
	public static final Material field_151572_C = new Material(true, false);

	private final boolean solid;
	private final boolean requiresTool;

	private Material(boolean solid, boolean requiresTool) {
		this.solid = solid;
		this.requiresTool = requiresTool;
	}

	public boolean func_76229_l() {
		return !requiresTool;
	}

	public boolean func_76220_a() {
		return solid;
	}
}
