// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class VillagerRegistry {

	private static final VillagerRegistry INSTANCE = new VillagerRegistry();

	private final Set<Integer> newVillagerIds = new LinkedHashSet<Integer>();
	private final Map<Integer, ResourceLocation> newVillagers = new HashMap<Integer, ResourceLocation>();

	public static VillagerRegistry instance() {
		return INSTANCE;
	}

	public void registerVillagerId(int id) {
		// A repeated id is silently kept once here, while FML rejects a duplicate villager id.
		newVillagerIds.add(id);
	}

	public void registerVillagerSkin(int villagerId, ResourceLocation villagerSkin) {
		newVillagers.put(villagerId, villagerSkin);
	}

	public static ResourceLocation getVillagerSkin(int villagerType, ResourceLocation defaultSkin) {
		ResourceLocation skin = INSTANCE.newVillagers.get(villagerType);
		return skin == null ? defaultSkin : skin;
	}
}
