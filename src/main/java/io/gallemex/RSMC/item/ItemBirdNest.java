/*
 * Defines one bird-nest sub-item per seed item in the seed dictionary, with metadata indexing that
 * same list. Right-clicking a nest on the server after the player's cooldown posts a search event,
 * picks a seed material by weight and gives the seed and an empty nest. It then uses up one nest
 * and stores the next allowed search time on the player. The cooldown shrinks with farming
 * effectiveness, and the value read back from the event is the one stored.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.SearchNestEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemBirdNest extends ItemBase {

    private final String mName;
    private final IIcon[] mIcons;

    public ItemBirdNest(String name) {
        super(name, CreativeTab.tabFarming);
        mName = name;
        List<Item> seedItems = ItemTypeDictionary.getItems(ItemType.seed);
        // One icon slot per seed item, filled in registerIcons from the material names added
        // below.
        mIcons = new IIcon[seedItems.size()];

        for (Item item : seedItems) {
            // Each nest's material name is the seed's unlocalized name with the item.item prefix
            // removed.
            String nestName = item.func_77658_a().replace("item.item", "");
            addItem(nestName, 0.20000000298023224D, "A birds nest", "that contains seeds");
        }
    }

    /**
     * Metadata is a plain index into the seed list, so this depends on the dictionary returning
     * the same order as when the nests were added.
     */
    public ItemSeed getItemSeedFromMeta(int meta) {
        return (ItemSeed) ItemTypeDictionary.getItems(ItemType.seed).get(meta);
    }

    @Override
    public ItemStack func_77659_a(ItemStack nestStack, World world, EntityPlayer player) {
        // lastNestSearch holds a wall-clock time in milliseconds; until it passes, the click does
        // nothing.
        if (player.getEntityData().func_74763_f("lastNestSearch") > System.currentTimeMillis()) {
            return nestStack;
        } else {
            if (!world.field_72995_K) {


                RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
                long base = 2000L;
                // Cooldown in milliseconds is 2 × 2000 × 0.5^effectiveness, rounded up:
                // effectiveness 0 gives 4000, 1 gives 2000, 2 gives 1000.
                long cooldown = (long)Math.ceil((double)(2.0F * (float) base * Math.pow(0.5D, rsmcPlayer.getSkill(SkillBase.farming).getEffectiveness())));
                SearchNestEvent event = new SearchNestEvent(rsmcPlayer, nestStack, cooldown);
                // A cancelled event means no search, no items and no new cooldown.
                if (!MinecraftForge.EVENT_BUS.post(event)) {
                    ItemSeed itemSeed = this.getItemSeedFromMeta(nestStack.func_77960_j());
                    List<WeightedRandomObject<Material>> list = new ArrayList<>();

                    // Candidates are all materials of the type the seed's block uses, each
                    // weighted by its own weight.
                    for (Material material : MaterialRegistry.getEntries(itemSeed.getBlockType().getMaterialType())) {
                        float weight = material.getWeight();
                        WeightedRandomObject<Material> object = new WeightedRandomObject<>(weight, material);
                        list.add(object);
                    }

                    Material material = (Material) WeightedRandomFloat.getRandomItem(world.field_73012_v, list).theObject;
                    ItemStack seedStack = itemSeed.getItem(material.getName());
                    if (!world.field_72995_K) {
                        player.func_145747_a(new ChatComponentText("You search the nest and find a " + seedStack.func_82833_r() + "!"));
                    }

                    ItemStack nest = new ItemStack(ItemLibrary.itemEmptyBirdNest);
                    InventoryUtils.addPlayerItem(player, seedStack, true);
                    InventoryUtils.addPlayerItem(player, nest, true);
                    // One nest is removed and the container synced so the client sees the new
                    // items at once.
                    InventoryUtils.consumeAmount(player.field_71071_by, nestStack, 1, true);
                    player.field_71069_bz.func_75142_b();
                    player.getEntityData().func_74772_a("lastNestSearch", System.currentTimeMillis() + event.getCooldown());
                }
            }

            return nestStack;
        }


    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        // Icon names combine the item name with each registered material name, one per metadata.
        for (int x = 0; x < mIcons.length; x++) {
            mIcons[x] = register.func_94245_a("rsmc:" + mName + "." + idNameMap.get(x));
        }
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return mIcons[meta];
    }
}
