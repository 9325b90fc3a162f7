/*
 * Ashes that give Prayer experience, either by use on a prayer altar or by scattering through a
 * right-click. Each ash name maps to a base experience value through nameExpMap, and the stack's
 * metadata selects the name through idNameMap. Both actions are rate-limited by timestamps stored
 * in the player's entity data: lastSacrifice for altar use and lastAshScatter for scattering.
 * Experience is only granted when the world is not remote, while the cooldown stamps are written
 * on both sides.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.ScatterAshesEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.HashMap;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemAshes extends ItemBase {
	/**
	 * Keyed by ash name. Entries are only added in the constructor through addAshes.
	 */
	public HashMap<String, Double> nameExpMap = new HashMap<>();
	/**
	 * Filled alongside nameExpMap, but no method in this class reads it.
	 */
	public HashMap<String, Float> nameWeightMap = new HashMap<>();

    private IIcon[] icons;

	public ItemAshes() {
		super("itemAshes", CreativeTab.tabMagic);

		// The three ash kinds get base experience 4, 12.5 and 62.5, and all weigh 0.1.
		addAshes("impious_ashes", 4d, 0.1, 8F);
		addAshes("accursed_ashes", 12.5d, 0.1, 4F);
		addAshes("infernal_ashes", 62.5d, 0.1, 1F);
	}

	private void addAshes(String name, double experience, double mass, float weight) {
		addItem(name, mass, new String[]{"Scatter these in", "the wind for Prayer"});
		nameExpMap.put(name, experience);
		nameWeightMap.put(name, weight);
	}
	
	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		// Returns false only when the target is not a prayer altar. While the altar cooldown is
		// running, the click still counts as handled.
		if (world.func_147439_a(x, y, z) != BlockLibrary.blockPrayerAltar) return false;
		// The stored value is the epoch-millisecond time when the next sacrifice becomes allowed.
		if (player.getEntityData().func_74763_f("lastSacrifice") > System.currentTimeMillis()) return true;

		TileEntityPrayerAltar tile = (TileEntityPrayerAltar)world.func_147438_o(x, y, z);
		// The altar's multiplier scales the base experience. For example, accursed ashes (12.5)
		// with a multiplier of 2 give 25 experience.
		double multi = tile.getMultiplier(player);
		double exp = nameExpMap.get(idNameMap.get(stack.func_77960_j()));
		
		if (! world.field_72995_K) {
			ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.prayer).addXP(exp * multi);
		}
		
		// One item is consumed on both client and server, which keeps the client's inventory view
		// in step.
		InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);

		// The prayer skill derives the cooldown from a 2000 ms base.
		final long cooldown = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.prayer).getCooldown(2000L);
		player.getEntityData().func_74772_a("lastSacrifice", System.currentTimeMillis() + cooldown);
		
		return true;
	}
	
	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// While the scatter cooldown has not expired, the stack is returned unchanged and nothing
		// happens.
		if (player.getEntityData().func_74763_f("lastAshScatter") > System.currentTimeMillis()) {
			return stack;
		}
		
		final int meta = stack.func_77960_j();
		final String name = idNameMap.get(meta);
		RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
		double base = nameExpMap.get(name);
		long delay = 4000;
		// The cooldown is ceil(8000 * 0.5^effectiveness) ms. For example, effectiveness 0 gives
		// 8000 ms, 1 gives 4000 ms and 2 gives 2000 ms.
		long cooldown = (long) Math.ceil(delay * 2 * Math.pow(0.5, rsmcPlayer.getSkill(SkillBase.prayer).getEffectiveness()));

		ItemStack scattered = stack.func_77946_l();
		// The event describes a single scattered item, so listeners see a size-one copy while the
		// held stack itself is left untouched.
		scattered.field_77994_a = 1;

		ScatterAshesEvent event = new ScatterAshesEvent(rsmcPlayer, scattered, base, cooldown);

		// A listener that cancels the event makes post return true, so nothing is scattered, no
		// experience is given and no cooldown is set.
		if (! MinecraftForge.EVENT_BUS.post(event)) {
			final float rotationYaw = player.field_70177_z;
			final float radians = (float) Math.toRadians(rotationYaw);
			// (ox, oz) is a unit vector in the direction the player faces, which puts the
			// particles about one block in front of the player.
			final float ox = (float) -Math.sin(radians);
			final float oz = (float)  Math.cos(radians);
			final float offset = 0.5f;
			
			for (int i = 0; i < 8; i++) {
				// Eight item-crack particles use this item's id and metadata, and each is jittered
				// by up to 0.5 blocks on every axis.
				world.func_72869_a("iconcrack_" + Item.func_150891_b(this) + "_" + meta, player.field_70165_t + ox + (world.field_73012_v.nextFloat() * 2.0f * offset) - offset, player.field_70163_u + (world.field_73012_v.nextFloat() * 2.0f * offset) - offset, player.field_70161_v + oz + (world.field_73012_v.nextFloat() * 2.0f * offset) - offset, 0, i / 8.0, 0);
	        }
			
			world.func_72956_a(player, "random.fizz", 1.0F, 0.5F + (world.field_73012_v.nextFloat() * 2.0F));
			
			if (! world.field_72995_K) {
				// A listener may have changed the experience and the cooldown, so the event's
				// values are used rather than base and cooldown.
				rsmcPlayer.addXp(SkillBase.prayer, event.getExp() * scattered.field_77994_a);
				InventoryUtils.consumeAmount(player.field_71071_by, scattered, scattered.field_77994_a, true);
			}
			
			// The cooldown is stamped even on the client, so a repeated right-click there is
			// blocked as well.
			player.getEntityData().func_74772_a("lastAshScatter", System.currentTimeMillis() + event.getCooldown());
		}
		
		return stack;
	}

    @Override
    public IIcon getIcon(ItemStack stack, int renderPass) {
        // Icons are indexed by metadata, so this relies on metadata staying within the registered
        // names.
        return icons[stack.func_77960_j()];
    }

    @Override
    public IIcon func_77617_a(int metadata) {
        return icons[metadata];
    }

    @SideOnly(Side.CLIENT) @Override
    public void func_94581_a(IIconRegister register) {
        // The array gets one icon per registered ash name, and each texture path is built from the
        // name mapped to that index.
        icons = new IIcon[nameStackMap.size()];

        for (int x = 0; x < nameStackMap.size(); x++) {
            icons[x] = register.func_94245_a("rsmc:itemAshes." + idNameMap.get(x));
        }
    }
}
