/*
 * Provides a grimy herb item with one sub-item per HERB material, each gated by that herb's
 * Herblore level. Using a stack first checks a per-player cooldown kept in the player's entity
 * data under "lastHerbClean", then the level, then posts a CleanHerbEvent. If no listener cancels
 * the event, one unit is swapped for the matching ItemLibrary.itemHerb entry, XP is granted and a
 * new cooldown end is stored. Rendering uses three tinted passes that getIcon and func_82790_a
 * must keep in step.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.CleanHerbEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemHerbGrimy extends ItemBase
{
    public ItemHerbGrimy()
    {
        super("itemHerbGrimy", CreativeTab.tabHerblore);
        // Every registered herb becomes a sub-item, and its material level is stored on the stack
        // as the Herblore requirement.
        List<Material> herbList = MaterialRegistry.getEntries(EnumMaterial.HERB);
        for (Material herb : herbList)
        {
            ItemStack is = addItem(herb.getName(), herb.getMass(), new String[]{"This needs to be cleaned"});

            ItemData.Levels.set(is, new SkillLevelReqs(SkillBase.herblore, herb.getLevel()));
        }
    }

    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player)
    {
        // The stored value is an absolute end time in milliseconds (now plus cooldown, written
        // below), so the stack comes back untouched until that moment passes.
        if (player.getEntityData().func_74763_f("lastHerbClean") > System.currentTimeMillis())
        {
            return itemStack;
        }

        String herb = idNameMap.get(itemStack.func_77960_j());
        Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, herb);
        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
        Skill herblore = rsmcPlayer.getSkillList().getSkill(SkillBase.herblore);
        if (herblore.getEffectiveLevel() >= material.getLevel())
        {
            long base = 3000L;

            // Higher effectiveness halves the delay each step: effectiveness 0 gives
            // ceil(3000*2*1) = 6000 ms, 1 gives 3000 ms and 2 gives 1500 ms. The event carries
            // this value, and the cooldown stored at the end is read back from the event, so
            // listeners can change it.
            long craftDelay = (long) Math.ceil(base * 2F * Math.pow(0.5, herblore.getEffectiveness()));
            double exp = LevelHelper.getCleaningExp(material.getExp());

            // A copy with field_77994_a forced to 1 keeps the event, the output and the removal
            // all at exactly one herb, while the original stack is returned unchanged.
            ItemStack copy = itemStack.func_77946_l();
            copy.field_77994_a = 1;

            CleanHerbEvent event = new CleanHerbEvent(rsmcPlayer, copy, exp, craftDelay);
            // Forge's post returns true when a listener cancels the event, and then nothing is
            // given, taken or recorded.
            if (!MinecraftForge.EVENT_BUS.post(event))
            {
                ItemStack clean = ItemLibrary.itemHerb.getItem(herb, copy.field_77994_a);
                InventoryUtils.addPlayerItem(player, clean, true);
                InventoryUtils.consumeAmount(player.field_71071_by, copy, copy.field_77994_a, true);
                // XP is read back from the event so listeners can alter it. It is added only when
                // world.field_72995_K is false, while the item exchange runs either way.
                if (!world.field_72995_K)
                    herblore.addXP(event.getExp() * copy.field_77994_a);

                player.getEntityData().func_74772_a("lastHerbClean", System.currentTimeMillis() + event.getCooldown());
            }
        } else
        {
            if (!world.field_72995_K)
            {
                // The message is likewise sent only when world.field_72995_K is false.
                player.func_145747_a(LOW_LEVEL);
            }
        }
        return itemStack;
    }

    private static final ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Herblore level to clean this!");

    private IIcon herbOutline;
    private IIcon herbTexture;
    private IIcon herbGrime;


    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister reg)
    {
        herbOutline = reg.func_94245_a("rsmc:itemHerbOutline");
        herbTexture = reg.func_94245_a("rsmc:itemHerb");
        herbGrime = reg.func_94245_a("rsmc:itemHerbGrime");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack item, int multiTexIdx)
    {
        // Pass 2 (outline) is white, pass 1 (grime) is bronze, and pass 0 (herb body) takes the
        // colour of the herb material named by the stack's func_77960_j value.
        return multiTexIdx == 2 ? Colors.COLOR_WHITE
                : multiTexIdx == 1 ? Colors.COLOR_BRONZE
                : MaterialRegistry.getEntry(EnumMaterial.HERB, idNameMap.get(item.func_77960_j())).getMaterialColor();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int renderPass)
    {
        // Pass order must match func_82790_a: 0 herb texture, 1 grime, 2 outline.
        return renderPass == 0 ? herbTexture : renderPass == 1 ? herbGrime : herbOutline;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77623_v()
    {
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int getRenderPasses(int meta)
    {
        // Three passes, one for each icon registered above.
        return 3;
    }
}
