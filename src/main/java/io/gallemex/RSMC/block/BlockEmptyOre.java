/*
 * Defines a depleted ore block. It carries a TileEntityEmptyOre built from its metadata and a
 * random quarter-turn angle, renders through BlockLibrary.emptyOreRenderId, and takes its icon
 * names from BlockLibrary.blockOre. Right-clicking with anything other than an ItemBlock sends an
 * inspection message and calls setProspecting on the tile entity. Whether the block can be broken
 * depends on Config.breakableOres and on func_70093_af, and when it is broken getDrops yields a
 * single cobblestone stack.
 */
package io.gallemex.RSMC.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public class BlockEmptyOre extends BlockAutoInject {

    public BlockEmptyOre() {
        super(Material.field_151576_e, "blockOreEmpty");
        this.func_149672_a(Block.field_149769_e);
        this.func_149711_c(1.5F);
        this.func_149752_b(30.0F);

        // With breakableOres off, func_149722_s is called here as well as func_149737_a returning
        // -1.
        if (!Config.breakableOres) {
            func_149722_s();
        }
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

    @Override
    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        drops.add(new ItemStack(Blocks.field_150347_e));
        return drops;
    }

    /**
     * The array is sized from BlockLibrary.blockOre when this instance is constructed, so blockOre
     * must already exist and hold its names by then.
     */
    private IIcon[] icons = new IIcon[BlockLibrary.blockOre.nameStackMap.size()];

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister iconRegister) {
        // Texture names follow rsmc:ore_<name> in blockOre's idNameMap order, so icon i matches
        // blockOre's meta i.
        for (int i = 0; i < icons.length; i++) {
            icons[i] = iconRegister.func_94245_a("rsmc:ore_" + BlockLibrary.blockOre.idNameMap.get(i));
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Metas 0 to 5 index the array directly, which needs blockOre to have at least six names;
        // any meta of 6 or above falls back to icon 0.
        if (meta < 6) {
            return icons[meta];
        }
        return icons[0];
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        // nextInt(4) * 90 gives one of 0, 90, 180 or 270.
        float rotationAngle = world.field_73012_v.nextInt(4) * 90;
        return new TileEntityEmptyOre(metadata, rotationAngle);
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return BlockLibrary.emptyOreRenderId;
    }

    @Override
    public boolean func_149700_E() {
        return false;
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY,
            float hitZ) {
        ItemStack stack = player.func_71045_bC();
        // Holding an ItemBlock returns false before any message or prospecting, so the click is
        // not treated as handled.
        if (stack != null && stack.func_77973_b() instanceof ItemBlock) {
            return false;
        }

        // The message is sent only where world.field_72995_K is false, but setProspecting runs on
        // both sides whenever the tile entity is a TileEntityEmptyOre.
        if (!world.field_72995_K) {
            player.func_145747_a(INSPECTING_ORE);
        }

        if (world.func_147438_o(x, y, z) instanceof TileEntityEmptyOre) {
            TileEntityEmptyOre te = (TileEntityEmptyOre) world.func_147438_o(x, y, z);
            te.setProspecting(player);
        }

        return true;
    }

    private static final ChatComponentText INSPECTING_ORE = new ChatComponentText("Inspecting depleted ore source...");

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        // There are two gates: with breakableOres off, the result is always -1. With it on, only a
        // player for whom func_70093_af is true gets ForgeHooks.blockStrength, and everyone else
        // still gets -1.
        if (!Config.breakableOres) {
            return -1;
        }

        if (player.func_70093_af()) {
            return ForgeHooks.blockStrength(this, player, world, x, y, z);
        }
        return -1;
    }

    /**
     * The skill hooks give level 0, zero XP and a null skill.
     */
    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return null;
    }

}
