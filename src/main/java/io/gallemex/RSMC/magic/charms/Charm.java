package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.player.PlayerEvent;

/*
    Basic Represenation of an NBT structure to hold specific jewelry intantiation.
    through the different types and materials available.
 */

public class Charm {
    private static final String KEY_JEWELRY = "jewelry";
    private static final String KEY_GEM = "gem";
    private static final String KEY_CHARM = "charm";
    private static final String KEY_INFO = "itemInfo";
    private static final String KEY_DATA = "charmData";

    private Jewelry jewelry;
    private Material gem;
    private CharmBase theCharm;

    public Charm(Jewelry type, Material gem, CharmBase base) {
        jewelry = type;
        this.gem = gem;
        theCharm = base;
    }

    private Charm() {
    }

    public Jewelry getJewelryType() {
        return jewelry;
    }

    public Material getGem() {
        return gem;
    }

    public CharmBase getCharm() {
        return theCharm;
    }

    public double getPower() {
        if(theCharm == null) {
            return 0.0;
        }

        // Our Jewelry Power % depends on the position it's in to the type it's suppossed to be in, modifier gets
        // multiplied against the power so if it's in the wrong position, it gets weaker.

        Jewelry baseType = theCharm.getPreferredType();
        double typePower = jewelry == baseType ? 1.0 : (jewelry.getPosition() == baseType.getPosition() ? 0.5 : 0.25);

        // The gems place in power simply gets us a number correspondent to how far it is from the prefered gem,
        // the further the difference, the least powerful it is.

        double thisGem = LevelHelper.getGemId(gem.getLevel());
        double baseGem = LevelHelper.getGemId(theCharm.getPreferredGem().getLevel());
        double difference = Math.abs(thisGem - baseGem);

        // Finally we do a parabolic slope to get a number between 0 and 1, the power of this jewelry Charm combo, never reaching 0 but
        // but also never exceeding 1. So do note that the more power we want out of the jewelry, the more difficult it's going to be.

        return  typePower / ( (Math.pow(difference, 2.0) / 3.0) + 1.0);

    }

    public <T extends PlayerEvent> void onEvent(ItemStack source, T event, EntityPlayer player) {
        // Shorthand to get the charm to trigger the event.
        getCharm().onEvent(this, source, event, player);
    }

    private void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a(KEY_JEWELRY, jewelry.name());
        nbt.func_74778_a(KEY_CHARM, theCharm.getName());
        nbt.func_74778_a(KEY_GEM, gem.getName());
    }

    private void readFromNBT(NBTTagCompound nbt) {
        jewelry = Jewelry.valueOf(nbt.func_74779_i(KEY_JEWELRY));
        gem = MaterialRegistry.getEntry(EnumMaterial.GEM, nbt.func_74779_i(KEY_GEM));
        theCharm = CharmBase.getCharm(nbt.func_74779_i(KEY_CHARM));
    }

    public static void setCharm(ItemStack item,Charm charm) {
        NBTTagCompound nbt = new NBTTagCompound();
        charm.writeToNBT(nbt);
        NBTTagCompound itemNBT;

        if(item.func_77942_o()) {
            itemNBT = item.func_77978_p();
        } else {
            itemNBT = new NBTTagCompound();
            item.func_77982_d(itemNBT);
        }
        NBTTagCompound itemInfo = itemNBT.func_74775_l(KEY_INFO);

        itemInfo.func_74782_a(KEY_DATA,nbt);
        item.func_77978_p().func_74782_a(KEY_INFO, itemInfo);
    }

    public static boolean hasCharm(ItemStack item) {
        return item.func_77942_o() && item.func_77978_p().func_74764_b(KEY_INFO) && item.func_77978_p().func_74775_l(KEY_INFO).func_74764_b(KEY_DATA);
    }

    public static Charm getCharm(ItemStack item) {
        NBTTagCompound nbt = item.func_77978_p().func_74775_l(KEY_INFO).func_74775_l(KEY_DATA);
        Charm charm = new Charm();
        charm.readFromNBT(nbt);
        return charm;
    }
}
