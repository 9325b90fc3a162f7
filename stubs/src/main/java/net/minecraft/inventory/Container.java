// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{
	public List field_75153_a = new ArrayList();
	public List field_75151_b = new ArrayList();
	public int field_75152_c;
	protected List field_75149_d = new ArrayList();

	protected Slot func_75146_a(Slot slot)
	{
		slot.field_75222_d = field_75151_b.size();
		field_75151_b.add(slot);
		field_75153_a.add(null);
		return slot;
	}

	public void func_75132_a(ICrafting crafter)
	{
		// A listener already present is ignored here; vanilla throws an IllegalArgumentException.
		if (field_75149_d.contains(crafter))
		{
			return;
		}
		field_75149_d.add(crafter);
		crafter.func_71110_a(this, func_75138_a());
		func_75142_b();
	}

	public void func_82847_b(ICrafting crafter)
	{
		field_75149_d.remove(crafter);
	}

	public List func_75138_a()
	{
		List list = new ArrayList();
		for (int i = 0; i < field_75151_b.size(); i++)
		{
			list.add(((Slot)field_75151_b.get(i)).func_75211_c());
		}
		return list;
	}

	public void func_75142_b()
	{
		for (int i = 0; i < field_75151_b.size(); i++)
		{
			ItemStack current = ((Slot)field_75151_b.get(i)).func_75211_c();
			ItemStack known = (ItemStack)field_75153_a.get(i);
			if (!ItemStack.func_77989_b(known, current))
			{
				known = current == null ? null : current.func_77946_l();
				field_75153_a.set(i, known);
				for (int j = 0; j < field_75149_d.size(); j++)
				{
					((ICrafting)field_75149_d.get(j)).func_71111_a(this, i, known);
				}
			}
		}
	}

	public Slot func_75139_a(int index)
	{
		return (Slot)field_75151_b.get(index);
	}

	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		Slot slot = (Slot)field_75151_b.get(index);
		return slot != null ? slot.func_75211_c() : null;
	}

	public ItemStack func_75144_a(int slotNumber, int mouseButton, int mode, EntityPlayer player)
	{
		InventoryPlayer inventory = player.field_71071_by;
		// Clicks outside the slots return null here; vanilla drops the held stack for a click
		// outside the window.
		if (slotNumber < 0 || slotNumber >= field_75151_b.size())
		{
			return null;
		}
		Slot slot = (Slot)field_75151_b.get(slotNumber);
		if (mode == 1)
		{
			ItemStack before = slot.func_75211_c();
			ItemStack result = func_82846_b(player, slotNumber);
			return result == null || before == null ? null : result.func_77946_l();
		}
		// Only plain clicks and shift-clicks act here; vanilla also handles number keys, middle
		// click, dropping, dragging and double-click collecting.
		if (mode != 0)
		{
			return null;
		}
		ItemStack inSlot = slot.func_75211_c();
		ItemStack held = inventory.func_70445_o();
		ItemStack result = inSlot == null ? null : inSlot.func_77946_l();
		if (held == null)
		{
			if (inSlot != null && slot.func_82869_a(player))
			{
				int amount = mouseButton == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
				ItemStack taken = slot.func_75209_a(amount);
				inventory.func_70437_b(taken);
				if (slot.func_75211_c() != null && slot.func_75211_c().field_77994_a == 0)
				{
					slot.func_75215_d(null);
				}
				if (taken != null)
				{
					slot.func_82870_a(player, taken);
				}
			}
		}
		else if (slot.func_75214_a(held))
		{
			if (inSlot == null)
			{
				int amount = Math.min(mouseButton == 0 ? held.field_77994_a : 1, slot.func_75219_a());
				ItemStack placed = held.func_77946_l();
				placed.field_77994_a = amount;
				held.field_77994_a -= amount;
				slot.func_75215_d(placed);
				inventory.func_70437_b(held.field_77994_a > 0 ? held : null);
			}
			else if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held))
			{
				int room = Math.min(slot.func_75219_a(), inSlot.func_77976_d()) - inSlot.field_77994_a;
				int amount = Math.max(0, Math.min(mouseButton == 0 ? held.field_77994_a : 1, room));
				inSlot.field_77994_a += amount;
				held.field_77994_a -= amount;
				slot.func_75218_e();
				inventory.func_70437_b(held.field_77994_a > 0 ? held : null);
			}
			else if (held.field_77994_a <= slot.func_75219_a() && slot.func_82869_a(player))
			{
				slot.func_75215_d(held);
				inventory.func_70437_b(inSlot);
			}
		}
		func_75142_b();
		return result;
	}

	public void func_75134_a(EntityPlayer player)
	{
		InventoryPlayer inventory = player.field_71071_by;
		if (inventory.func_70445_o() != null)
		{
			player.func_71019_a(inventory.func_70445_o(), false);
			inventory.func_70437_b(null);
		}
	}

	public void func_75130_a(IInventory inventory)
	{
		func_75142_b();
	}

	public abstract boolean func_75145_c(EntityPlayer player);

	protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse)
	{
		boolean merged = false;
		if (stack.func_77985_e())
		{
			int i = reverse ? end - 1 : start;
			while (stack.field_77994_a > 0 && (reverse ? i >= start : i < end))
			{
				Slot slot = (Slot)field_75151_b.get(i);
				ItemStack inSlot = slot.func_75211_c();
				if (inSlot != null && inSlot.func_77973_b() == stack.func_77973_b()
						&& (!stack.func_77973_b().func_77614_k() || stack.func_77960_j() == inSlot.func_77960_j())
						&& ItemStack.func_77970_a(stack, inSlot))
				{
					int total = inSlot.field_77994_a + stack.field_77994_a;
					if (total <= stack.func_77976_d())
					{
						stack.field_77994_a = 0;
						inSlot.field_77994_a = total;
						slot.func_75218_e();
						merged = true;
					}
					else if (inSlot.field_77994_a < stack.func_77976_d())
					{
						stack.field_77994_a -= stack.func_77976_d() - inSlot.field_77994_a;
						inSlot.field_77994_a = stack.func_77976_d();
						slot.func_75218_e();
						merged = true;
					}
				}
				i += reverse ? -1 : 1;
			}
		}
		if (stack.field_77994_a > 0)
		{
			int i = reverse ? end - 1 : start;
			while (reverse ? i >= start : i < end)
			{
				Slot slot = (Slot)field_75151_b.get(i);
				if (slot.func_75211_c() == null)
				{
					slot.func_75215_d(stack.func_77946_l());
					slot.func_75218_e();
					stack.field_77994_a = 0;
					merged = true;
					break;
				}
				i += reverse ? -1 : 1;
			}
		}
		return merged;
	}

	public void func_75137_b(int id, int value)
	{
	}

	public boolean func_94531_b(Slot slot)
	{
		return true;
	}
}
