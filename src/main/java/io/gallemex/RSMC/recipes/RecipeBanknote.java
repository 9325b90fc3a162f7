/*
 * Bundles several stacks of one item, along with any banknotes already holding that item, into a
 * single banknote. The note's tag records the item's registry name, a running count and,
 * optionally, a metadata value. matches first checks the grid: every occupied slot must hold the
 * target item or a note naming it, with matching metadata, and there must be at least two such
 * stacks. getCraftingResult then rescans the same slots, adds up the note counts and the loose
 * stacks, and writes a fresh note. A static table of notable item/metadata pairs lets some items
 * past checks that would otherwise reject them.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.StackMap;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.LanguageRegistry;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class RecipeBanknote implements ICraftingRecipe
{
    /**
     * Every tag value read or written here is addressed by KEY_ITEM_INFO together with one of the
     * field keys below.
     */
    public static final String KEY_ITEM_INFO = "itemInfo";
    public final static String KEY_HAS_ITEMS = "hasItems";
    public final static String KEY_STORED_ITEM = "storedItem";
    public final static String KEY_HAS_METADATA = "hasMetadata";
    public final static String KEY_STORED_ITEM_METADATA = "storedItemMeta";
    public final static String KEY_NUMBER_OF_ITEMS = "numberOfItems";

    /**
     * Maps an item plus metadata to a flag. An absent pair counts as not notable, and so does a
     * pair stored with false.
     */
    private static StackMap<Item, Integer, Boolean> registeredNotables = new StackMap<Item, Integer, Boolean>();

    /**
     * Runs once when the class loads, so every listed item and block family in ItemLibrary and
     * BlockLibrary must already be set up by then.
     */
    static
    {
        // Every rune variant is registered except the one keyed "essence".
        for (String key : ItemLibrary.itemRune.nameStackMap.keySet())
            if (!key.equals("essence"))
                registerNotableItem(ItemLibrary.itemRune.getItem(key));

        for (String key : ItemLibrary.itemArrow.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemArrow.getItem(key));

        registerNotableItem(new ItemStack(ItemLibrary.itemArrowShaft));

        for (String key : ItemLibrary.itemArrowhead.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemArrowhead.getItem(key));

        for (String key : BlockLibrary.blockLog.nameStackMap.keySet())
            registerNotableItem(BlockLibrary.blockLog.getBlock(key));

        for (String key : BlockLibrary.blockLogGenerated.nameStackMap.keySet())
            registerNotableItem(BlockLibrary.blockLogGenerated.getBlock(key));

        for (String key : BlockLibrary.blockPlanks.nameStackMap.keySet())
            registerNotableItem(BlockLibrary.blockPlanks.getBlock(key));

        for (String key : ItemLibrary.itemGem.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemGem.getItem(key));

        for (String key : ItemLibrary.itemShortbowUnstrung.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemShortbowUnstrung.getItem(key));

        for (String key : ItemLibrary.itemBar.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemBar.getItem(key));

        for (String key : ItemLibrary.itemOre.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemOre.getItem(key));

        // Potions are stored with false, so isItemNotable treats them like unregistered items.
        for (String key : ItemLibrary.itemPotion.nameStackMap.keySet())
            registerNotableItem(ItemLibrary.itemPotion.getItem(key), false);

    }

    /**
     * Keys only on the stack's item and metadata, so stack size and tag data play no part.
     */
    public static void registerNotableItem(ItemStack stack, boolean flag)
    {
        registeredNotables.put(stack.func_77973_b(), stack.func_77960_j(), flag);
    }

    public static void registerNotableItem(ItemStack stack)
    {
        registerNotableItem(stack, true);
    }

    /**
     * The first lookup tells a missing pair apart from a stored flag; returning the map value
     * directly for a missing pair would unbox null and throw.
     */
    public static boolean isItemNotable(ItemStack stack)
    {
        if (registeredNotables.get(stack.func_77973_b(), stack.func_77960_j()) == null) return false;
        return registeredNotables.get(stack.func_77973_b(), stack.func_77960_j());
    }

    @Override
    public ItemStack[] getCraftingResult(IInventory inventorycrafting)
    {
        ItemStack ret = null;
        int numItems = 0;
        List<ItemStack> itemList = new ArrayList<ItemStack>();
        String name = null;
        String taggedItemName = null;
        // -1 means no metadata has been fixed yet. A note with metadata, or the first loose item
        // that has subtypes, sets it.
        int damage = -1;
        NBTTagList items = new NBTTagList();

        // Scans slot indices up to 9 below the bound the inventory reports; matches skips those
        // last 9 indices the same way.
        for (int i = 0; i < inventorycrafting.func_70302_i_() - 9; i++)
        {
            ItemStack stack = inventorycrafting.func_70301_a(i);
            if (stack != null)
            {
                if (stack.func_77973_b() == ItemLibrary.itemBanknote)
                {
                    // A note adds its stored count and replaces the target name with its own. A
                    // note flagged as holding nothing contributes nothing.
                    if (TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_ITEMS))
                    {
                        numItems += TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS);
                        taggedItemName = TaggingUtility.getString(stack, KEY_ITEM_INFO, KEY_STORED_ITEM);
                        if (TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, KEY_HAS_METADATA))
                        {
                            // A note's metadata overwrites any value already taken from a loose
                            // item earlier in the scan.
                            damage = TaggingUtility.getInt(stack, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA);
                        }
                    }
                } else
                {
                    // Returns null for the whole craft when a non-notable stack has any of these
                    // properties or carries the "trimmed" flag in its tag.
                    if (!isItemNotable(stack) && (stack.func_77948_v() || (stack.func_77984_f() && (!stack.func_77984_f() || stack.func_77951_h()))|| TaggingUtility.getBoolean(stack, KEY_ITEM_INFO, "trimmed")))
                        return null;

                    if (name == null)
                    {
                        // Resolved only for the first loose item. Falls back to the stack's own
                        // name when the localization lookup gives an empty string.
                        name = LanguageRegistry.instance().getStringLocalization(stack.func_77977_a() + ".name");
                        if (name.equals(""))
                        {
                            name = stack.func_82833_r();
                        }
                    }

                    if (taggedItemName == null)
                    {
                        // With no note seen yet, the first loose item's registry name becomes the
                        // target. A note later in the scan still overwrites it.
                        taggedItemName = GameData.getItemRegistry().func_148750_c(stack.func_77973_b());
                    }

                    if (damage == -1)
                    {
                        // Only items with subtypes fix the metadata. For other items damage stays
                        // -1 and any metadata passes.
                        if (stack.func_77981_g())
                        {
                            damage = stack.func_77960_j();
                        }
                    }

                    // A container item that is currently holding something aborts the craft.
                    if (stack.func_77973_b() instanceof SpecialContainerItem && ((SpecialContainerItem)stack.func_77973_b()).getSpecialContainerItemStack(stack) != null) return null;

                    if (stack.func_77973_b().func_77634_r()) return null;

                    String stackName = GameData.getItemRegistry().func_148750_c(stack.func_77973_b());

                    // A loose item whose registry name differs from the target aborts the craft.
                    // Example: a note for item A followed by a stack of item B returns null.
                    if (!stackName.equals(taggedItemName)) return null;

                    boolean matchesDamage = true;

                    // A stack with the wrong metadata is skipped rather than failing the craft, so
                    // it adds nothing to the count.
                    if (damage > -1)
                    {
                        matchesDamage = stack.func_77960_j() == damage;
                    }

                    if (matchesDamage)
                    {
                        itemList.add(stack);
                        // Each loose stack counts as one whatever its size. Example: a note
                        // holding 5 plus two loose stacks gives a note holding 7.
                        numItems++;
                    }

                }
            }
        }

        if (ret == null)
        {
            // The result is always a new note whose tag is written from scratch; no input note's
            // tag is copied.
            ret = new ItemStack(ItemLibrary.itemBanknote);
        }

        if (items == null)
        {
            items = new NBTTagList();
        }

        TaggingUtility.setBoolean(ret, KEY_ITEM_INFO, KEY_HAS_ITEMS, true);
        TaggingUtility.setInt(ret, KEY_ITEM_INFO, KEY_NUMBER_OF_ITEMS, numItems);
        TaggingUtility.setString(ret, KEY_ITEM_INFO, KEY_STORED_ITEM, taggedItemName);

        // Metadata is written only when one was fixed. Otherwise hasMetadata is stored as false,
        // and matches reads the metadata field only when that flag is true.
        if (damage > -1)
        {
            TaggingUtility.setBoolean(ret, KEY_ITEM_INFO, KEY_HAS_METADATA, true);
            TaggingUtility.setInt(ret, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA, damage);
        } else
        {
            TaggingUtility.setBoolean(ret, KEY_ITEM_INFO, KEY_HAS_METADATA, false);
        }

        return new ItemStack[]{ret};
    }

    /**
     * Has no fixed ingredient list; matches decides from what the slots hold.
     */
    @Override
    public ItemStack[] getInput()
    {
        return null;
    }

    /**
     * The first occupied slot fixes the target. A note supplies its stored item, looked up by
     * registry name, and any other stack supplies its own item. Every later slot is checked
     * against that target.
     */
    @Override
    public boolean matches(IInventory inventorycrafting)
    {
        List items = new ArrayList();
        Item item = null;
        int damage = -1;
        for (int i = 0; i < inventorycrafting.func_70302_i_() - 9; i++)
        {
            ItemStack stackInSlot = inventorycrafting.func_70301_a(i);
            if (stackInSlot == null) continue;

            Item slotItem = stackInSlot.func_77973_b();

            boolean isNote = slotItem == ItemLibrary.itemBanknote;

            boolean isTheItem;

            if (item == null)
            {
                if (slotItem == ItemLibrary.itemBanknote)
                {
                    String itemName = TaggingUtility.getString(stackInSlot, KEY_ITEM_INFO, KEY_STORED_ITEM);
                    // Turns the note's stored registry name back into an Item, so from here on
                    // notes are compared by item identity.
                    item = (Item) GameData.getItemRegistry().func_82594_a(itemName);
                    if (TaggingUtility.getBoolean(stackInSlot, KEY_ITEM_INFO, KEY_HAS_METADATA))
                    {
                        damage = TaggingUtility.getInt(stackInSlot, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA);
                    }
                } else
                {
                    item = slotItem;
                    if (stackInSlot.func_77981_g() && damage == -1)
                    {
                        damage = stackInSlot.func_77960_j();
                    }
                }
            }

            isTheItem = slotItem == item;

            // A slot passes if it holds the target item, or if it is a note whose stored name
            // resolves to that item. Anything else fails the whole match.
            if (!isTheItem && !(isNote && item == GameData.getItemRegistry().func_82594_a(TaggingUtility.getString(stackInSlot, KEY_ITEM_INFO, KEY_STORED_ITEM)))) return false;

            // Filled container items are rejected only when the target metadata is above 0. With
            // metadata 0 or -1 they get past this check.
            if (damage > 0 && slotItem instanceof SpecialContainerItem && ((SpecialContainerItem)slotItem).getSpecialContainerItemStack(stackInSlot) != null) return false;

            // Once metadata is fixed, a loose item must carry exactly that value and a note must
            // store exactly that value. Example: target metadata 3 and a loose stack with 2 gives
            // false.
            if (damage > -1)
            {
                if (isTheItem)
                {
                    if (stackInSlot.func_77960_j() != damage)
                    {
                        return false;
                    }
                }

                if (isNote)
                {
                    if (TaggingUtility.getInt(stackInSlot, KEY_ITEM_INFO, KEY_STORED_ITEM_METADATA) != damage)
                    {
                        return false;
                    }
                }
            }

            // A stack for which this call returns more than 1 fails unless its item and metadata
            // are registered as notable with true.
            if (stackInSlot.func_77976_d() > 1 && !isItemNotable(stackInSlot)) return false;

            items.add(stackInSlot);
        }

        // Needs at least two qualifying stacks, such as two loose stacks or a note plus one stack.
        // A lone note or a single stack does not match.
        return !items.isEmpty() && items.size() > 1;
    }

    @Override
    public int getWidth()
    {
        return 0;
    }

    @Override
    public int getHeight()
    {
        return 0;
    }

    @Override
    public ItemStack[] getOutput()
    {
        return null;
    }

    /**
     * Crafting is the skill credited. Both the experience value and the required level below are
     * 0.
     */
    @Override
    public Skill getSkillToUpdate(RSMCEntity rsmcEntity)
    {
        return rsmcEntity.getSkillList().getSkill(SkillBase.crafting);
    }

    @Override
    public double getExperienceValue(IInventory inv)
    {
        return 0;
    }

    @Override
    public int getRequiredLevel()
    {
        return 0;
    }
}
