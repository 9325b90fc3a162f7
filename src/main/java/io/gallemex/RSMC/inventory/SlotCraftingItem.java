/*
 * Slot over an InventoryCraftingItem that acts as either an input slot or, when canInsert is
 * false, a result slot. Taking from a result slot looks up the matching recipe and posts a
 * CraftItemEvent.Post. It then returns the stacks in slots 9–17 to the player and consumes one use
 * of each stack in slots 0–8.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.CraftingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class SlotCraftingItem extends Slot
{
	
	/**
	 * When false, this slot refuses placement and runs the crafting work in func_82870_a.
	 */
	public boolean canInsert = true;
    private InventoryCraftingItem crafting;
	
	public SlotCraftingItem(InventoryCraftingItem inv, int id, int x, int y)
	{
		this(inv, id, x, y, true);
	}
	
	public SlotCraftingItem(InventoryCraftingItem inv, int id, int x, int y, boolean insertable)
	{
		super(inv, id, x, y);
		canInsert = insertable;
        crafting = inv;
	}
	
	@Override
	public boolean func_82869_a(EntityPlayer player)
	{
		return true;
	}
	
	@Override
	public void func_82870_a(EntityPlayer player, ItemStack stackInHand)
	{
		// Input slots do nothing here. Only result slots grant achievements, XP and ingredient
		// consumption.
		if (!canInsert)
		{
			if (stackInHand.func_77973_b() == Item.func_150898_a(BlockLibrary.blockAnvil))
				player.func_71029_a(Achievements.makeAnvil);
                        if (stackInHand.func_77973_b() == Item.func_150898_a(BlockLibrary.blockSmelter))
				player.func_71029_a(Achievements.makeSmelter);

			// The recipe is looked up again from the current grid, so XP and output reflect the
			// ingredients still present before they are consumed below.
			ICraftingRecipe recipe = CraftingRecipeManager.getInstance().findMatchingRecipe(crafting);
			double xp = recipe.getExperienceValue(crafting);
			ItemStack[] output = recipe.getCraftingResult(crafting);
			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
			Skill sk = recipe.getSkillToUpdate(rsmcPlayer);
			CraftItemEvent post = new CraftItemEvent.Post(rsmcPlayer, output, sk, xp);
			MinecraftForge.EVENT_BUS.post(post);
			// XP comes from the event after posting, so changes a handler makes to its exp or
			// skill take effect. Nothing is added when the value is zero or negative or when
			// field_72995_K is true.
			if(post.getExp() > 0 && !player.field_70170_p.field_72995_K) {
				post.getSkill().addXP(post.getExp());
			}

			ItemStack inThisSlot = this.func_75211_c();
                        System.out.println(inThisSlot);
                        // Compares by reference. Only when the stack in this slot is the same
                        // object that func_70445_o returns is that reference cleared with
                        // func_70437_b(null).
                        if (inThisSlot == player.field_71071_by.func_70445_o()) {
			   player.field_71071_by.func_70437_b(null);
                        }
			// Give back items in crafting slots other than the one we're taking, dropping them if the inventory is full
			for(int i = 9; i < 18; ++i)
			{
				// field_75222_d is skipped so the slot being taken from is not handed back.
				if(i != field_75222_d)
				{
					ItemStack stack = field_75224_c.func_70301_a(i);
					if(stack != null)
					{
						if(!player.field_71071_by.func_70441_a(stack))
							player.func_71019_a(stack, false);
					}
				}
			}
			// And now the stacks we've actually used
			for(int i = 0; i < 9; ++i)
			{
				ItemStack stack = field_75224_c.func_70301_a(i);
				if(stack != null)
				{
					// A SpecialContainerItem is replaced whole by its container stack, or emptied
					// when there is none. Any other stack loses exactly one through func_70298_a.
					if(stack.func_77973_b() instanceof SpecialContainerItem)
					{
						ItemStack container = ((SpecialContainerItem)stack.func_77973_b()).getSpecialContainerItemStack(stack);
						if(container != null)
							field_75224_c.func_70299_a(i, container);
						else
							field_75224_c.func_70299_a(i, null);
					}
					else
						field_75224_c.func_70298_a(i, 1);
				}
			}
		}
	}
	
	@Override
	public void func_75220_a(ItemStack stack1, ItemStack stack2)
	{
		super.func_75220_a(stack1, stack2);
	}
	
	@Override
	public boolean func_75214_a(ItemStack stack)
	{
		// The same flag that marks a result slot also blocks placing items into it.
		return canInsert;
	}
}
