/*
 * Turns a fire-lighting attempt into talisman crafting when a rune item lies near the fire, then
 * hands the other nearby dropped items back to the player. The pre-fire handler runs only when the
 * world's field_72995_K flag is false. It checks runecrafting level, essence count and log level,
 * and cancels the event with a chat message when a check fails. XP events are forwarded to every
 * loaded promotion script.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.event.XPEvent;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptPromotion;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class SkillActionHandler extends RSMCEventHandler {
    @SubscribeEvent
    public void makeFirePre(MakeFireEvent.Pre event) {

        if(!event.getTheWorld().field_72995_K) {
            World world = event.getTheWorld();
            int x = event.getX();
            int y = event.getY();
            int z = event.getZ();

            Material log = MaterialRegistry.getEntry(EnumMaterial.LUMBER, event.getLogType());

            // Collects dropped items in a box that reaches one block around the fire horizontally
            // and up to two blocks above it.
            List<EntityItem> items = world.func_72872_a(EntityItem.class, AxisAlignedBB.func_72330_a(x - 1, y, z - 1, x + 1, y + 2, z + 1));

            List<EntityItem> invalids = new ArrayList<EntityItem>();
            EntityItem rune = null;
            Material runeMaterial = null;

            // Only the first rune the player's runecrafting level allows is used; later runes,
            // runes above that level and all non-rune items go to invalids.
            for (EntityItem item : items) {
                if (rune == null && item.func_92059_d().func_77973_b() == ItemLibrary.itemRune) {
                    Material check = MaterialRegistry.getEntry(EnumMaterial.RUNE, ItemLibrary.itemRune.idNameMap.get(item.func_92059_d().func_77960_j()));
                    if (event.getRSMCPlayer().getSkillList().getSkill(SkillBase.runecrafting).getEffectiveLevel() >= check.getLevel()) {
                        runeMaterial = check;
                        rune = item;
                    } else
                        invalids.add(item);
                } else
                    invalids.add(item);
            }

            if (rune != null) {
                double id = LevelHelper.getRuneId(runeMaterial.getLevel());
                // The rune id is truncated before use: an id of 2.5 becomes 2, so (2 + 1) * 4 = 12
                // essence is needed.
                int essenceRequired = ((int) id + 1) * 4;
                if (InventoryUtils.getItemCount(event.entityPlayer.field_71071_by, RUNE_ESSENCE, true) >= essenceRequired) {
                    // Log level is checked only after the essence count, so a player short of both
                    // sees the essence message.
                    if(log.getLevel() < runeMaterial.getLevel()) {
                        event.entityPlayer.func_145747_a(NEED_BETTER_LOG);
                        event.setCanceled(true);
                    } else {
                        InventoryUtils.consumeAmount(event.entityPlayer.field_71071_by, RUNE_ESSENCE, essenceRequired, true);
                        // One rune is used up; a remaining stack is moved into the player's
                        // inventory and its dropped entity removed, while an emptied stack leaves
                        // the entity as it is.
                        rune.func_92059_d().field_77994_a--;
                        if (rune.func_92059_d().field_77994_a > 0) {
                            InventoryUtils.addPlayerItem(event.entityPlayer, rune.func_92059_d(), true);
                            rune.func_70106_y();
                        }
                        InventoryUtils.addPlayerItem(event.entityPlayer, ItemLibrary.itemTalisman.getItem(runeMaterial.getName()), true);
                        event.getRSMCPlayer().getSkillList().getSkill(SkillBase.runecrafting).addXP(LevelHelper.getTalismanExp(runeMaterial.getExp()));
                        event.entityPlayer.field_71069_bz.func_75142_b();
                    }
                } else {
                    event.entityPlayer.func_145747_a(NOT_ENOUGH_ESSENCE);
                    event.setCanceled(true);
                }
            }

            // Invalid items are handed back only when crafting did not fail; with no rune found
            // the event is never cancelled here, so every nearby item is returned. Stacks that
            // func_70441_a does not accept are passed to func_71019_a, and each item entity is
            // then removed.
            if (!event.isCanceled()) {
                for (EntityItem item : invalids) {
                    if (!event.entityPlayer.field_71071_by.func_70441_a(item.func_92059_d())) {
                        event.entityPlayer.func_71019_a(item.func_92059_d(), true);
                    }
                    item.func_70106_y();
                }
                event.entityPlayer.field_71069_bz.func_75142_b();
            }
        }
    }

    private static final ItemStack RUNE_ESSENCE = new ItemStack(ItemLibrary.itemEssence);

    private static final ChatComponentText NEED_BETTER_LOG = new ChatComponentText("This talisman requires better logs!");

    private static final ChatComponentText NOT_ENOUGH_ESSENCE = new ChatComponentText("You don't have enough rune ssence to make this talisman!");

    @SubscribeEvent
    public void onExpGained(XPEvent event) {
        for(ScriptPromotion promo : MasterManagerRSMC.getInstance().getPromotionManager().getScripts().values())
            promo.onExpAdded(EntityWrapper.wrapEntity(event.getRsmcEntity().getEntity()).getAsLiving(), event);
    }
}
