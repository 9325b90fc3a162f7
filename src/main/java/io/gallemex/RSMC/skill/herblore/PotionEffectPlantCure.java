package io.gallemex.RSMC.skill.herblore;

import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class PotionEffectPlantCure extends PotionEffect {


	public PotionEffectPlantCure(String effectName) {
		super(effectName);
	}

	@Override
	public boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency) {
		return false; //Can't drink the plant potion
	}

	private static boolean message(EntityPlayer player, IChatComponent chat, boolean ret) {
		if (player.field_70170_p.field_72995_K) return ret;
		player.func_146105_b(chat);
		return ret;
	}

	@Override
	public boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency) {
		Block block = world.func_147439_a(x, y, z);
		if (!(block instanceof BlockFarming))
			return message(player, CANT_USE, false);
		TileEntityPlant plant = (TileEntityPlant)world.func_147438_o(x, y, z);
		if (!plant.isDiseased()) return false;
		plant.curePlant();
		Material plantMaterial = MaterialRegistry.getEntry(((BlockFarming) block).getMaterialType(), plant.getPlantType());
		if (!world.field_72995_K) { //Curing a plant grants farming xp and notifies the owner and the watchers.
			player.func_145747_a(PLANT_CURED);
			ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming).addXP(plantMaterial.getExp() * 2.d);
			//Notify the plant owner
			if (!plant.getPlayerUUID().equals(player.func_110124_au().toString())) {
				RSMCPlayer owner = RSMCPlayer.Companion.getByUuid(plant.getPlayerUUID());
				if (owner != null)
					owner.getThePlayer().func_145747_a(new ChatComponentText(String.format("%s cured your %s at (%d, %d)",
							player.func_70005_c_(), plant.getPlantType(), x, z)));
				//TODO: Allow the owner of the plant to turn off these messages in config options
			}
			//Notify the people currently watching the plant
			for (String watcher : plant.getWatchingPlayers()) {
				//Just in case the player managed to gather some watchers and then cured their own plant
				if (watcher.equals(player.func_110124_au().toString())) continue;
				RSMCPlayer other = RSMCPlayer.Companion.getByUuid(watcher);
				if (other != null)
					other.getThePlayer().func_145747_a(new ChatComponentText(String.format("%s cured %s's %s at (%d, %d)",
							player.func_70005_c_(), plant.getPlayerName(), plant.getPlantType(), x, z)));
			}
			//TODO: Global chat message
		}
		return true;
	}

	private static final ChatComponentText PLANT_CURED = new ChatComponentText("The plant has been cured");
	private static final ChatComponentText CANT_USE = new ChatComponentText("That won't work on this!");

	@Override
	public String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player) {
		return "Use on plants to cure disease";
	}

	@Override
	public boolean consumable() {
		return false;
	}
}
