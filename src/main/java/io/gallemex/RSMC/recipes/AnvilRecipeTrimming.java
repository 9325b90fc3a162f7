/*
 * Anvil recipe that trims one decoratable item with exactly one piece of a given item and meta.
 * matches accepts only those two stacks in the scanned slots. The decoratable item's base color
 * must differ from the trim color, and the item must not already carry the trimmed flag.
 * getCraftingResult copies the decoratable stack and writes the trim flag, color, name, item id
 * and meta into its itemInfo tags. The recipe gives no experience and trains crafting.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.item.DecoratableItem;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AnvilRecipeTrimming implements IAnvilRecipe {

    private Item trimItem;
    private int trimItemMeta;
    private String trimName;
    private int trimColor;
    private int levelReq;

    public AnvilRecipeTrimming(Item item, int meta, String name, int trim, int level){
        this.trimItem = item;
        this.trimItemMeta = meta;
        this.trimName = name;
        this.trimColor = trim;
        this.levelReq = level;
    }
    public AnvilRecipeTrimming(ItemStack stack, String name, int trim, int level){
        // Copies only the stack's item and the value kept as trimItemMeta; the stack itself is not
        // stored.
        this(stack.func_77973_b(), stack.func_77960_j(),  name, trim, level);
    }

    @Override
    public ItemStack[] getInput(){
        // No fixed input layout is offered for display.
        return null;
    }

    @Override
    public boolean matches(@NotNull IInventory inventory) {
        ItemStack trimStack = null;
        ArrayList<ItemStack> trimStacks = new ArrayList<>();
        for(int i=0;i<inventory.func_70302_i_()-9;i++){
            ItemStack checkedStack = inventory.func_70301_a(i);
            if(checkedStack != null){
                if(checkedStack.func_77973_b() instanceof DecoratableItem){
                    DecoratableItem trimmable = (DecoratableItem) checkedStack.func_77973_b();
                    // A second decoratable stack, or one whose base color already equals the trim
                    // color, rejects the recipe.
                    if((trimStack != null) || trimmable.getItemBaseColor(checkedStack) == this.trimColor){
                        return false;
                    }
                    trimStack = checkedStack;
                }
                else if(checkedStack.func_77973_b() == this.trimItem && checkedStack.func_77960_j() == this.trimItemMeta){
                    trimStacks.add(checkedStack);
                }
                else{
                    return false;
                }
            }
        }
        // An item that was trimmed before cannot be trimmed again, because getCraftingResult sets
        // this flag.
        if(trimStack == null || TaggingUtility.getBoolean(trimStack,"itemInfo", "trimmed")){
            return false;
        }

        // Exactly one trim piece is required; zero or two or more pieces fail.
        if(!trimStacks.isEmpty() && trimStacks.size() == 1){
            return true;
        }
        return false;
    }

    @Override
    public @NotNull
    ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        ItemStack ret = null;
        DecoratableItem checkedItem = null;
        int num = 0;
        for(int i=0;i<inventory.func_70302_i_()-9;i++){
            ItemStack checkedStack = inventory.func_70301_a(i);
            if(checkedStack != null){
                if(checkedStack.func_77973_b() instanceof DecoratableItem){
                    checkedItem = (DecoratableItem) checkedStack.func_77973_b();
                    if(ret != null){
                        // Null, not an array, is returned for any layout with two decoratable
                        // stacks or a foreign item.
                        return null;
                    }

                    ret = checkedStack.func_77946_l();
                    num += 1;

                }
                else if(checkedStack.func_77973_b() == this.trimItem && checkedStack.func_77960_j() == this.trimItemMeta){
                    num += 1;
                }
                else{
                    return null;
                }
            }
        }
        // num counts the decoratable stack plus the trim pieces, and a second decoratable stack
        // has already returned null, so 2 means exactly one of each.
        if(checkedItem != null && num == 2){
            TaggingUtility.setBoolean(ret, "itemInfo", "trimmed", true);
            TaggingUtility.setInt(ret, "itemInfo", "trimColor", this.trimColor);
            TaggingUtility.setString(ret, "itemInfo", "trimName", this.trimName);
            // The trim item is stored as a modId:name string built from its GameRegistry unique
            // identifier, with the meta kept in a separate tag.
            TaggingUtility.setString(ret, "itemInfo", "trimItem", GameRegistry.findUniqueIdentifierFor(this.trimItem).modId+":"+GameRegistry.findUniqueIdentifierFor(this.trimItem).name);
            TaggingUtility.setInt(ret, "itemInfo", "trimItemMeta", this.trimItemMeta);
            return new ItemStack[]{ret};
        }
        return null;
    }

    @Override
    public int getWidth() {
        return 2;
    }

    @Override
    public int getHeight() {
        return 1;
    }

    @Override
    public ItemStack[] getOutput() {
        return null;
    }

    @Override
    public int getRequiredHits(InventoryIndividual inv) {
        int numHits = 0;
        for(int i=0;i<inv.func_70302_i_()-9;i++){
            if(inv.func_70301_a(i) == null) continue;
            // Hits are summed the same way as in the repair recipe, over every filled slot except
            // the last nine.
            numHits += AnvilShapedRecipe.getItemHitAmount(inv.func_70301_a(i));
        }
        return numHits;
    }

    @Override
    public @NotNull
    Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
        return rsmcEntity.getSkillList().getSkill(SkillBase.crafting);
    }

    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        // Trimming gives no experience, whatever the inventory holds.
        return 0;
    }

    @Override
    public int getRequiredLevel(){
        return this.levelReq;
    }
}
