/*
 * Defines a single-stack item with one subtype per rune material, each a talisman that points the
 * player toward the nearest matching rune altar. Using it checks the player's 'lastTalisman' time,
 * derives a cooldown from the runecrafting skill, and posts a UseTalismanEvent so listeners can
 * cancel the use or change its cooldown and returned stack. If the event is not cancelled,
 * WorldDataManager supplies the closest altar of the talisman's variant, and the player is told a
 * direction or that the altar is here. The cooldown is stored only when an altar was found.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.UseTalismanEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemTalisman extends ItemBase {
    public ItemTalisman() {
        super("itemTalisman", CreativeTab.tabMagic);

        // Each rune material becomes one subtype, so a stack's damage value selects its rune
        // through idNameMap.
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.RUNE))
            addTalisman(entry);

        func_77625_d(1);
    }

    private void addTalisman(Material entry) {
        // Every talisman gets a weight of 0.3 and the same two-line description.
        addItem(entry.getName(), 0.3, "A talisman to find", "Runecrafting altars");
    }

    // <editor-fold desc="Rendering stuff">
	private IIcon talismanBase, talismanColor;
    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register)
    {
        talismanBase = register.func_94245_a("rsmc:partTalismanBase");
        talismanColor = register.func_94245_a("rsmc:partTalismanColor");
    }

    @Override
    public IIcon func_77618_c(int meta, int pass)
    {
        // Pass 0 draws the plain base icon, and any other pass draws the colour part, tinted by
        // func_82790_a with the rune's colour.
        return pass == 0 ? talismanBase : talismanColor;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // The rune name is looked up from the stack's damage value through idNameMap, so the tint
        // follows whichever rune the stack holds.
        return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.RUNE, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    @Override
    public boolean func_77623_v()
    {
        return true;
    }
    // </editor-fold>

    private final static ChatComponentText ALTAR_FOUND = new ChatComponentText("The talisman surges with energy!");
    /**
     * Both fixed messages are shared static instances reused for every player, while the
     * directional message is built fresh on each use.
     */
    private final static ChatComponentText ALTAR_NOT_FOUND = new ChatComponentText("No altars could be located. It's possible that none exist!");

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // Nothing happens while world.field_72995_K is true or while the stored 'lastTalisman'
        // value is not yet in the past; that value is an absolute millisecond timestamp, not a
        // duration.
        if (!(world.field_72995_K || player.getEntityData().func_74763_f("lastTalisman") >= System.currentTimeMillis())) {
            // The altar block variant for this talisman's rune supplies the damage value that
            // getClosest uses to pick matching altars.
            int meta = BlockLibrary.blockRuneAltar.getBlock(idNameMap.get(stack.func_77960_j())).func_77960_j();
            long base = 5000;
            // The 5000 ms base is scaled by the player's runecrafting skill, and because the
            // result is later added to System.currentTimeMillis it is also in milliseconds.
            long cooldown = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.runecrafting).getCooldown(base);
            UseTalismanEvent event = new UseTalismanEvent(ExtensionMethodsKt.getRSMCPlayer(player).asPlayer(), stack, cooldown);
            // post returns true when a listener cancels the event, in which case no search runs
            // and the original stack is returned.
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                NBTTagCompound closest = WorldDataManager.getClosest((int) player.field_70165_t,
                        (int) player.field_70163_u,
                        (int) player.field_70161_v,
                        BlockLibrary.blockRuneAltar,
                        meta
                );
                if (closest != null) {
                    int x = closest.func_74762_e("xCoord");
                    int z = closest.func_74762_e("zCoord");
                    // Only x and z are compared, so altar height does not change the direction,
                    // and a result of "Center" is reported as finding the altar.
                    String dir = NumberUtils.getDirectionTo(player.field_70165_t, player.field_70161_v, x, z, 25);
                    player.func_145747_a(dir.equals("Center") ? ALTAR_FOUND : new ChatComponentText("The talisman pulls to the " + dir));
                    // The cooldown, possibly changed by listeners, starts only after a successful
                    // search, so a failed search can be retried at once.
                    player.getEntityData().func_74772_a("lastTalisman", System.currentTimeMillis() + event.getCooldown());
                } else player.func_145747_a(ALTAR_NOT_FOUND);
                // Listeners may swap the talisman, so the event's stack is returned even when no
                // altar was found.
                return event.getTalisman();
            }
        }
        return stack;
    }
}
