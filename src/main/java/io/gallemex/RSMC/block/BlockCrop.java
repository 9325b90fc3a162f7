/*
 * Provides one crop sub-block per CROP material in MaterialRegistry, each with a TileEntityCrop,
 * its own icon and a colour from that material. Harvesting is tied to farming: the required level
 * and XP come from the crop's registry entry. Drop counts grow with the player's effective farming
 * level, and a seed is sometimes added. func_149668_a returns null, func_149645_b returns -1, and
 * func_149662_c and func_149686_d return false.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockCrop extends BlockAutoInject {

    public BlockCrop() {
        super(Material.field_151575_d, ItemBlockHerb.class, "blockCrop", CreativeTab.tabFarming);

        for (io.gallemex.RSMC.registry.material.Material crop : MaterialRegistry.getEntries(EnumMaterial.CROP)) {
            addBlock(crop.getName(), 2.0f, 5D, "A healthy crop");
        }

        // The array is created only after every crop has been added, so it has exactly one slot
        // per registered crop; func_149651_a only fills it.
        icons = new IIcon[idNameMap.size()];
    }

    private IIcon[] icons;

    @Override
    public void func_149651_a(IIconRegister register) {
        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.func_94245_a("rsmc:blockCrop." + idNameMap.get(i));
        }
    }

    @Override
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return null;
    }


    @Override
    public IIcon func_149691_a(int side, int meta) {
        // meta is used directly as an index, so it must be below the number of registered crops.
        return icons[meta];
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        // The level comes from the registry entry whose name matches this meta.
        return MaterialRegistry.getEntry(EnumMaterial.CROP, name).getLevel();
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta) {
        return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming);
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill) {
        String name = idNameMap.get(metadata);
        io.gallemex.RSMC.registry.material.Material crop = MaterialRegistry.getEntry(EnumMaterial.CROP, name);

        // Example: if LevelHelper.getHarvestExp returns 2.5, the base is 25. At effective level
        // 150, integer division makes mult 2, giving 50 XP; below level 100, mult stays 1.
        double exp = LevelHelper.getHarvestExp(crop.getExp()) * 10;
        int mult = 1 + skill.getEffectiveLevel() / 100;

        return mult * exp;
    }

    @Override
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune) {
        // Example: at effective level 60, min = 1 + 60/25 = 3, max = 5 and mult = 1, so nextInt(3)
        // yields 3 to 5 crops. At level 100, min is 5, max is 7 and mult is 2, giving 10 to 14
        // crops.
        int farmingLevel = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.farming)
                .getEffectiveLevel();
        int min = 1 + farmingLevel / 25;
        int max = 3 + farmingLevel / 25;
        int mult = (farmingLevel / 100) + 1;
        int yield = (min + world.field_73012_v.nextInt(max - min + 1)) * mult;
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        list.add(new ItemStack(ItemLibrary.itemCrop, yield, meta));

        // With a one-in-five chance, one seed of the same meta is added as a second stack.
        if (world.field_73012_v.nextInt(5) == 0) {
            list.add(ItemLibrary.itemCropSeed.getItem(meta));
        }
        return list;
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
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public TileEntity createTileEntity(World world, int metadata) {
        return new TileEntityCrop();
    }

    @Override
    public int func_149741_i(int meta) {
        // The colour comes from the crop's registry entry, found by the name stored for this meta.
        return MaterialRegistry.getEntry(EnumMaterial.CROP, idNameMap.get(meta)).getMaterialColor();
    }

    @Override
    public boolean hasTileEntity(int metadata) {
        return true;
    }

}
