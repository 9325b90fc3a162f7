/*
 * A fishing hook entity that a player casts. It flies with drag, settles in water, and each server
 * tick may roll a fish for a 100-tick bite window. Reeling in calls catchFish, which does one of
 * three things: pulls a struck entity toward the player, awards the rolled fish and fishing XP
 * through a cancellable CatchFishEvent, or reports that the hook lodged in a block. The tick loop
 * writes bobber, inGround, ticksCatchable and currentFish, and catchFish reads them. Every removal
 * path clears the angler's link back to the hook.
 */
package io.gallemex.RSMC.entity;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.event.skill.CatchFishEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class EntityCustomFishHook extends EntityFishHook implements IEntityAdditionalSpawnData {
	/**
	 * Counts down by one per tick while positive, and is saved as a byte.
	 */
	public int shake;
	/**
	 * The casting player. Both player constructors set angler.field_71104_cf to this hook, and
	 * func_70106_y and catchFish reset it to null.
	 */
	public EntityPlayer angler;
	/**
	 * Entity struck in flight. While it is alive the hook rides on it, and catchFish pulls it
	 * toward the angler.
	 */
	public Entity bobber;
	
	/**
	 * Block coordinates start at -1. Together with inTile they let the tick loop tell whether the
	 * block the hook rests against has changed.
	 */
	private int xTile;
	private int yTile;
	private int zTile;
	private Block inTile;
	private boolean inGround;
	/**
	 * Grows while the lodged block is unchanged, and the hook is removed when it reaches 1200.
	 */
	private int ticksInGround;
	/**
	 * The angler can only be hit once this reaches 5, so a fresh cast does not strike its own
	 * caster.
	 */
	private int ticksInAir;
	/**
	 * Set to 100 when a fish is rolled. While it is positive, no new roll happens and catchFish
	 * can land currentFish.
	 */
	private int ticksCatchable;
	/**
	 * With fishX to fishPitch, this is an interpolation target set by func_70056_a, which the tick
	 * loop approaches in this many steps.
	 */
	private int fishPosRotationIncrements;
	private double fishX;
	private double fishY;
	private double fishZ;
	private double fishYaw;
	private double fishPitch;
	/**
	 * Velocity last passed to func_70016_h, which func_70056_a restores.
	 */
	@SideOnly(Side.CLIENT)
	private double velocityX;
	@SideOnly(Side.CLIENT)
	private double velocityY;
	@SideOnly(Side.CLIENT)
	private double velocityZ;

	/**
	 * Result of the last successful roll. catchFish only uses it while ticksCatchable is positive.
	 */
	private ItemStack currentFish = null;

	public EntityCustomFishHook(World world) {
		super(world);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		func_70105_a(0.25F, 0.25F);
		field_70158_ak = true;
	}
	
	@SideOnly(Side.CLIENT)
	public EntityCustomFishHook(World world, double xPos, double yPos, double zPos, EntityPlayer entPl) {
		this(world);
		func_70107_b(xPos, yPos, zPos);
		field_70158_ak = true;
		angler = entPl;
		angler.field_71104_cf = this;
	}
	
	/**
	 * Starts at the player's position, 1.62 up minus field_70129_M, then shifted 0.16 sideways
	 * along the yaw and 0.1 down. The 0.4 speed only sets a direction: calculateVelocity
	 * normalizes it. For yaw 0 and pitch 0 the motion is (0, 0, 0.4), which becomes about (0, 0,
	 * 1.5) after normalizing, adding noise and scaling.
	 */
	public EntityCustomFishHook(World world, EntityPlayer entPl) {
		super(world, entPl);
		xTile = -1;
		yTile = -1;
		zTile = -1;
		field_70158_ak = true;
		angler = entPl;
		angler.field_71104_cf = this;
		func_70105_a(0.25F, 0.25F);
		func_70012_b(entPl.field_70165_t, entPl.field_70163_u + 1.62D - entPl.field_70129_M, entPl.field_70161_v, entPl.field_70177_z, entPl.field_70125_A);
		field_70165_t -= MathHelper.func_76134_b(field_70177_z / 180.0F * (float) Math.PI) * 0.16F;
		field_70163_u -= 0.10000000149011612D;
		field_70161_v -= MathHelper.func_76126_a(field_70177_z / 180.0F * (float) Math.PI) * 0.16F;
		func_70107_b(field_70165_t, field_70163_u, field_70161_v);
		field_70129_M = 0.0F;
		float speed = 0.4F;
		field_70159_w = -MathHelper.func_76126_a(field_70177_z / 180.0F * (float) Math.PI) * MathHelper.func_76134_b(field_70125_A / 180.0F * (float) Math.PI) * speed;
		field_70179_y = MathHelper.func_76134_b(field_70177_z / 180.0F * (float) Math.PI) * MathHelper.func_76134_b(field_70125_A / 180.0F * (float) Math.PI) * speed;
		field_70181_x = -MathHelper.func_76126_a(field_70125_A / 180.0F * (float) Math.PI) * speed;
		calculateVelocity(field_70159_w, field_70181_x, field_70179_y, 1.5F, 1.0F);
	}

	/**
	 * Empty override, so the superclass body does not run here.
	 */
	protected void func_70088_a() {

	}

	/**
	 * The limit is func_72320_b() times 256, squared. With func_72320_b() at 0.25, d1 is 64 and
	 * distances below 4096 pass.
	 */
	public boolean func_70112_a(double distance) {
		double d1 = field_70121_D.func_72320_b() * 4.0D;
		d1 *= 64.0D;
		return distance < d1 * d1;
	}
	
	/**
	 * Normalizes the direction, adds Gaussian noise of 0.0075 × inaccuracy per axis, and scales by
	 * velocity. It then stores the motion and points the current and previous yaw and pitch along
	 * it.
	 */
	public void calculateVelocity(double xVel, double yVel, double zVel, float velocity, float inaccuracy) {
		float length = MathHelper.func_76133_a(xVel * xVel + yVel * yVel + zVel * zVel);
		xVel /= length;
		yVel /= length;
		zVel /= length;
		xVel += field_70146_Z.nextGaussian() * 0.007499999832361937D * inaccuracy;
		yVel += field_70146_Z.nextGaussian() * 0.007499999832361937D * inaccuracy;
		zVel += field_70146_Z.nextGaussian() * 0.007499999832361937D * inaccuracy;
		xVel *= velocity;
		yVel *= velocity;
		zVel *= velocity;
		field_70159_w = xVel;
		field_70181_x = yVel;
		field_70179_y = zVel;
		float horizontal = MathHelper.func_76133_a(xVel * xVel + zVel * zVel);
		// The yaw in degrees comes from atan2(x, z): (0, 0, 1.5) gives 0, and (1.5, 0, 0) gives
		// 90.
		field_70126_B = field_70177_z = (float) (Math.atan2(xVel, zVel) * 180.0D / Math.PI);
		field_70127_C = field_70125_A = (float) (Math.atan2(yVel, horizontal) * 180.0D / Math.PI);
		ticksInGround = 0;
	}

	@SideOnly(Side.CLIENT)
	public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
		fishX = x;
		fishY = y;
		fishZ = z;
		fishYaw = yaw;
		fishPitch = pitch;
		fishPosRotationIncrements = increments;
		field_70159_w = velocityX;
		field_70181_x = velocityY;
		field_70179_y = velocityZ;
	}

	@SideOnly(Side.CLIENT)
	public void func_70016_h(double x, double y, double z) {
		field_70159_w = velocityX = x;
		field_70181_x = velocityY = y;
		field_70179_y = velocityZ = z;
	}

	public void func_70071_h_() {
		super.func_70030_z();
		// Each step covers 1/n of the remaining gap. With x at 0, a target of 3 and 3 increments,
		// x goes 1, 2, 3.
		if (fishPosRotationIncrements > 0) {
			double newX = field_70165_t + (fishX - field_70165_t) / fishPosRotationIncrements;
			double newY = field_70163_u + (fishY - field_70163_u) / fishPosRotationIncrements;
			double newZ = field_70161_v + (fishZ - field_70161_v) / fishPosRotationIncrements;
			double yawDelta = MathHelper.func_76138_g(fishYaw - field_70177_z);
			field_70177_z = (float) (field_70177_z + yawDelta / fishPosRotationIncrements);
			field_70125_A = (float) (field_70125_A + (fishPitch - field_70125_A)
					/ fishPosRotationIncrements);
			--fishPosRotationIncrements;
			func_70107_b(newX, newY, newZ);
			func_70101_b(field_70177_z, field_70125_A);
		} else {
			// Server only. The hook is removed and unlinked if the angler is dead or not alive, is
			// not holding ItemLibrary.itemFishingRod, or func_70068_e(angler) exceeds 1024.
			if (!field_70170_p.field_72995_K && angler != null) {
				ItemStack heldItem = angler.func_71045_bC();
				if (angler.field_70128_L || !angler.func_70089_S() || heldItem == null || heldItem.func_77973_b() != ItemLibrary.itemFishingRod || func_70068_e(angler) > 1024.0D) {
					func_70106_y();
					angler.field_71104_cf = null;
					return;
				}
				// The hook sits at the live bobber's x and z, 80% up its height from the bottom of
				// its box, and skips all physics. A dead bobber is dropped and the normal path
				// continues.
				if (bobber != null) {
					if (!bobber.field_70128_L) {
						field_70165_t = bobber.field_70165_t;
						field_70163_u = bobber.field_70121_D.field_72338_b + bobber.field_70131_O * 0.8D;
						field_70161_v = bobber.field_70161_v;
						return;
					}
					bobber = null;
				}
			}
			if (shake > 0)
				--shake;
			// While the block at the stored coordinates is still inTile, only the counter runs. If
			// it changes, the hook comes loose with each motion axis cut to a random 0–20%.
			if (inGround) {
				Block block = field_70170_p.func_147439_a(xTile, yTile, zTile);
				if (block == inTile) {
					++ticksInGround;
					if (ticksInGround == 1200)
						func_70106_y();
					return;
				}
				inGround = false;
				field_70159_w *= field_70146_Z.nextFloat() * 0.2F;
				field_70181_x *= field_70146_Z.nextFloat() * 0.2F;
				field_70179_y *= field_70146_Z.nextFloat() * 0.2F;
				ticksInGround = 0;
				ticksInAir = 0;
			} else
				++ticksInAir;
			// Ray trace along this tick's motion. end is rebuilt, then shortened to any block hit,
			// so the entity search ignores entities behind that block.
			Vec3 start = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
			Vec3 end = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
			MovingObjectPosition hit = field_70170_p.func_72933_a(start, end);
			start = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
			end = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
			if (hit != null)
				end = Vec3.func_72443_a(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
			Entity hitEntity = null;
			// Searches a box swept by the motion and grown by 1. Each candidate's box is grown by
			// 0.3 and the nearest intercept wins. A closestDistance of 0 means nothing has been
			// found yet.
			List entities = field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
			double closestDistance = 0.0D;
			for (int i = 0; i < entities.size(); i++) {
				Entity candidate = (Entity) entities.get(i);
				if (candidate.func_70067_L() && (candidate != angler || ticksInAir >= 5)) {
					float border = 0.3F;
					AxisAlignedBB box = candidate.field_70121_D.func_72314_b(border, border, border);
					MovingObjectPosition intercept = box.func_72327_a(start, end);
					if (intercept != null) {
						double distance = start.func_72438_d(intercept.field_72307_f);
						if (distance < closestDistance || closestDistance == 0.0D) {
							hitEntity = candidate;
							closestDistance = distance;
						}
					}
				}
			}
			if (hitEntity != null)
				hit = new MovingObjectPosition(hitEntity);
			// A block hit with no entity marks the hook as in ground, which skips movement below.
			// An entity hit sets bobber.
			if (hit != null && hit.field_72308_g == null)
				inGround = true;
			else if (hit != null)
				bobber = hit.field_72308_g;
			if (!inGround) {
				func_70091_d(field_70159_w, field_70181_x, field_70179_y);
				float horizontalSpeed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
				field_70177_z = (float) (Math.atan2(field_70159_w, field_70179_y) * 180.0D / Math.PI);
				field_70125_A = (float) (Math.atan2(field_70181_x, horizontalSpeed) * 180.0D / Math.PI);
				// Shifts the previous pitch and yaw by 360 until the difference lies in [-180,
				// 180), so the 0.2 blend turns the short way. For example, a previous 170 and a
				// new -170 become -190 and -170, and the blend gives -186.
				while (field_70125_A - field_70127_C < -180.0F)
					field_70127_C -= 360.0F;
				while (field_70125_A - field_70127_C >= 180.0F)
					field_70127_C += 360.0F;
				while (field_70177_z - field_70126_B < -180.0F)
					field_70126_B -= 360.0F;
				while (field_70177_z - field_70126_B >= 180.0F)
					field_70126_B += 360.0F;
				field_70125_A = field_70127_C + (field_70125_A - field_70127_C) * 0.2F;
				field_70177_z = field_70126_B + (field_70177_z - field_70126_B) * 0.2F;
				// The drag multiplier is 0.92, or 0.5 when field_70122_E or field_70123_F is set.
				float drag = 0.92F;
				if (field_70122_E || field_70123_F)
					drag = 0.5F;
				// Splits the box into 5 vertical slices, and each slice in water adds 0.2 to
				// waterFraction. The -0.125 and +0.125 cancel out.
				byte slices = 5;
				double waterFraction = 0.0D;
				for (int slice = 0; slice < slices; ++slice) {
					double sliceMinY = field_70121_D.field_72338_b + (field_70121_D.field_72337_e - field_70121_D.field_72338_b) * (slice + 0) / slices - 0.125D + 0.125D;
					double sliceMaxY = field_70121_D.field_72338_b + (field_70121_D.field_72337_e - field_70121_D.field_72338_b) * (slice + 1) / slices - 0.125D + 0.125D;
					AxisAlignedBB sliceBox = AxisAlignedBB.func_72330_a(field_70121_D.field_72340_a, sliceMinY, field_70121_D.field_72339_c, field_70121_D.field_72336_d, sliceMaxY, field_70121_D.field_72334_f);
					if (field_70170_p.func_72830_b(sliceBox, Material.field_151586_h))
						waterFraction += 1.0D / slices;
				}
				if (!field_70170_p.field_72995_K && waterFraction > 0.0D) {
					int chance = 1;
					if (field_70146_Z.nextFloat() < 0.25F && field_70170_p.func_72951_B(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u) + 1, MathHelper.func_76128_c(field_70161_v)))
						chance = 2;
					if (field_70146_Z.nextFloat() < 0.5F && !field_70170_p.func_72937_j(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u) + 1, MathHelper.func_76128_c(field_70161_v)))
						--chance;

					// Rolls only after the current bite window has run out and while an angler
					// exists.
					if (ticksCatchable > 0) {
						--ticksCatchable;
					} else if (angler != null) {
						short waitTimeMax = 400;
						ItemStack rod = angler.func_71045_bC();
						if (rod != null) {
							if (field_70170_p.func_72951_B(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u) + 1, MathHelper.func_76128_c(field_70161_v))) {
								waitTimeMax = 300;
							}

							// Higher fishing effectiveness shortens the wait for a bite.
							double fishingLevel = ExtensionMethodsKt.getRSMCPlayer(angler).getSkill(SkillBase.fishing).getEffectiveness();
							waitTimeMax = (short) Math.ceil(2 * waitTimeMax * Math.pow(0.5, fishingLevel));

							if (field_70146_Z.nextInt(waitTimeMax) == 0) {
								// The fish depends on the angler, on the rod's fishing data for
								// its damage value, and on a field of the biome at the hook's
								// column.
								currentFish = ItemLibrary.itemFish.getRandomFish(angler, ItemLibrary.itemFishingRod.getFishing(rod.func_77960_j()), field_70170_p.func_72807_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)).field_76791_y);

								// A rolled fish opens a 100-tick window, jerks the hook down by
								// 0.2 and plays a splash.
								if (currentFish != null) {
									ticksCatchable = 100;
									field_70181_x -= 0.20000000298023224D;
									func_85030_a("random.splash", 0.25F, 1.0F + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.4F);
									// Particles spawn one block above the floored bottom of the
									// box. With field_70130_N at 0.25 each loop runs 6 times,
									// since particle < 6.0.
									float surfaceY = MathHelper.func_76128_c(field_70121_D.field_72338_b);
									int particle = 0;
									while (particle < 1.0F + field_70130_N * 20.0F) {
										float offsetX = (field_70146_Z.nextFloat() * 2.0F - 1.0F) * field_70130_N;
										float offsetZ = (field_70146_Z.nextFloat() * 2.0F - 1.0F) * field_70130_N;
										field_70170_p.func_72869_a("bubble", field_70165_t + offsetX, surfaceY + 1.0F, field_70161_v + offsetZ, field_70159_w, field_70181_x - field_70146_Z.nextFloat() * 0.2F, field_70179_y);
										particle++;
									}
									particle = 0;
									while (particle < 1.0F + field_70130_N * 20.0F) {
										float offsetX = (field_70146_Z.nextFloat() * 2.0F - 1.0F) * field_70130_N;
										float offsetZ = (field_70146_Z.nextFloat() * 2.0F - 1.0F) * field_70130_N;
										field_70170_p.func_72869_a("splash", field_70165_t + offsetX, surfaceY + 1.0F, field_70161_v + offsetZ, field_70159_w, field_70181_x, field_70179_y);
										particle++;
									}
								}
							}
						}
					}
				}
				// During a bite the hook takes random downward tugs of up to 0.2. The product of
				// three floats keeps most tugs small.
				if (ticksCatchable > 0)
					field_70181_x -= field_70146_Z.nextFloat() * field_70146_Z.nextFloat() * field_70146_Z.nextFloat() * 0.2D;
				// Ranges from -1 when dry to +1 when fully submerged. A fraction of 0.6 adds 0.008
				// upward, and a dry hook loses 0.04 per tick.
				double buoyancy = waterFraction * 2.0D - 1.0D;
				field_70181_x += 0.03999999910593033D * buoyancy;
				// In water, drag drops by a further 10% (0.92 becomes 0.828) and vertical motion
				// is also scaled by 0.8.
				if (waterFraction > 0.0D) {
					drag = (float) (drag * 0.9D);
					field_70181_x *= 0.8D;
				}
				field_70159_w *= drag;
				field_70181_x *= drag;
				field_70179_y *= drag;
				func_70107_b(field_70165_t, field_70163_u, field_70161_v);
			}
		}
	}

	/**
	 * Writes only these six tags. The tile coordinates are shorts. The block id, shake and
	 * inGround are bytes.
	 */
	public void func_70014_b(NBTTagCompound tagCompound) {
		tagCompound.func_74777_a("xTile", (short) xTile);
		tagCompound.func_74777_a("yTile", (short) yTile);
		tagCompound.func_74777_a("zTile", (short) zTile);
		tagCompound.func_74774_a("inTile", (byte) GameData.getBlockRegistry().getId(inTile));
		tagCompound.func_74774_a("shake", (byte) shake);
		tagCompound.func_74774_a("inGround", (byte) (inGround ? 1 : 0));
	}

	/**
	 * Masking with 255 turns the stored signed bytes back into the range 0–255.
	 */
	public void func_70037_a(NBTTagCompound tagCompund) {
		xTile = tagCompund.func_74765_d("xTile");
		yTile = tagCompund.func_74765_d("yTile");
		zTile = tagCompund.func_74765_d("zTile");
		inTile = (Block) GameData.getBlockRegistry().func_148754_a(tagCompund.func_74771_c("inTile") & 255);
		shake = tagCompund.func_74771_c("shake") & 255;
		inGround = tagCompund.func_74771_c("inGround") == 1;
	}

	@SideOnly(Side.CLIENT)
	public float func_70053_R() {
		return 0.0F;
	}

	@Override
	public int func_146034_e() {
		return catchFish();
	}
	
	/**
	 * Returns 0 on the client. On the server it returns 3 when pulling a bobber or when bait is
	 * missing, 1 when a fish is awarded, and 2 whenever inGround is set, overriding the others;
	 * otherwise 0. It always removes and unlinks the hook and dereferences angler.
	 */
	public int catchFish() {
		if (field_70170_p.field_72995_K)
			return 0;
		byte result = 0;
		if (bobber != null) {
			// Adds 0.1 of the offset to the bobber's motion, plus sqrt(distance) × 0.08 upward. An
			// offset of (4, 0, 3) gives distance 5: x rises by 0.4, z by 0.3 and y by about 0.179.
			double dx = angler.field_70165_t - field_70165_t;
			double dy = angler.field_70163_u - field_70163_u;
			double dz = angler.field_70161_v - field_70161_v;
			double distance = MathHelper.func_76133_a(dx * dx + dy * dy + dz * dz);
			double pull = 0.1D;
			bobber.field_70159_w += dx * pull;
			bobber.field_70181_x += dy * pull + MathHelper.func_76133_a(distance) * 0.08D;
			bobber.field_70179_y += dz * pull;
			result = 3;
		} else if (ticksCatchable > 0) {
			ItemStack rod = angler.func_71045_bC();
			// Needs the RSMC rod in hand and a rolled fish. A null bait from the rod's fishing
			// data means no bait is needed.
			if (rod != null && rod.func_77973_b() == ItemLibrary.itemFishingRod && currentFish != null) {
				ItemStack bait = ItemLibrary.itemFishingRod.getFishing(rod.func_77960_j()).getBait();
				if (bait == null || InventoryUtils.playerHasItem(angler, bait, true)) {
					// Finds the fish data by the stack's damage value, then by name, and takes its
					// experience.
					ItemFish.FishData data = ItemLibrary.itemFish.nameDataMap.get(ItemLibrary.itemFish.idNameMap.get(currentFish.func_77960_j()));

					double xp = data.experience;

					// If a listener cancels the event, nothing is given and the result stays 0.
					// Listeners may change exp and fish, which are read after posting. Bait is
					// consumed only when the event goes through.
					CatchFishEvent event = new CatchFishEvent(ExtensionMethodsKt.getRSMCPlayer(angler).asPlayer(), currentFish, field_70170_p.func_72807_a(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)), xp);
					if (!MinecraftForge.EVENT_BUS.post(event)) {
						if (bait != null)
							InventoryUtils.consumeInventoryItem(angler.field_71071_by, bait, true);
						ExtensionMethodsKt.getRSMCPlayer(angler).getSkillList().getSkill(SkillBase.fishing).addXP(event.exp);
						InventoryUtils.addPlayerItem(angler, event.fish, true);
						result = 1;
					}
				} else {
					angler.func_145747_a(NEED_BAIT);
					result = 3;
				}
			}
		}
		// Lodging in a block outranks every other result.
		if (inGround)
			result = 2;
		func_70106_y();
		angler.field_71104_cf = null;
		return result;
	}

	/**
	 * A single chat component is shared by every hook.
	 */
	private static final ChatComponentText NEED_BAIT = new ChatComponentText("You're not going to catch anything without bait!");

	@Override
	public void func_70106_y() {
		super.func_70106_y();
		if (angler != null)
			angler.field_71104_cf = null;
	}

	@Override
	public void readSpawnData(ByteBuf additionalData) {
	}

	@Override
	public void writeSpawnData(ByteBuf buffer) {
		if (angler != null) {
		}
	}
}
