/*
 * Defines unstrung bows, one subtype per lumber material, which a player fletches by using one
 * while carrying a bowstring. Use builds a two-slot crafting inventory from the bowstring and the
 * bow, asks FletchingRecipeManager for a recipe, and posts a StringBowEvent that listeners may
 * cancel or adjust before results, XP and cooldown are applied. When no recipe matches, a second
 * lookup at maximum level separates a combination with no recipe from one the player lacks the
 * level for.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.StringBowEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemUnstrungBow extends ItemBase {
    public ItemUnstrungBow(String name) {
        super(name, CreativeTab.tabLumber);
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
            addBow(entry.getName());
    }

    private void addBow(String bowName) {
        // Each bow weighs 1 and shares the same two-line description.
        addItem(bowName, 1D, "Used with a bowstring", "to Fletch bows");
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Every render pass uses the lumber material colour, looked up from the stack's damage
        // value.
        return MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Use is allowed once the current time has reached the stored "lastBowString" value, an
        // absolute millisecond timestamp.
        if (player.getEntityData().func_74763_f("lastBowString") <= System.currentTimeMillis()) {
            if (!world.field_72995_K) {
                ItemStack bowString = new ItemStack(ItemLibrary.itemBowstring);
                // Nothing happens unless InventoryUtils finds a bowstring on the player.
                if (InventoryUtils.playerHasItem(player, bowString, true)) {
                    RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
                    InventoryCraftingItem inv = new InventoryCraftingItem(player, null);
                    // The bowstring goes in slot 0 and the bow in slot 1, and recipes are matched
                    // against this layout.
                    inv.func_70299_a(0, bowString);
                    inv.func_70299_a(1, stack);
                    ICraftingRecipe recipe = FletchingRecipeManager.getInstance().findMatchingRecipe(inv);
                    if (recipe != null) {
                        ItemStack[] output = recipe.getCraftingResult(inv);
                        if (output != null) {
                            long base = 2000;
                            // The 2000 ms base is scaled by the player's fletching skill.
                            long cooldown = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.fletching).getCooldown(base);
                            StringBowEvent event = new StringBowEvent(
                                    ExtensionMethodsKt.getRSMCPlayer(player).asPlayer(),
                                    output,
                                    stack,
                                    recipe.getExperienceValue(inv),
                                    cooldown
                            );
                            // A cancelled event skips everything, so no items are consumed or
                            // granted and no XP or cooldown is applied.
                            if (!MinecraftForge.EVENT_BUS.post(event)) {
                                // Results come from the event, so listeners may change what the
                                // player receives.
                                for (ItemStack out : event.getResults())
                                    InventoryUtils.addPlayerItem(player, out, true);
                                // One bowstring and the used bow are removed only after the
                                // results have been added.
                                InventoryUtils.consumeInventoryItem(player.field_71071_by, bowString, true);
                                InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
                                if (!world.field_72995_K)
                                    rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).addXP(event.getExp());
                                player.field_71069_bz.func_75142_b();
                                // The cooldown starts only after a successful craft, so failed
                                // attempts leave it unchanged.
                                player.getEntityData().func_74772_a("lastBowString", System.currentTimeMillis() + event.getCooldown());
                            }
                        }
                    } else {
                        // Searching again with fletching at SkillBase.MAX_LEVEL tells a
                        // combination with no recipe apart from one beyond the player's level.
                        ICraftingRecipe r = FletchingRecipeManager
                                .getInstance()
                                .findMatchingRecipe(inv, SkillBase.fletching, SkillBase.MAX_LEVEL);
                        if (r == null) player.func_145747_a(INVALID_RECIPE);
                        else {
                            int req = FletchingRecipeManager.getInstance().getRecipeLevel(r);
                            // The level message is sent only when the effective fletching level is
                            // below the recipe's level.
                            if (rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).getEffectiveLevel() < req && !world.field_72995_K)
                                player.func_145747_a(new ChatComponentText("You need a Fletching level of " + req + " to make this!"));
                        }
                    }
                }
            }
        }
        return stack;
    }

    private final static ChatComponentText INVALID_RECIPE = new ChatComponentText("Whatever you're trying to make doesn't exist.");
}
