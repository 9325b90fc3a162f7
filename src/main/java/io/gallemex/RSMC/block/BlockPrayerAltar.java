/*
 * A three-wide altar block with one sub-block per lumber material. Placing it turns it to face the
 * placer, stores the rotation and wood in its tile entity, and sets a cap block on each side along
 * that axis. Using it either refills prayer, or on the server lets the owner of the position add a
 * leather cover or metal decoration if their Construction level is high enough. Support needs a
 * solid top face below and no other altar within three blocks on the same level. Losing support or
 * breaking the altar removes both caps.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBase;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class BlockPrayerAltar extends BlockAutoInject {

    public BlockPrayerAltar() {
        // Every lumber material becomes a sub-block carrying its hardness, mass and the two
        // description lines.
        super(Material.field_151575_d, ItemBlockPrayerAltar.class, "blockPrayerAltar", CreativeTab.tabMagic);
        MaterialRegistry.getEntries(EnumMaterial.LUMBER).forEach(log -> {
            addBlock(log.getName(), log.getHardness(), log.getMass(), new String[] { "An altar for communing", "with the gods" });
        });
    }

    @Override
    public int func_149645_b() {
        return -1;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        // Refilling is checked first and needs sneaking with prayer below maximum. When it fires,
        // the held item is ignored and no ownership check applies.
        if (rsmcPlayer.getPointManager().getPrayer() < rsmcPlayer.getPointManager().getMaxPrayer() && player.func_70093_af()) {
            rsmcPlayer.getPointManager().refillPrayer();
            world.func_72956_a(player, "random.levelup", 0.1f, 1.0f);
            return true;
        }

        ItemStack stack = player.func_70694_bm();
        // Cover and decor changes happen only on the server and only with an item in hand.
        // Otherwise the click falls through to the superclass.
        if (stack != null && !world.field_72995_K) {
            TileEntityPrayerAltar altar = (TileEntityPrayerAltar) world.func_147438_o(x, y, z);
            Skill construction = rsmcPlayer.getSkill(SkillBase.construction);
            NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(x, y, z, true);
            // Ownership is the player name stored in world data at this position. With no stored
            // compound, nobody owns the altar.
            boolean playerOwns = nbtAt != null && nbtAt.func_74779_i("player").equals(player.func_70005_c_());

            // A cover is laid only while none is set, so a second hide falls through to the
            // superclass handler.
            if (altar.coverMaterial == null && stack.func_77973_b() == ItemLibrary.itemKebbitHide) {
                if (!playerOwns) {
                    player.func_146105_b(new ChatComponentText("This altar doesn't belong to you!"));
                    return true;
                }

                ItemBase item = (ItemBase) stack.func_77973_b();
                // The hide's metadata maps to a name and then to the leather entry of that name,
                // whose level and experience drive the check below.
                String name = item.idNameMap.get(stack.func_77960_j());
                io.gallemex.RSMC.registry.material.Material leather = MaterialRegistry.getEntry(EnumMaterial.LEATHER, name);

                // This compares the effective Construction level. On success the cover is set,
                // experience added, a cloth sound with pitch 1.0 up to 1.5 played, and the held
                // stack passed to consumeInventoryItem.
                if (construction.getEffectiveLevel() >= leather.getLevel()) {
                    altar.setCover(leather);
                    construction.addXP(leather.getExp());
                    world.func_72956_a(player, "step.cloth", 1.0f, (0.5f * world.field_73012_v.nextFloat() + 1.0f));
                    InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
                }
                else {
                    player.func_146105_b(new ChatComponentText("You need a Construction level of " + leather.getLevel() + " to lay this cover!"));
                }

                // The click counts as handled even when the level check fails.
                return true;
            }
            else if (altar.decorMaterial == null && stack.func_77973_b() == ItemLibrary.itemBar) {
                if (!playerOwns) {
                    player.func_146105_b(new ChatComponentText("This altar doesn't belong to you!"));
                    return true;
                }

                ItemBase item = (ItemBase) stack.func_77973_b();
                String name = item.idNameMap.get(stack.func_77960_j());
                io.gallemex.RSMC.registry.material.Material metal = MaterialRegistry.getEntry(EnumMaterial.METAL, name);

                // Decoration compares against the metal level converted by
                // LevelHelper.getSmithingLevel, not the raw level. The failure message shows that
                // same converted value.
                if (construction.getEffectiveLevel() >= LevelHelper.getSmithingLevel(metal.getLevel())) {
                    altar.setDecor(metal);
                    construction.addXP(metal.getExp());
                    world.func_72956_a(player, "random.anvil_land", 0.10f, (0.5f * world.field_73012_v.nextFloat() + 1.0f));
                    InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
                }
                else {
                    player.func_146105_b(new ChatComponentText("You need a Construction level of " + LevelHelper.getSmithingLevel(metal.getLevel()) + " to place this decoration!"));
                }

                return true;
            }
        }

        // Anything not handled above goes to the superclass, including clicks on the client and
        // clicks with other items.
        return super.func_149727_a(world, x, y, z, player, side, hitX, hitY, hitZ);
    }

    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityPrayerAltar();
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {
        // Yaw becomes a quarter index from 0 to 3. A yaw of 90 gives (180 - 90) / 90 + 0.5 = 1.5,
        // floored to 1, so rotation is 90. The & 3 keeps negative and large yaws in range, since
        // -1 & 3 is 3.
        int dirIndex = MathHelper.func_76128_c((180.0F - entity.field_70177_z) / 90.0F + 0.5) & 3;
        // The placed metadata picks the lumber entry stored as baseMaterial and is copied to both
        // caps, so all three share a wood type.
        int meta = world.func_72805_g(x, y, z);
        ((TileEntityPrayerAltar) world.func_147438_o(x, y, z)).rotation = 90 * dirIndex;
        ((TileEntityPrayerAltar) world.func_147438_o(x, y, z)).baseMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, this.idNameMap.get(world.func_72805_g(x, y, z)));
        // Even indexes (rotation 0 or 180) put caps along x, and odd ones along z. removeCaps uses
        // rotation % 180 to pick the same pair, so the two must stay in step.
        if (dirIndex % 2 == 0) {
            world.func_147465_d(x + 1, y, z, BlockLibrary.blockPrayerAltarCap, meta, 2);
            world.func_147465_d(x - 1, y, z, BlockLibrary.blockPrayerAltarCap, meta, 2);
        } else {
            world.func_147465_d(x, y, z + 1, BlockLibrary.blockPrayerAltarCap, meta, 2);
            world.func_147465_d(x, y, z - 1, BlockLibrary.blockPrayerAltarCap, meta, 2);
        }
    }

    @Override
    public boolean func_149718_j(World world, int x, int y, int z) {
        // A block below without a solid top face fails at once, before the neighbourhood scan.
        if (!world.func_147439_a(x, y - 1, z).isSideSolid(world, x, y - 1, z, ForgeDirection.UP)) return false;

        // The scan covers the 7 by 7 square at the same height, skipping the centre. So no two
        // altars on one level stand within three blocks of each other.
        int rad = 3;
        for (int dx = -rad; dx <= rad; ++dx) {
            for (int dz = -rad; dz <= rad; ++dz) {
                if (dx == 0 && dz == 0) {
                    continue;
                }

                if (world.func_147439_a(x + dx, y, z + dz) == BlockLibrary.blockPrayerAltar) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Faces reuse the plank texture for the same metadata. Both blocks build their sub-blocks
        // by walking the same lumber entries.
        return BlockLibrary.blockPlanks.func_149691_a(side, meta);
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        // Losing support removes only the caps and leaves the altar block itself in place.
        if (!this.func_149718_j(world, x, y, z)) {
            this.removeCaps(world, x, y, z);
        }
    }

    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        // Every position in the 3 by 3 square at this height, centre included, must pass
        // func_147437_c. That covers both cap spots whichever way the altar ends up facing.
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                if (!world.func_147437_c(x + dx, y, z + dz)) return false;
            }
        }

        return this.func_149718_j(world, x, y, z);
    }

    public void removeCaps(World world, int x, int y, int z) {
        // The tile entity must already hold a rotation. A rotation of 0 or 180 puts the caps along
        // x, and anything else along z.
        int rot = ((TileEntityPrayerAltar) world.func_147438_o(x, y, z)).rotation;
        if (rot % 180 == 0) {
            if (world.func_147439_a(x + 1, y, z) == BlockLibrary.blockPrayerAltarCap) world.func_147468_f(x + 1, y, z);
            if (world.func_147439_a(x - 1, y, z) == BlockLibrary.blockPrayerAltarCap) world.func_147468_f(x - 1, y, z);
        } else {
            if (world.func_147439_a(x, y, z + 1) == BlockLibrary.blockPrayerAltarCap) world.func_147468_f(x, y, z + 1);
            if (world.func_147439_a(x, y, z - 1) == BlockLibrary.blockPrayerAltarCap) world.func_147468_f(x, y, z - 1);
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        // Caps are cleared first, using the tile entity's rotation, and then the superclass break
        // logic runs.
        removeCaps(world, x, y, z);
        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        // No level, skill or harvest experience is tied to the altar.
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }
}
