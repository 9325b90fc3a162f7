/*
 * Provides a jewellery item of one fixed type, with one sub-item per GEM material; the gem is
 * chosen by the stack's func_77960_j value. The base metal lives in the stack's "itemInfo" tag as
 * materialType/material and falls back to gold when absent. Durability is the "chargesUsed"
 * counter, capped at a maximum set by the metal's level. A charm found on the stack takes over
 * right-click and block-use behaviour, turns on the glint and extends the tooltip. Three render
 * passes draw outline, metal base and gem.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.magic.charms.Charm;
import io.gallemex.RSMC.magic.charms.Jewelry;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

public class ItemJewelry extends ItemBase
{
    /**
     * The suffix order fixes the pass indices used everywhere else: 0 outline, 1 base, 2 gem.
     */
    private static final String[] appendices = {"outline", "base", "gem"};

    private IIcon[] icons = new IIcon[3];

    private final String jewelryType;
    private final boolean charmable;

    public ItemJewelry(String name, Jewelry type)
    {
        // The enum name is stored lower-case, and items built this way are always charmable.
        this(name, type.name().toLowerCase(), true);
    }

    public ItemJewelry(String name, String type, boolean charmable)
    {
        super(name, CreativeTab.tabCrafting);
        this.jewelryType = type;
        this.charmable = charmable;

        List<Material> gems = MaterialRegistry.getEntries(EnumMaterial.GEM);
        for (Material m : gems)
        {
            this.addJewelry(m);
        }
    }

    public Jewelry getJewelryType()
    {
        // Otherwise the stored string is upper-cased and passed to Jewelry.valueOf, which throws
        // IllegalArgumentException for a type given through the String constructor that names no
        // constant.
        if (this.jewelryType == null)
            return null;
        return Jewelry.valueOf(jewelryType.toUpperCase());
    }

    @Override
    public boolean hasEffect(ItemStack stack, int pass)
    {
        return Charm.hasCharm(stack);
    }

    @Override
    public int func_77619_b()
    {
        // Reports 1 only when the item was built as charmable.
        return charmable ? 1 : 0;
    }

    @Override
    public boolean isBookEnchantable(ItemStack p_82789_1_, ItemStack p_82789_2_)
    {
        return false;
    }

    private void addJewelry(Material gem)
    {
        String name = gem.getName();
        this.addItem(name);
    }


    @Override
    public void func_94581_a(IIconRegister iR)
    {
        for (int i = 0; i < 3; i++)
        {
            // For example, a type of "ring" registers "rsmc:partJewelryRingOutline",
            // "rsmc:partJewelryRingBase" and "rsmc:partJewelryRingGem".
            icons[i] = iR.func_94245_a("rsmc:partJewelry" + WordUtils.capitalize(jewelryType) + WordUtils.capitalize(appendices[i]));
        }
    }

    @Override
    public IIcon getIcon(ItemStack stack, int pass)
    {
        // The pass is used directly as an array index, so it must stay within 0 to 2, as
        // getRenderPasses promises.
        return icons[pass];
    }

    @Override
    public boolean func_77623_v()
    {
        return true;
    }

    @Override
    public int getRenderPasses(int metadata)
    {
        return 3;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // Pass 1 tints the base by the stored metal and falls back to gold if the registry lookup
        // gave null. Pass 2 tints the gem, and pass 0 stays white.
        if (pass == 1)
        {
            Material material = getMaterial(stack);
            return material == null ? Colors.COLOR_GOLD : material.getMaterialColor();
        } else if (pass == 2)
        {
            String name = idNameMap.get(stack.func_77960_j());
            return MaterialRegistry.getEntry(EnumMaterial.GEM, name).getMaterialColor();
        }
        return Colors.COLOR_WHITE;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // The stack is returned unchanged, and any effect comes only from the charm's handler.
        if (Charm.hasCharm(stack))
        {
            Charm charm = Charm.getCharm(stack);
            if (charm.getCharm() != null)
                charm.getCharm().onRightClick(charm, stack, world, player);
        }
        return stack;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float p_77648_8_, float p_77648_9_, float p_77648_10_)
    {
        // A charm with a handler decides the result on its own; without one, the base class
        // handles the use.
        if (Charm.hasCharm(stack))
        {
            Charm charm = Charm.getCharm(stack);
            if (charm.getCharm() != null)
                return charm.getCharm().onItemUse(charm, stack, player, world, x, y, z, side);
        }
        return super.func_77648_a(stack, player, world, x, y, z, side, p_77648_8_, p_77648_9_, p_77648_10_);
    }

    @Override
    public void func_77624_a(ItemStack item, EntityPlayer player, List infoList, boolean advanced)
    {
        Material material = getMaterial(item);
        if (material != null) infoList.add("Material: " + material.getDisplayName());

        if (Charm.hasCharm(item))
        {
            Charm charm = Charm.getCharm(item);
            double power = charm.getPower();

            if (charm.getCharm() == null)
            {
                infoList.add("Charm: " + "Unknown");
            } else
            {
                String name = charm.getCharm().getDisplayName();
                // An empty display name falls back to the charm's internal name.
                infoList.add("Charm: " + (!name.equals("") ? name : charm.getCharm().getName()));
            }

            // Power is scaled by 100 before rounding, so a power of 0.25 shows as 25.
            infoList.add("Power: " + NumberUtils.roundToNearest((power * 100), 0.01));
        }
    }

    @Override
    public List<ItemStack> getSubItems()
    {
        // Creative listing stamps gold explicitly, so listed stacks carry the material tags
        // instead of relying on the fallback in getMaterial.
        List<ItemStack> itemStacks = super.getSubItems();
        Material gold = MaterialRegistry.getEntry(EnumMaterial.METAL, "gold");
        for (ItemStack s : itemStacks)
        {
            ItemJewelry.setMaterial(s, EnumMaterial.METAL, gold);
        }
        return itemStacks;
    }

    @Override
    public int getDisplayDamage(ItemStack stack)
    {
        // Shown damage is the charge counter, so the durability bar follows charges used.
        return TaggingUtility.getInt(stack, "itemInfo", "chargesUsed");
    }

    @Override
    public int getMaxDamage(ItemStack stack)
    {
        Material material = getMaterial(stack);
        // A metal of level 0 allows 10 charges, and one of level 4 allows 50.
        if (material != null)
            return 10 * (material.getLevel() + 1);
        return 0;
    }

    @Override
    public int getItemStackLimit(ItemStack stack)
    {
        // Charmed stacks and stacks with any charge spent are held to one per slot; fresh
        // uncharmed stacks keep the base limit.
        if (Charm.hasCharm(stack))
        {
            return 1;
        }
        if (this.isDamaged(stack))
        {
            return 1;
        }
        return super.getItemStackLimit(stack);
    }

    public boolean isDamaged(ItemStack stack)
    {
        return TaggingUtility.getInt(stack, "itemInfo", "chargesUsed") > 0;
    }

    @Override
    public boolean func_77645_m()
    {
        return true;
    }

    @Override
    public void setDamage(ItemStack stack, int newDmg)
    {
        // Any damage write is redirected into the charge counter, keeping setDamage, isDamaged and
        // getDisplayDamage on the same tag value.
        TaggingUtility.setInt(stack, "itemInfo", "chargesUsed", newDmg);
    }

    public static Material getMaterial(ItemStack stack)
    {
        Material material;
        // The "material" key decides the branch, and "materialType" is then expected beside it, as
        // setMaterial always writes both. EnumMaterial.valueOf throws if that string names no
        // constant.
        if (TaggingUtility.hasTag(stack, "itemInfo", "material"))
        {
            io.gallemex.RSMC.registry.material.EnumMaterial type = EnumMaterial.valueOf(TaggingUtility.getString(stack, "itemInfo", "materialType"));
            String mat = TaggingUtility.getString(stack, "itemInfo", "material");

            material = MaterialRegistry.getEntry(type, mat);
        } else
        {
            material = MaterialRegistry.getEntry(EnumMaterial.METAL, "gold");
        }
        return material;
    }

    public static void setMaterial(ItemStack stack, EnumMaterial type, Material material)
    {
        TaggingUtility.setString(stack, "itemInfo", "materialType", type.name());
        TaggingUtility.setString(stack, "itemInfo", "material", material.getName());
    }

    public static void useCharges(ItemStack stack, int charges)
    {
        int charge = TaggingUtility.getInt(stack, "itemInfo", "chargesUsed");
        // When the new total would reach the maximum, the stack loses one item and the counter is
        // left as it was. For example, with a maximum of 10 and 8 used, spending 2 removes an
        // item, while spending 1 stores 9.
        if (charge + charges >= stack.func_77958_k())
        {
            --stack.field_77994_a;
        } else
        {
            TaggingUtility.setInt(stack, "itemInfo", "chargesUsed", charge + charges);
        }
    }

    public static int getCharges(ItemStack stack)
    {
        int charge = TaggingUtility.getInt(stack, "itemInfo", "chargesUsed");
        return charge;
    }
}
