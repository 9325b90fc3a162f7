/*
 * Holds every registered fruit as a metadata subtype of one item and juices it: metadata maps
 * through idNameMap to a fruit name and then to its Material for icons, colours and use. Using a
 * fruit checks a cooldown kept in the player's entity data, the Herblore level and a water vial.
 * It then posts a JuiceFruitEvent whose listeners can change or cancel the conversion before the
 * inventory is touched.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.JuiceFruitEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemFruit extends ItemBase {
    private IIcon[] fruitTextures;

    public ItemFruit() {
        super("itemFruit", CreativeTab.tabHerblore);
        for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT)) {
            addItem(fruit.getName(), fruit.getMass(), new String[]{"A fruit for eating"});
        }
        // Allocated after the loop so it has one slot per fruit added.
        fruitTextures = new IIcon[idNameMap.size()];

    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister reg) {
        for (int i = 0; i < fruitTextures.length; i++) {
            fruitTextures[i] = reg.func_94245_a("rsmc:itemFruit." + idNameMap.get(i));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_77617_a(int meta) {
        // Metadata past the end wraps around; with three fruits, meta 4 shows icon 1.
        return fruitTextures[meta % fruitTextures.length];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        //Render the berry outline
        if (pass == 0) {
            return Colors.COLOR_WHITE;
        } else {
            // Other passes use the fruit material's colour.
            Material mat = MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(stack.func_77960_j()));
            return mat.getMaterialColor();
        }
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World worldIn, EntityPlayer playerIn) {
        // lastFruitJuice is the earliest time in milliseconds at which the player may juice again.
        if (playerIn.getEntityData().func_74763_f("lastFruitJuice") > System.currentTimeMillis())
            return stack;

        Material mat = MaterialRegistry.getEntry(EnumMaterial.FRUIT, idNameMap.get(stack.func_77960_j()));
        Skill skill = ExtensionMethodsKt.getRSMCPlayer(playerIn).getSkillList().getSkill(SkillBase.herblore);

        if (skill.getEffectiveLevel() < mat.getLevel()) {
            // The chat message is sent only where field_72995_K is false, but both sides return
            // early.
            if (!worldIn.field_72995_K)
                playerIn.func_145747_a(LOW_LEVEL);
            return stack;
        }

        ItemStack waterVial = new ItemStack(ItemLibrary.itemWaterVial);
        if (!InventoryUtils.playerHasItem(playerIn, waterVial, true)) {
            if (!worldIn.field_72995_K)
                playerIn.func_145747_a(NEED_WATER);
            return stack;
        }

        long base = 2000;
        // Each point of effectiveness halves the wait: 0 gives 4000 ms, 1 gives 2000 ms, 2 gives
        // 1000 ms, and ceil rounds any fraction up.
        long cooldown = (long) Math.ceil(base * 2 * Math.pow(0.5, skill.getEffectiveness()));

        ItemStack fruit = stack.func_77946_l();
        fruit.field_77994_a = 1;

        ItemStack result = ItemLibrary.itemLiquid.getItem(mat.getName());
        double exp = LevelHelper.getJuiceExp(mat.getExp());
        JuiceFruitEvent event = new JuiceFruitEvent(ExtensionMethodsKt.getRSMCPlayer(playerIn), fruit, result, waterVial, exp, cooldown);

        // Cancelling stops the juicing before anything is consumed or the cooldown is set.
        if (MinecraftForge.EVENT_BUS.post(event))
            return stack;

        // count is the least of fruit owned, vials owned and the two event stack sizes; with the
        // default sizes of one, at most one fruit is juiced, but a listener that sets both sizes
        // to 5 for a player with 3 fruit and 10 vials gets 3.
        int fruitCount = InventoryUtils.getItemCount(playerIn.field_71071_by, event.getFruit(), true);
        fruitCount = Math.min(fruitCount, event.getFruit().field_77994_a);
        int vialCount = InventoryUtils.getItemCount(playerIn.field_71071_by, event.getWater(), true);
        vialCount = Math.min(vialCount, event.getWater().field_77994_a);

        int count = Math.min(fruitCount, vialCount);
        event.getResult().field_77994_a = count;

        InventoryUtils.consumeAmount(playerIn.field_71071_by, event.getWater(), count, true);
        InventoryUtils.consumeAmount(playerIn.field_71071_by, event.getFruit(), count, true);
        InventoryUtils.addPlayerItem(playerIn, event.getResult(), true);

        // XP is granted only where field_72995_K is false and scales with count.
        if (!worldIn.field_72995_K)
            skill.addXP(event.getExp() * count);

        System.out.println("5");
        // Uses the event's cooldown, so listeners can change it.
        playerIn.getEntityData().func_74772_a("lastFruitJuice", System.currentTimeMillis() + event.getCooldown());
        System.out.println("6");


        // The held stack is always returned as is; inventory changes go through InventoryUtils.
        return stack;
    }

    private static final ChatComponentText NEED_WATER = new ChatComponentText("You need a vial of water to do that!");
    private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Herblore level to do that!");
}
