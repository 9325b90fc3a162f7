/*
 * Tile entity for a brazier that burns a herb for a timed period and exposes a strength
 * multiplier. setVars fixes the metal material and the full burn time from the block's variant.
 * setHerb loads a herb and refills the timer, and setBurning lights it. Each tick, where
 * field_72995_K is false, the timer counts down until burnout clears the herb. Saved state and
 * client sync use the same keys, with the herb key left out when no herb is loaded, and every
 * state change goes through setOutOfSync to mark the block for update and resend.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class TileEntityBrazier extends TileEntityRSMC {

	private static final String KEY_ROTATION = "rotation";
	private static final String KEY_HERB = "herb";
	private static final String KEY_BURNING = "burning";
	private static final String KEY_REMAINING = "remaining";
	private static final String KEY_TIMER = "default";
	private static final String KEY_METAL = "metal";

	/**
	 * Each is read back from both saved data and sync packets.
	 */
	public int rotation;
	public Material herbMaterial;
	public Material metalMaterial;

	private boolean isBurning = false;
	/**
	 * Counts down once per tick while burning and is refilled to defaultBurnTime by setHerb.
	 */
	public int remainingBurnTime;
	public int defaultBurnTime;

	/**
	 * Must run before any save or sync, because writing calls getName on metalMaterial and throws
	 * while it is null.
	 */
	public void setVars(int metadata) {
		this.metalMaterial = MaterialRegistry.getEntry(EnumMaterial.METAL,
				BlockLibrary.blockBrazier.idNameMap.get(metadata));
		this.defaultBurnTime = LevelHelper.getBurnTime(this.metalMaterial.getLevel());
	}

	public void setHerb(Material material) {
		this.herbMaterial = material;
		// Loading a herb always restarts the full burn time, even if a previous herb was
		// part-burned.
		this.remainingBurnTime = this.defaultBurnTime;
		setOutOfSync();
	}

	public void setBurning() {
		// Lighting without a herb does nothing, so isBurning never becomes true with no herb
		// loaded.
		if (herbMaterial == null) {
			return;
		}
		isBurning = true;
		setOutOfSync();
	}

	public boolean isBurning() {
		return isBurning;
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		super.func_145841_b(nbt);
		nbt.func_74768_a(KEY_ROTATION, this.rotation);

		nbt.func_74757_a(KEY_BURNING, this.isBurning);

		nbt.func_74768_a(KEY_REMAINING, this.remainingBurnTime);
		nbt.func_74768_a(KEY_TIMER, this.defaultBurnTime);

		if (herbMaterial != null) {
			nbt.func_74778_a(KEY_HERB, this.herbMaterial.getName());
		}
		// The metal name is written unconditionally, unlike the herb name.
		nbt.func_74778_a(KEY_METAL, this.metalMaterial.getName());
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		this.rotation = nbt.func_74762_e(KEY_ROTATION);

		this.isBurning = nbt.func_74767_n(KEY_BURNING);

		this.remainingBurnTime = nbt.func_74762_e(KEY_REMAINING);
		this.defaultBurnTime = nbt.func_74762_e(KEY_TIMER);

		// An absent herb key means no herb, so reading restores null rather than a stale material.
		if (nbt.func_74764_b(KEY_HERB)) {
			herbMaterial = MaterialRegistry.getEntry(EnumMaterial.HERB, nbt.func_74779_i(KEY_HERB));
		} else {
			herbMaterial = null;
		}
		this.metalMaterial = MaterialRegistry.getEntry(EnumMaterial.METAL, nbt.func_74779_i(KEY_METAL));

	}

	public double getMultiplier() {

		// Unlit braziers and braziers with no herb contribute nothing.
		if (!isBurning || herbMaterial == null)
			return 0;

		// For example, metal id 3 and herb id 20 give 1 + (3 - 1) / 10 = 1.2 and 0.01 * 20 = 0.2,
		// so the result is 0.24.
		double metalValue = 1D + (((double) LevelHelper.getMetalId(metalMaterial.getLevel()) - 1D) / 10D);
		double herb = 0.01D * ((double) LevelHelper.getHerbId(herbMaterial.getLevel()));

		return metalValue * herb;
	}

	@Override
	public float getScale(int renderPass) {
		return 0.55F;
	}

	public void func_145845_h() {
		// The timer only advances where field_72995_K is false; other sides take their state from
		// sync packets.
		if (!field_145850_b.field_72995_K) {

			if (isBurning) {
				if (this.field_145850_b.func_72896_J()
						&& this.field_145850_b.func_72937_j(field_145851_c, field_145848_d, field_145849_e)) {
					// This extinguish keeps the herb, and the timer is still decremented on this
					// tick, so a relit brazier continues from the remaining time.
					extinguish(false);
				}
				remainingBurnTime--;

				// Only the tick that reaches exactly zero burns the herb out and clears it.
				if (remainingBurnTime == 0) {
					extinguish(true);
				}
			}

			// Runs every tick, burning or not, so the block is marked for update and resent
			// continuously.
			setOutOfSync();

		}
	}

	public void extinguish(boolean burnout) {
		isBurning = false;
		if (burnout) {
			this.herbMaterial = null;
		}
		setOutOfSync();
	}

	/**
	 * Marks the block for update and flags the tile entity as changed, which leads to
	 * func_145844_m's packet being resent.
	 */
	private void setOutOfSync() {
		this.field_145850_b.func_147444_c(field_145851_c, field_145848_d, field_145849_e, func_145838_q());
		this.field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
		this.func_70296_d();
	}

	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
		// Here we get the packet from the server and read it into our fields
		this.readSyncableData(pkt.func_148857_g());

		// Now mark the block for an update so it is re-rendered
		setOutOfSync();
	}

	/**
	 * Writes the same keys as the saved data, except those of the superclass. The herb key is
	 * omitted when herbMaterial is null, and readSyncableData relies on that absence.
	 */
	public void writeSyncableData(NBTTagCompound nbt) {
		nbt.func_74768_a(KEY_ROTATION, this.rotation);

		nbt.func_74768_a(KEY_REMAINING, this.remainingBurnTime);
		nbt.func_74768_a(KEY_TIMER, this.defaultBurnTime);
		nbt.func_74757_a(KEY_BURNING, this.isBurning);
		nbt.func_74778_a(KEY_METAL, this.metalMaterial.getName());

		if (herbMaterial != null) {
			nbt.func_74778_a(KEY_HERB, this.herbMaterial.getName());
		}
	}

	public void readSyncableData(NBTTagCompound nbt) {
		this.rotation = nbt.func_74762_e(KEY_ROTATION);

		this.isBurning = nbt.func_74767_n(KEY_BURNING);

		this.defaultBurnTime = nbt.func_74762_e(KEY_TIMER);
		this.remainingBurnTime = nbt.func_74762_e(KEY_REMAINING);
		this.metalMaterial = MaterialRegistry.getEntry(EnumMaterial.METAL, nbt.func_74779_i(KEY_METAL));

		if (nbt.func_74764_b(KEY_HERB)) {
			herbMaterial = MaterialRegistry.getEntry(EnumMaterial.HERB, nbt.func_74779_i(KEY_HERB));
		} else {
			herbMaterial = null;
		}
	}

	/**
	 * Packages writeSyncableData's compound with this block's position so that onDataPacket can
	 * apply it on the receiving side.
	 */
	public Packet func_145844_m() {
		NBTTagCompound syncData = new NBTTagCompound();
		this.writeSyncableData(syncData);
		return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, syncData);
	}

	@Override
	public int getRotation() {
		return this.rotation;
	}
}
