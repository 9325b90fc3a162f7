/*
 * Runs a log fire. setVars records the owner, the log metadata, a random rotation and flips, and a
 * burn time derived from the log's lumber level. On each server tick a burning fire counts down;
 * at zero it removes itself and gives the owner a stack of Items.field_151044_h, or drops the
 * stack when it cannot be handed over. The fire goes out when BlockLibrary.blockCampfire reports
 * that no fire can be lit here, and relight sets it burning again. Every server tick ends with a
 * resync, and the description packet sends the look, burn times and burning flag to clients.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumSkyBlock;

public class TileEntityFiremaking extends TileEntity {

    private static final String KEY_PLAYER = "playerUUID";
    private static final String KEY_METADATA = "metadata";
    private static final String KEY_BURN_TIME = "burnTime";
    private static final String KEY_DEFAULT_TIME = "defaultTime";
    private static final String KEY_ROTATION = "rotation";
    private static final String KEY_BURNING = "isBurning";
    private static final String KEY_FLIP_X = "flipX";
    private static final String KEY_FLIP_Z = "flipZ";

    public int rotation;
    public int flipx;
    public int flipz;
    public int remainingBurnTime;
    public int defaultBurnTime;
    public int metadata;

    private boolean isBurning = true;
    private String playerUUID;

    /**
     * Needs a valid log meta, which is looked up in blockLog.idNameMap and the lumber
     * MaterialRegistry entry to get the level that sets defaultBurnTime. The remaining time starts
     * full.
     */
    public void setVars(EntityPlayer player, int meta){
        this.metadata = meta;
        this.playerUUID = player.func_110124_au().toString();
        Random r = player.func_70681_au();
        this.rotation = r.nextInt(360);
        this.flipx = 2*r.nextInt(2) - 1;
        this.flipz = 2*r.nextInt(2) - 1;
        this.defaultBurnTime = LevelHelper.getBurnTime(MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(meta)).getLevel());
        this.remainingBurnTime = this.defaultBurnTime;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74778_a(KEY_PLAYER, playerUUID);
        nbt.func_74768_a(KEY_METADATA, metadata);
        nbt.func_74768_a(KEY_BURN_TIME, remainingBurnTime);
        nbt.func_74768_a(KEY_DEFAULT_TIME, defaultBurnTime);
        nbt.func_74768_a(KEY_ROTATION, rotation);
        nbt.func_74757_a(KEY_BURNING, isBurning);
        nbt.func_74768_a(KEY_FLIP_X, flipx);
        nbt.func_74768_a(KEY_FLIP_Z, flipz);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        playerUUID = nbt.func_74779_i(KEY_PLAYER);
        metadata = nbt.func_74762_e(KEY_METADATA);
        remainingBurnTime = nbt.func_74762_e(KEY_BURN_TIME);
        defaultBurnTime = nbt.func_74762_e(KEY_DEFAULT_TIME);
        rotation = nbt.func_74762_e(KEY_ROTATION);
        isBurning = nbt.func_74767_n(KEY_BURNING);
        flipx = nbt.func_74762_e(KEY_FLIP_X);
        flipz = nbt.func_74762_e(KEY_FLIP_Z);
    }

    @Override
    public void func_145845_h(){
        if (!field_145850_b.field_72995_K)
        {
            if (isBurning)
            {
                remainingBurnTime--;
                // Exact-zero check. Time only runs while the fire burns, so a fire that has been
                // put out keeps its remaining time until it is relit.
                if (remainingBurnTime == 0)
                {
                    // Stack size is LevelHelper.getLumberId for the log's level, cast to int, and
                    // the stack has damage value 1.
                    int amount = (int) LevelHelper.getLumberId(MaterialRegistry.getEntry(EnumMaterial.LUMBER, BlockLibrary.blockLog.idNameMap.get(metadata)).getLevel());
                    field_145850_b.func_147468_f(field_145851_c, field_145848_d, field_145849_e);
                    field_145850_b.func_147475_p(field_145851_c, field_145848_d, field_145849_e);
                    ItemStack stack = new ItemStack(Items.field_151044_h, amount, 1);

                    // A known owner receives the stack in their inventory, and if the inventory
                    // refuses it, it is dropped at the player. With no known owner, the stack
                    // spawns one block above the fire.
                    if (RSMCPlayer.Companion.existsByUuid(playerUUID)) {
                        RSMCPlayer rsmcPlayer = RSMCPlayer.Companion.getByUuid(playerUUID);
                        if (!rsmcPlayer.getThePlayer().field_71071_by.func_70441_a(stack)) {
                            rsmcPlayer.getThePlayer().func_71019_a(stack, false);
                        }
                    } else {
                        EntityItem item = new EntityItem(this.field_145850_b, field_145851_c, field_145848_d + 1, field_145849_e, stack);
                        field_145850_b.func_72838_d(item);
                    }
                }
                // Checked on every burning tick, including the tick the fire burns out, and turns
                // the flag off when this spot can no longer hold a fire.
                if(!BlockLibrary.blockCampfire.canLightFire(field_145850_b, field_145851_c, field_145848_d, field_145849_e))
                {
                    extinguish();
                }

            }
            // Runs on every server tick whether or not the fire is burning, so the block is
            // refreshed and the tile entity is marked changed each tick.
            setOutOfSync();
        }
    }

    /**
     * Refreshes the block and recomputes block light at this position, then clears the flag.
     */
    public void extinguish(){
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        field_145850_b.func_147463_c(EnumSkyBlock.Block, field_145851_c, field_145848_d, field_145849_e);
        isBurning = false;
    }

    public void relight(){
        isBurning = true;
    }

    public boolean isBurning(){
        return isBurning;
    }

    private void setOutOfSync()
    {
        this.field_145850_b.func_147444_c(this.field_145851_c, this.field_145848_d, this.field_145849_e, func_145838_q());
        this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        this.func_70296_d();
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt)
    {
        this.readSyncableData(pkt.func_148857_g());
        this.setOutOfSync();
    }

    /**
     * Uses the NBT save's key names, but leaves out metadata and the owner, so clients never
     * receive those two values.
     */
    public void writeSyncableData(NBTTagCompound nbt)
    {
        nbt.func_74768_a(KEY_ROTATION, this.rotation);
        nbt.func_74768_a(KEY_FLIP_X, this.flipx);
        nbt.func_74768_a(KEY_FLIP_Z, this.flipz);
        nbt.func_74768_a(KEY_BURN_TIME, this.remainingBurnTime);
        nbt.func_74768_a(KEY_DEFAULT_TIME, this.defaultBurnTime);
        nbt.func_74757_a(KEY_BURNING, this.isBurning);
    }

    public void readSyncableData(NBTTagCompound nbt)
    {
        this.rotation = nbt.func_74762_e(KEY_ROTATION);
        this.flipx = nbt.func_74762_e(KEY_FLIP_X);
        this.flipz = nbt.func_74762_e(KEY_FLIP_Z);
        this.isBurning = nbt.func_74767_n(KEY_BURNING);
        this.defaultBurnTime = nbt.func_74762_e(KEY_DEFAULT_TIME);
        this.remainingBurnTime = nbt.func_74762_e(KEY_BURN_TIME);
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound syncData = new NBTTagCompound();

        this.writeSyncableData(syncData);

        return new S35PacketUpdateTileEntity(
                this.field_145851_c,
                this.field_145848_d,
                this.field_145849_e,
                1,
                syncData
        );
    }

}
