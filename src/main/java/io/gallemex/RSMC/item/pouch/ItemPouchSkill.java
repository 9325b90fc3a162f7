/*
 * Pouch items gated by a skill level. The constructor colours the pouch from the skill and
 * registers a level requirement for the item in ItemData.Levels. Both the per-slot access check
 * and the right-click use read that requirement back from the stack and test it against the player
 * before deferring to ItemPouch. Subclasses decide which stacks may go inside.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public abstract class ItemPouchSkill extends ItemPouch {
    private final SkillBase skill;
    private final int statBonus;

    public ItemPouchSkill(int slots, String name, SkillBase skill, int level, int statBonus, CreativeTabs tab) {
        super(slots, name, skill.getPrimaryColor(), skill.getSecondaryColor(), tab);

        this.skill = skill;
        // The requirement is registered against this item, and later
        // ItemData.Levels.get(container) calls read it back from any stack of it.
        ItemData.Levels.set(this, new SkillLevelReqs(skill, level));
        this.statBonus = statBonus;
    }

    @Override
    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv) {
        // A player is needed to test levels, so access is denied in any inventory other than a
        // player's, even when ItemPouch itself would allow it.
        if (inv instanceof InventoryPlayer) {
            EntityPlayer player = ((InventoryPlayer)inv).field_70458_d;
            return ItemData.Levels.get(container).hasAllLevelReqs(player) && super.isItemAccessible(container, slot, inv);
        }
        return false;
    }

    @Override
    public abstract boolean isItemValid(ItemStack container, ItemStack stack);

    @Override
    public ItemStack func_77659_a(ItemStack stack, World w, EntityPlayer p) {
        // When the player lacks the level, ItemPouch's use handler is skipped and the stack is
        // returned unchanged. The LOW_LEVEL message is sent only when field_72995_K is false.
        if (!ItemData.Levels.get(stack).hasAllLevelReqs(p)) {
            if (!w.field_72995_K) {
                p.func_145747_a(LOW_LEVEL);
            }
            return stack;
        }

        return super.func_77659_a(stack, w, p);
    }

    /**
     * One chat component is shared by every refusal.
     */
    private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You don't have the skill requirements to use this pouch!");
}
