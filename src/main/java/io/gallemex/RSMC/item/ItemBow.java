/*
 * Defines a bow whose cooldown, accuracy, strength and durability are fixed at construction, and
 * whose ranged level requirement comes from its material. Right-clicking first moves any equipped
 * shield back to the inventory. It then checks the cooldown, a single-item stack, the level
 * requirements and the equipped ammo. Next it posts Forge's nock and loose events, spawns the
 * arrow on the server, consumes one arrow and stamps "lastArrowAttack". The tooltip shows the
 * attack interval after the fighting style's multiplier.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.InventoryEquipment;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.combat.FightingStyle;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

public class ItemBow extends ItemBase {

    /**
     * Base time between shots in milliseconds, scaled by the fighting style's cooldown multiplier
     * both when firing and in the tooltip.
     */
    public final long cooldownTime;
    public final int rangedAccuracy;
    public final int rangedStrength;

    private final Material bowMaterial;

    public ItemBow(Material material, long cooldown, int acc, int pow, int maxDamage, String name) {
        super(name, CreativeTab.tabLumber);
        this.bowMaterial = material;
        this.cooldownTime = cooldown;
        this.rangedAccuracy = acc;
        this.rangedStrength = pow;
        this.func_77656_e(maxDamage);
        this.func_77664_n();
        // The ranged requirement is (lumber id - 1) * 10, so a material with lumber id 3 needs
        // ranged level 20.
        ItemData.Levels.set(this, new SkillLevelReqs(SkillBase.ranged, (int) (LevelHelper.getLumberId(material.getLevel()) - 1) * 10));
    }

    /**
     * Returns true if this item can be enchanted by the magic of a book.
     */
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book)
    {
        return false;
    }

    /**
     * Return the enchantability factor of the item, most of the time is based on material.
     */
    @Override
    public int func_77619_b()
    {
        // Zero enchantability, together with refusing book enchanting above, keeps this bow
        // unenchanted.
        return 0;
    }

    @Override
    public int getItemStackLimit(ItemStack stack)
    {
        // Damaged bows stack to 1, and the stack-size check in the right-click handler stops a
        // stack of several bows from firing.
        return stack.func_77951_h() ? 1 : 64;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {

        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);

        InventoryEquipment equipment = rsmcPlayer.getEquipmentManager().getMEquipmentInventory();

        ItemStack shield = equipment.getShield();

        // This runs before every other check, so the shield comes off even when the shot is then
        // refused.
        if (shield != null) {
            equipment.setShield(null);
            InventoryUtils.addPlayerItem(player, shield, true);
        }

        FightingStyle style = ExtensionMethodsKt.getRSMCEntity(player).getCombatManager().getFightingStyle();
        // Example: cooldownTime 2400 with a multiplier of 0.75 gives 1800 ms, and firing is
        // blocked until 1800 ms after the last shot.
        long cooldown = (long) (this.cooldownTime * style.getCooldownMultiplier());

        if (player.getEntityData().func_74763_f("lastArrowAttack") + cooldown > System.currentTimeMillis()) {
            return stack;
        }

        if (stack.field_77994_a > 1) {
            return stack;
        }

        SkillLevelReqs reqs = ItemData.Levels.get(stack);

        if (!reqs.hasAllLevelReqs(player)) {
            return stack;
        } else {

            ItemStack equippedArrow = equipment.getAmmo();

            // The chat message is sent on the client only, so the player sees it once.
            if (equippedArrow == null || !ItemTypeDictionary.itemIsOfType(equippedArrow.func_77973_b(), ItemType.arrow)) {
                if (world.field_72995_K) {
                    player.func_146105_b(new ChatComponentText("You have no arrows equipped!"));
                }
                return stack;
            }

            int arrowLevel = ItemData.Levels.get(equippedArrow).get(SkillBase.ranged).getLevel();
            int bowLevel = reqs.get(SkillBase.ranged).getLevel();

            // Example: a bow needing level 20 cannot fire arrows needing level 30.
            if (bowLevel < arrowLevel) {
                if (world.field_72995_K) {
                    player.func_146105_b(new ChatComponentText("You need a stronger bow for these arrows!"));
                }

                return stack;
            }

            ArrowNockEvent knockEvent = new ArrowNockEvent(player, stack);
            MinecraftForge.EVENT_BUS.post(knockEvent);


            if (knockEvent.isCanceled()) {
                // A cancelled nock returns whatever stack the handler put in the event.
                return knockEvent.result;
            }


            // The loose event is posted with a charge of 100, and a cancellation stops the shot.
            ArrowLooseEvent looseEvent = new ArrowLooseEvent(player, stack, 100);
            MinecraftForge.EVENT_BUS.post(looseEvent);

            if (looseEvent.isCanceled()) {
                return stack;
            }

            int charge = looseEvent.charge;

            boolean creativeMode = player.field_71075_bZ.field_75098_d;

            int multiplier = 1;

            float power = 1;

            // With power starting at 1, (1*1 + 1*2)/3 = 1.0, so neither the 0.1 floor nor the 1.0
            // cap below changes it.
            power = (power * power + power * 2.0F) / 3.0F;


            if ((double)power < 0.1D) {
                return stack;
            }

            if (power > 1.0F) {
                power = 1.0F;
            }

            // The arrow takes the ammo stack's damage value and a speed of power * 2.0.
            EntityArrowDynamic entityarrow = new EntityArrowDynamic(world, player, equippedArrow.func_77960_j(), 0, 10, power * 2.0F);

            world.func_72956_a(player, "random.bow", 1.0F, 1.0F / (field_77697_d.nextFloat() * 0.4F + 1.2F) + power * 0.5F);


            // In creative mode no arrow is consumed, and the spawned arrow is marked with pickup
            // mode 2.
            if (creativeMode) {
                entityarrow.canBePickedUp = 2;
            } else {
                // The main inventory is tried first, and the equipment inventory only when nothing
                // was taken there.
                if (!InventoryUtils.consumeInventoryItem(player.field_71071_by, equippedArrow, true)) {
                    // Not in the main inventory, so take it from the equipment slots
                    InventoryUtils.consumeInventoryItem(equipment, equippedArrow, true);
                }
            }

            // The arrow is spawned on the server only, while the timestamp below is written on
            // both sides.
            if (!world.field_72995_K) {
                world.func_72838_d(entityarrow);
            }

            player.getEntityData().func_74772_a("lastArrowAttack", System.currentTimeMillis());
        }

        return stack;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register) {
        this.field_77791_bV = register.func_94245_a("rsmc:itemBow." + bowMaterial.getName() + ".0");
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {

        // The interval line is shown only to players who meet every requirement; for example, 1800
        // ms is shown as 1.8 sec.
        SkillLevelReqs reqs = ItemData.Levels.get(stack);

        if (reqs.hasAllLevelReqs(player)) {
            FightingStyle style = ExtensionMethodsKt.getRSMCPlayer(player).getCombatManager().getFightingStyle();
            double cooldown = this.cooldownTime * style.getCooldownMultiplier();
            list.add(EnumChatFormatting.YELLOW + "Attack Interval: " + NumberUtils.roundToNearest((cooldown / 1000), 0.1) + " sec");
        }
    }
}
