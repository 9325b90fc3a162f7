/*
 * Attaches a combat level to an EntityPlayer as Forge extended properties registered under
 * "ExtendedPlayer". The value is not held in a field. It lives in slot 20 of the object returned
 * by player.func_70096_w(), which the constructor creates with a starting value of 3. The getter
 * and setter read and write that slot directly. Saving writes the level into a nested compound,
 * and loading pushes it back through the setter.
 */
package io.gallemex.RSMC.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

public class ExtendedPlayer implements IExtendedEntityProperties {

    private static final String PROP_NAME = "ExtendedPlayer";
    private static final String TAG_COMBAT_LEVEL = "combatLevel";

    private final EntityPlayer mPlayer;
    /**
     * Slot id shared by the constructor, getCombatLevel and setCombatLevel.
     */
    private final static int WATCHER_COMBAT_LEVEL = 20;

    public ExtendedPlayer(EntityPlayer player) {
        this.mPlayer = player;
        // TODO: Figure out combat level, set starting to 3
        int startingCombat = 3;
        // The slot has to exist before getCombatLevel or setCombatLevel use it, so it is created
        // here with 3 as the starting level.
        mPlayer.func_70096_w().func_75682_a(WATCHER_COMBAT_LEVEL, startingCombat);
    }

    public static void register(EntityPlayer player) {
        player.registerExtendedProperties(ExtendedPlayer.PROP_NAME, new ExtendedPlayer(player));
    }

    public static ExtendedPlayer get(EntityPlayer player) {
        return (ExtendedPlayer) player.getExtendedProperties(PROP_NAME);
    }

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        NBTTagCompound props = new NBTTagCompound();
        // The level is nested in its own compound under PROP_NAME so its key stays apart from
        // other data in the same compound.
        props.func_74768_a(TAG_COMBAT_LEVEL, getCombatLevel());
        compound.func_74782_a(ExtendedPlayer.PROP_NAME, props);
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        NBTTagCompound props = compound.func_74775_l(ExtendedPlayer.PROP_NAME);
        // Goes through setCombatLevel so the restored value lands in slot 20 rather than in a
        // local field.
        setCombatLevel(props.func_74762_e(TAG_COMBAT_LEVEL));
    }

    @Override
    public void init(Entity entity, World world) {
    }

    public int getCombatLevel() {
        return mPlayer.func_70096_w().func_75679_c(WATCHER_COMBAT_LEVEL);
    }

    public void setCombatLevel(int combatLevel) {
        mPlayer.func_70096_w().func_75692_b(WATCHER_COMBAT_LEVEL, combatLevel);
    }
}
