/*
 * Adapts a Forge ShapedOreRecipe to RecipeAdapter. It turns each input into one ItemStack or null
 * at construction. The grid's width and height are read by reflection from the recipe's private
 * fields.
 */
package io.gallemex.RSMC.skill.guide;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class RecipeAdapterOre implements RecipeAdapter {
	private ShapedOreRecipe mRecipe;
	private ItemStack[] mItemStack;
	private int mWidth;
	private int mHeight;
	
	public RecipeAdapterOre(ShapedOreRecipe recipe) {
		mRecipe = recipe;

		// The argument only sets initial capacity, and the list starts empty.
		ArrayList<ItemStack> stack = new ArrayList<ItemStack>(mRecipe.func_77570_a());

		// Each input maps to exactly one slot, so positions match the recipe grid. ItemStacks are
		// kept, while Items and Blocks are wrapped. A non-empty list yields its first entry, cast
		// to ItemStack. Anything else, including an empty list, becomes null.
		for(Object o : mRecipe.getInput()) {
			if(o instanceof ItemStack) stack.add((ItemStack) o);
			else if (o instanceof Item) stack.add(new ItemStack((Item) o));
			else if (o instanceof Block) stack.add(new ItemStack((Block) o));
			else if (o instanceof List && !((List) o).isEmpty()) stack.add((ItemStack) ((List) o).get(0));
			else stack.add(null);
		}

		mItemStack = stack.toArray(new ItemStack[stack.size()]);
		// Fails the whole construction with a RuntimeException if the field is absent or
		// unreadable.
		mWidth = getShapeSize("width");
		mHeight = getShapeSize("height");
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	/** The recipe keeps its shape's width and height in private fields. */
	private int getShapeSize(String name) {
		try {
			Field field = ShapedOreRecipe.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.getInt(mRecipe);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public ItemStack[] getInput() {
		return mItemStack;
	}
}
