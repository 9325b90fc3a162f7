/*
 * Turns an uncharged orb into a charged orb when it is used on the top face of a rune altar whose
 * metadata names a rune. The player's effective Magic level must reach the rune material's level
 * plus 20, and a per-player cooldown, stored as an expiry time in the entity's data, must have run
 * out. The planned inputs, output, XP and cooldown are put into a ChargeOrbEvent that listeners
 * may cancel or rewrite. The rewritten values are the ones checked against the inventory and then
 * consumed. The item draws in two passes: a white base and a tinted colour layer.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.ChargeOrbEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

@SuppressWarnings("unchecked")
public class ItemOrbUncharged extends ItemBase {
    public ItemOrbUncharged() {
        super("itemOrbUncharged", CreativeTab.tabCrafting);
    }

    private IIcon orbBase;
    private IIcon orbColor;

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        // Both layer icons are registered here and shared by every stack, because the orb tint
        // does not depend on metadata.
        orbBase = register.func_94245_a("rsmc:partOrbBase");
        orbColor = register.func_94245_a("rsmc:partOrbColor");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77623_v() {
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77618_c(int meta, int pass) {
        // Pass 0 draws the base and any other pass draws the colour layer, which the colour method
        // below tints with the uncharged colour.
        return pass == 0 ? orbBase : orbColor;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) {
        return pass == 1 ? Colors.COLOR_UNCHARGED : Colors.COLOR_WHITE;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        Block block = world.func_147439_a(x, y, z);
        // Only the top face of a rune altar counts; any other block or face falls through as an
        // ordinary use.
        if (block != BlockLibrary.blockRuneAltar || side != 1) return false;

        int meta = world.func_72805_g(x, y, z);
        // Metadata 0 means the altar holds no rune, so there is no name to look up in idNameMap.
        if (meta == 0) return false;

        String runeName = BlockLibrary.blockRuneAltar.idNameMap.get(meta);
        Material runeMaterial = MaterialRegistry.getEntry(EnumMaterial.RUNE, runeName);
        // Example: a rune material of level 1 needs an effective Magic level of 21 here, and the
        // exp below becomes 31.
        int runeLevel = runeMaterial.getLevel() + 20;

        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        Skill skill = rsmcPlayer.getSkillList().getSkill(SkillBase.magic);

        // The stored value is an absolute expiry time in milliseconds, written at the end of a
        // successful charge. A player who has never charged reads 0 and passes.
        if (player.getEntityData().func_74763_f("lastOrbCharge") > System.currentTimeMillis()) return false;

        int magicLevel = skill.getLevelEffective();
        if (magicLevel < runeLevel) {
            // The chat message is sent only on the client copy of the world, so the player sees it
            // once although both sides run this check.
            if (world.field_72995_K)
                player.func_146105_b(new ChatComponentText("You need a Magic level of at least " + runeLevel + " to charge orbs here!"));
            return false;
        }

        // The 4000 ms base is passed through the magic skill, which may scale it, before the event
        // can change it further.
        long cooldown = skill.getCooldown(4000);

        // The copy is cut to a count of 1 so that consuming it later removes exactly one orb, not
        // the whole held stack.
        ItemStack unchargedOrb = stack.func_77946_l(); unchargedOrb.field_77994_a = 1;
        ItemStack cosmicRunes = ItemLibrary.itemRune.getItem("cosmic", 4);
        ItemStack otherRunes = ItemLibrary.itemRune.getItem(runeName, 32);
        ItemStack chargedOrb = ItemLibrary.itemOrb.getItem(runeName);

        double exp = runeLevel + 10;

        ChargeOrbEvent event = new ChargeOrbEvent(
                rsmcPlayer,
                unchargedOrb,
                cosmicRunes,
                otherRunes,
                chargedOrb,
                exp,
                cooldown
        );
        // A cancelled event aborts before anything is consumed. Otherwise every value is read
        // back, because listeners may have replaced the items, exp or cooldown.
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        unchargedOrb = event.getUnchargedOrb();
        cosmicRunes = event.getCosmicRunes();
        otherRunes = event.getOtherRunes();
        chargedOrb = event.getChargedOrb();
        exp = event.getExp();
        cooldown = event.getCooldown();

        // Both rune counts are checked before any consumption, so a shortage of either leaves the
        // inventory untouched.
        if (InventoryUtils.getItemCount(player.field_71071_by, cosmicRunes, true) < cosmicRunes.field_77994_a) {
            if (world.field_72995_K)
                player.func_146105_b(new ChatComponentText("You need 4 Cosmic Runes to charge this orb!"));
            return false;
        }
        if (InventoryUtils.getItemCount(player.field_71071_by, otherRunes, true) < otherRunes.field_77994_a) {
            if (world.field_72995_K)
                player.func_146105_b(new ChatComponentText("You need 32 " + otherRunes.func_82833_r() + " to charge this orb!"));
            return false;
        }

        InventoryUtils.consumeAmount(player.field_71071_by, cosmicRunes, cosmicRunes.field_77994_a, true);
        InventoryUtils.consumeAmount(player.field_71071_by, otherRunes, otherRunes.field_77994_a, true);
        InventoryUtils.consumeAmount(player.field_71071_by, unchargedOrb, unchargedOrb.field_77994_a, true);
        // XP is granted only on the server, while the item changes run on both sides.
        if (!world.field_72995_K) skill.addXP(exp);
        InventoryUtils.addPlayerItem(player, chargedOrb, true);
        // The cooldown is written as an expiry timestamp, which the check above compares against
        // the current time.
        player.getEntityData().func_74772_a("lastOrbCharge", System.currentTimeMillis() + cooldown);
        return true;
    }
}
