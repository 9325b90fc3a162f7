/*
 * Implements a thrown arrow entity that records its item variant as an int metadata, along with a
 * pickup mode and two bonus values. The full constructor stores the shooter and makes arrows fired
 * by players pickable. Each tick defers to EntityThrowable until a block hit sets hasImpact; after
 * that it only counts ticks spent in the ground. A hit on a living entity adds to an arrowCount
 * tally and, for player shooters, deals damage; an arrow stuck in a block can later be collected
 * as an ItemLibrary.itemArrow stack. Metadata and the bonuses are carried through both NBT and the
 * spawn buffer.
 */
package io.gallemex.RSMC.entity;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityArrowDynamic extends EntityThrowable implements IEntityAdditionalSpawnData {

    /**
     * A block hit sets this together with hasImpact, and nothing in this class clears either flag;
     * neither is written to NBT, so a reloaded arrow starts with both false.
     */
    private boolean inGround;
    private boolean hasImpact;
    private int ticksInGround;
    /**
     * Pickup modes: 1 lets any player collect the arrow, 2 lets only a player whose
     * field_71075_bZ.field_75098_d is true collect it, and any other value blocks pickup.
     */
    public int canBePickedUp;
    public Entity shootingEntity;
    public int arrowMetadata;
    private int accuracyBonus;
    private int strengthBonus;

    /**
     * With this constructor shootingEntity stays null and canBePickedUp stays 0 until NBT is read,
     * so hits from such an arrow deal no damage.
     */
    public EntityArrowDynamic(World worldIn) {
        super(worldIn);
        this.field_70155_l = 10.0D;
        this.func_70105_a(0.02F, 0.02F);
    }


    public EntityArrowDynamic(World worldIn, EntityLivingBase shooter, int metadata, int accuracyBonus, int strengthBonus, float inaccuracy) {
        super(worldIn, shooter);
        this.arrowMetadata = metadata;
        this.field_70155_l = 10.0D;
        this.shootingEntity = shooter;

        if (shooter instanceof EntityPlayer) {
            this.canBePickedUp = 1;
        }

        this.accuracyBonus = accuracyBonus;
        this.strengthBonus = strengthBonus;
    }

    public void func_70071_h_() {

        if (!this.hasImpact) {
            super.func_70071_h_();
        }

        if (this.inGround) {
            ++this.ticksInGround;

            // The equality test fires once, on the 1200th call made while in the ground.
            if (this.ticksInGround == 1200) {
                this.func_70106_y();
            }
        }

    }

    public static DamageSource causeArrowDamage(EntityArrowDynamic entityArrow, Entity entity)
    {
        // The arrow is the direct source and the given entity the indirect one, under the damage
        // type "entityArrowDynamic".
        return (new EntityDamageSourceIndirect("entityArrowDynamic", entityArrow, entity)).func_76349_b();
    }

    @Override
    public void func_70014_b(NBTTagCompound nbtTag) {
        super.func_70014_b(nbtTag);
        nbtTag.func_74768_a("arrowMeta", this.arrowMetadata);
        nbtTag.func_74768_a("pickup", this.canBePickedUp);
        nbtTag.func_74768_a("accuracy", this.accuracyBonus);
        nbtTag.func_74768_a("strength", this.strengthBonus);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbtTag) {
        super.func_70037_a(nbtTag);
        this.canBePickedUp = nbtTag.func_74762_e("pickup");
        this.arrowMetadata = nbtTag.func_74762_e("arrowMeta");
        this.accuracyBonus = nbtTag.func_74762_e("accuracy");
        this.strengthBonus = nbtTag.func_74762_e("strength");
    }

    public void func_70100_b_(EntityPlayer player) {

        if (!this.field_70170_p.field_72995_K && this.inGround) {
            // Example: in mode 2 the player must have the field_75098_d flag, and no item is
            // added, yet the arrow is still removed.
            boolean flag = this.canBePickedUp == 1 || this.canBePickedUp == 2 && player.field_71075_bZ.field_75098_d;

            ItemStack itemStack = new ItemStack(ItemLibrary.itemArrow, 1, this.arrowMetadata);

            // In mode 1, if the inventory refuses the stack, flag becomes false and the arrow
            // stays in the world.
            if (this.canBePickedUp == 1 && !player.field_71071_by.func_70441_a(itemStack)) {
                flag = false;
            }

            if (flag) {
                // The difference of two floats in [0,1) lies in (-1,1), so the pitch falls between
                // 0.6 and 3.4 at volume 0.2.
                this.func_85030_a("random.pop", 0.2F, ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                player.func_71001_a(this, 1);
                this.func_70106_y();
            }
        }
    }

    @Override
    protected void func_70184_a(MovingObjectPosition movingObjectPosition) {

        if (movingObjectPosition.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && movingObjectPosition.field_72308_g instanceof EntityLivingBase) {
            // The tally key combines the prefix with the metadata, so metadata 3 gives
            // "arrowCount3", which starts at 0 when absent.
            int count = movingObjectPosition.field_72308_g.getEntityData().func_74762_e("arrowCount" + this.arrowMetadata);
            movingObjectPosition.field_72308_g.getEntityData().func_74768_a("arrowCount" + this.arrowMetadata, count + 1);


            // Non-player shooters still remove the arrow and add to the tally but deal no damage;
            // other entity hits that are not living match neither branch.
            if (this.shootingEntity != null && this.shootingEntity instanceof EntityPlayer) {
                movingObjectPosition.field_72308_g.func_70097_a(causeArrowDamage(this, this.shootingEntity), 1.0F);
            }

            this.func_70106_y();
        } else if (movingObjectPosition.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            this.inGround = true;
            this.hasImpact = true;
        }

    }

    @Override
    public void readSpawnData(ByteBuf buffer) {
        // The read order must match writeSpawnData: three ints, 12 bytes in total; canBePickedUp
        // is not sent, so it stays 0 on the receiving side.
        this.arrowMetadata = buffer.readInt();
        this.accuracyBonus = buffer.readInt();
        this.strengthBonus = buffer.readInt();
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        buffer.writeInt(this.arrowMetadata);
        buffer.writeInt(this.accuracyBonus);
        buffer.writeInt(this.strengthBonus);


    }
}
