/*
 * Holds an altar's rotation and its three materials: a lumber base, an optional leather cover and
 * optional metal decor. It saves them, sends them in a description packet and turns them into an
 * altar level and a per-player multiplier. getMultiplier adds material values to braziers found
 * two blocks away along the axis set by rotation. It then scales the result down for non-owners
 * whose prayer level is below the altar level. setCover and setDecor push each change out through
 * setOutOfSync.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.WorldDataManager;

import java.util.function.BiFunction;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class TileEntityPrayerAltar extends TileEntityRSMC {
    private static final String KEY_ROTATION = "rotation";
    private static final String KEY_BASE_MATERIAL = "base";
    private static final String KEY_COVER_MATERIAL = "cover";
    private static final String KEY_DECOR_MATERIAL = "decor";

    public int rotation;

    public Material baseMaterial;
    public Material coverMaterial;
    public Material decorMaterial;

    public TileEntityPrayerAltar() { }

    public void setCover(Material cover) {
        coverMaterial = cover;
        this.setOutOfSync();
    }

    public void setDecor(Material decor) {
        decorMaterial = decor;
        this.setOutOfSync();
    }

    /**
     * baseMaterial must be set before saving, since its name is written unconditionally; cover and
     * decor are written only when present.
     */
    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);

        nbt.func_74768_a(KEY_ROTATION, rotation);
        nbt.func_74778_a(KEY_BASE_MATERIAL, baseMaterial.getName());
        if (coverMaterial != null) nbt.func_74778_a(KEY_COVER_MATERIAL, coverMaterial.getName());
        if (decorMaterial != null) nbt.func_74778_a(KEY_DECOR_MATERIAL, decorMaterial.getName());
    }

    /**
     * Absent cover or decor keys leave those fields as they were, unlike readSyncableData, which
     * clears them to null.
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        rotation = nbt.func_74762_e(KEY_ROTATION);
        baseMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, nbt.func_74779_i(KEY_BASE_MATERIAL));
        if (nbt.func_74764_b(KEY_COVER_MATERIAL))
            coverMaterial = MaterialRegistry.getEntry(EnumMaterial.LEATHER, nbt.func_74779_i(KEY_COVER_MATERIAL));
        if (nbt.func_74764_b(KEY_DECOR_MATERIAL))
            decorMaterial = MaterialRegistry.getEntry(EnumMaterial.METAL, nbt.func_74779_i(KEY_DECOR_MATERIAL));
    }

    /**
     * Example: cover level 30, a smithing level of 40 for the decor and base level 50 give
     * sqrt(900 + 1600) = 50, plus 50, halved to 50. The int cast drops any fraction. A missing
     * cover counts as 0, and a missing decor passes 0 to getSmithingLevel.
     */
    public int getAltarLevel() {
        int coverLevel = coverMaterial == null ? 0 : coverMaterial.getLevel();
        int decorLevel = decorMaterial == null ? 0 : decorMaterial.getLevel();
        int baseLevel = baseMaterial.getLevel();
        return (int)((Math.sqrt(Math.pow(coverLevel, 2) + Math.pow(LevelHelper.getSmithingLevel(decorLevel), 2)) +
                baseLevel)/2.0);
    }

    // Is duplicated in another class
    // Update to all the world and players
    private void setOutOfSync() {
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt){
        readSyncableData(pkt.func_148857_g());
        this.setOutOfSync();
    }

    public void writeSyncableData(NBTTagCompound nbt){
        nbt.func_74768_a(KEY_ROTATION, rotation);
        nbt.func_74778_a(KEY_BASE_MATERIAL, baseMaterial.getName());
        if (coverMaterial != null) nbt.func_74778_a(KEY_COVER_MATERIAL, coverMaterial.getName());
        if (decorMaterial != null) nbt.func_74778_a(KEY_DECOR_MATERIAL, decorMaterial.getName());
    }

    /**
     * Absent keys become null, so a cover or decor missing on the sending side shows as missing
     * here too.
     */
    public void readSyncableData(NBTTagCompound nbt){
        rotation = nbt.func_74762_e(KEY_ROTATION);
        baseMaterial = MaterialRegistry.getEntry(EnumMaterial.LUMBER, nbt.func_74779_i(KEY_BASE_MATERIAL));
        if (nbt.func_74764_b(KEY_COVER_MATERIAL))
            coverMaterial = MaterialRegistry.getEntry(EnumMaterial.LEATHER, nbt.func_74779_i(KEY_COVER_MATERIAL));
        else
            coverMaterial = null;
        if (nbt.func_74764_b(KEY_DECOR_MATERIAL))
            decorMaterial = MaterialRegistry.getEntry(EnumMaterial.METAL, nbt.func_74779_i(KEY_DECOR_MATERIAL));
        else
            decorMaterial = null;
    }

    /**
     * Example: a lumber id of 5 gives 1 + 4/20 = 1.2. Cover adds leather id * 0.06 and decor adds
     * metal id / 10, and the brazier total counts five times.
     */
    public double getMultiplier(EntityPlayer player) {

        // Altar material multipliers
        double logID = LevelHelper.getLumberId(baseMaterial.getLevel());
        double altarValue = 1 + (logID - 1) / 20;

        double coverValue = 0;
        if (coverMaterial != null) {
            coverValue = LevelHelper.getLeatherId(coverMaterial.getLevel()) * 0.06;
        }

        double decorValue = 0;
        if (decorMaterial != null) {
            decorValue = LevelHelper.getMetalId(decorMaterial.getLevel()) / 10.;
        }

        // Check braziers
        BiFunction<Integer, Integer, Double> checkBrazier = (x, z) -> {
            if (field_145850_b.func_147439_a(
                    field_145851_c + x, field_145848_d, field_145849_e + z) == BlockLibrary.blockBrazier) {

                TileEntityBrazier brazier = (TileEntityBrazier) field_145850_b.func_147438_o(
                        field_145851_c + x, field_145848_d, field_145849_e + z);

                return brazier.getMultiplier();
            }
            return 0.0;
        };

        double herbValue = 0;

        // Check appropriate braziers
        if (rotation / 90 % 2 == 1) {
            herbValue += checkBrazier.apply(2, 0) + checkBrazier.apply(-2, 0);
        } else {
            herbValue += checkBrazier.apply(0, 2) + checkBrazier.apply(0, -2);
        }

        double multiplier = altarValue + coverValue + decorValue + 5 * herbValue;

        // Info in world save
        NBTTagCompound nbtAt = WorldDataManager.getCompoundAt(field_145851_c, field_145848_d, field_145849_e, true);
        // The owner is the name stored under "player" in the world data at this position, compared
        // with the player's func_70005_c_; a null compound means nobody owns it.
        boolean playerOwns = nbtAt != null && nbtAt.func_74779_i("player").equals(player.func_70005_c_());

        if(playerOwns) {
            return multiplier;
        }
        else {
            // Non-owners get the ratio of effective prayer level to altar level, capped at 1, with
            // the level raised to at least 1 so the division has a nonzero divisor. For example,
            // level 25 at an altar of level 50 halves the multiplier.
            int altarLevel = getAltarLevel();
            altarLevel = altarLevel <= 0 ? 1 : altarLevel;

            return multiplier * Math.min(1, (double)ExtensionMethodsKt.getRSMCEntity(player).getSkill(SkillBase.prayer).getEffectiveLevel()/altarLevel);
        }
    }

    /**
     * Carries the same fields as writeSyncableData, read back by onDataPacket.
     */
    public Packet func_145844_m(){
        NBTTagCompound syncData = new NBTTagCompound();
        writeSyncableData(syncData);
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
    }

    @Override
    public int getRotation() {
        return rotation;
    }
}
