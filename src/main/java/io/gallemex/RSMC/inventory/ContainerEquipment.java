/*
 * Builds an equipment screen that puts armor slots from the player's inventory next to six extra
 * slots from the player's InventoryEquipment: cape, shield, gloves, neck and hand jewelry, and
 * ammunition. Each extra slot checks what may be placed in it, and the ammunition slot also checks
 * the player's ranged level. The player's main inventory and hotbar follow, then two button slots
 * that cycle the CombatManager's fighting style, and then a slot showing the hotbar slot that was
 * selected when the screen opened. Shift-click transfers move nothing.
 */
package io.gallemex.RSMC.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.entity.CombatManager;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.item.ItemAuxiliaryArmor;
import io.gallemex.RSMC.item.ItemBase;
import io.gallemex.RSMC.magic.charms.Jewelry;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.combat.FightingStyle;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ContainerEquipment extends Container {

    private EntityPlayer thePlayer;

    private Slot stylePrev;
    private Slot styleNext;

    public ContainerEquipment(EntityPlayer player) {
        thePlayer = player;
        initSlots();
    }

    private void initSlots() {
        // Armor takes container slots 0–3: type 0 sits alone at the top, and types 1–3 stack 24
        // pixels apart from y=62.
        this.func_75146_a(new SlotArmor(thePlayer, 0, 32, 14, 0));
        for (int i = 1; i < 4; i++)
            this.func_75146_a(new SlotArmor(thePlayer, i, 32, 62 + (i - 1) * 24, i));

        InventoryEquipment equipment = ExtensionMethodsKt.getRSMCPlayer(thePlayer).getEquipmentManager().getMEquipmentInventory();

        // The six equipment entries, 0–5, become container slots 4–9; each predicate rejects a
        // null stack before checking the item type.
        SlotPredicated slotCape = new SlotPredicated(equipment, 0, 8, 38, (item) -> item != null && ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.cape));
        slotCape.setBackgroundIcon(ItemAuxiliaryArmor.emptyBackIcon);
        this.func_75146_a(slotCape);
        SlotPredicated slotShield = new SlotPredicated(equipment, 1, 56, 62, (item) -> item != null && ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.shield));
        slotShield.setBackgroundIcon(ItemAuxiliaryArmor.emptyShieldIcon);
        this.func_75146_a(slotShield);
        SlotPredicated slotGloves = new SlotPredicated(equipment, 2, 8, 62, (item) -> item != null && ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.gloves));
        slotGloves.setBackgroundIcon(ItemAuxiliaryArmor.emptyHandIcon);
        this.func_75146_a(slotGloves);
        SlotJewelry slotNeck = new SlotJewelry(equipment, 3, 32, 38, Jewelry.EquipPosition.NECK);
        slotNeck.setBackgroundIcon(ItemAuxiliaryArmor.emptyNeckIcon);
        this.func_75146_a(slotNeck);
        SlotJewelry slotHand = new SlotJewelry(equipment, 4, 56, 110, Jewelry.EquipPosition.HAND);
        slotHand.setBackgroundIcon(ItemAuxiliaryArmor.emptyRingIcon);
        this.func_75146_a(slotHand);
        SlotPredicated ammoSlot = new SlotPredicated(equipment, 5, 56, 38, (item) -> {
            if (item == null || !ItemTypeDictionary.itemIsOfType(item.func_77973_b(), ItemType.ammunition))
                return false;
            ItemBase ammoItem = (ItemBase) item.func_77973_b();
            // The ammo's required level comes from the METAL material entry named by idNameMap for
            // the stack's damage value, which is why the item is cast to ItemBase.
            int rangeLevel = MaterialRegistry.getEntry(EnumMaterial.METAL, ammoItem.idNameMap.get(item.func_77960_j())).getLevel();

            // The predicate reads the player's current ranged level on every check, so placement
            // follows level changes made while the screen is open.
            return ExtensionMethodsKt.getRSMCPlayer(thePlayer).getSkill(SkillBase.ranged).getLevelCurrent() >= rangeLevel;
        });
        ammoSlot.setBackgroundIcon(ItemAuxiliaryArmor.emptyAmmoIcon);
        this.func_75146_a(ammoSlot);

        //Generic player inventory
        for(int j = 0; j < 3; ++j)
            for(int i = 0; i < 9; ++i)
                this.func_75146_a(new Slot(thePlayer.field_71071_by, 9 + i + j * 9, 8 + i * 18, 162 + j * 18));
        for(int i = 0; i < 9; ++i)
            this.func_75146_a(new Slot(thePlayer.field_71071_by, i, 8 + i * 18, 220));


        // Both buttons share index -1, so slotClick tells them apart by object identity, not by
        // index.
        stylePrev = new SlotEquipmentButton(equipment, -1, 8, 133);
        styleNext = new SlotEquipmentButton(equipment, -1, 152, 133);
        this.func_75146_a(stylePrev);
        this.func_75146_a(styleNext);

        // The selected hotbar index is read only once, so this slot keeps pointing at that index
        // even if the player selects a different slot later.
        int selectedSlot = thePlayer.field_71071_by.field_70461_c;
        this.func_75146_a(new Slot(thePlayer.field_71071_by, selectedSlot, 8, 110));

        this.func_75142_b();
    }

    @Override
    public boolean func_75145_c(EntityPlayer p_75145_1_) {
        return true;
    }

    private void swapStyle(int offset, EntityPlayer entity) {
        CombatManager combatManager = ExtensionMethodsKt.getRSMCEntity(entity).getCombatManager();
        FightingStyle currentStyle = combatManager.getFightingStyle();
        int index = FightingStyle.getFightingStyles().indexOf(currentStyle);
        int size = FightingStyle.getFightingStyles().size();
        //Java's % is a remainder, so wrap negative values around
        index = (((index + offset) % size) + size) % size;
        FightingStyle style = (FightingStyle) FightingStyle.getFightingStyles().get(index);
        combatManager.setFightingStyle(style);
        this.func_75142_b();
    }

    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {

        if(slotNumber >= 0 && slotNumber < this.field_75151_b.size()) {
            Slot slot = func_75139_a(slotNumber);

            //Style buttons cycle through the fighting styles
            if(slot == stylePrev) {
                // After cycling, the click still goes on to the base handling below.
                swapStyle(-1, player);
            }
            if(slot == styleNext) {
                swapStyle(1, player);
            }
            return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
        }
        // -999 is passed to the base class so clicks outside the window still reach vanilla
        // handling, while any other out-of-range index is ignored.
        return slotNumber == -999 ? super.func_75144_a(slotNumber, mouseButton, shiftFlag, player) : null;

    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        // Always null, so shift-clicking moves no slot's contents.
        return null;
    }

    //Armor slot backed by the player's inventory
    private static class SlotArmor extends Slot{
        private final int armorType;
        private final EntityPlayer player;

        public SlotArmor(EntityPlayer owner, int index, int x, int y, int type){
            // The inventory index counts down from the end of the player inventory: type 0 takes
            // the last index and type 3 the fourth from last.
            super(owner.field_71071_by, owner.field_71071_by.func_70302_i_() - 1  - index, x, y);
            this.armorType = type;
            this.player = owner;
        }

        @Override
        public int func_75219_a(){
            // Each armor slot holds only one item.
            return 1;
        }

        @Override
        public boolean func_75214_a(ItemStack stack){
            if(stack == null) return false;
            return stack.func_77973_b().isValidArmor(stack, armorType, player);
        }

        @SideOnly(Side.CLIENT)
        @Override
        public IIcon func_75212_b(){
            return ItemArmor.func_94602_b(armorType);
        }
    }
}
