/*
 * A thrown entity that carries a scripted spell. Each tick it traces its path against blocks and
 * nearby entities, passes the nearest hit to the impact handler, moves by its velocity less the
 * spell's gravity, and runs the spell's sound, particle, update and expiry hooks until age reaches
 * maxAge. On impact the spell's callbacks decide whether the entity is removed. Hostile spells
 * deal indirect magic damage credited to the caster, following the villager and PvP rules. Saved
 * NBT and spawn data carry the spell by script name and the caster by name, and both are resolved
 * back through the spell manager and the world's player lookup.
 */
package io.gallemex.RSMC.magic;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.helper.PVPHelper;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.util.Config;

import java.util.List;

import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntitySpellProjectile extends EntityThrowable implements IEntityAdditionalSpawnData {

    /**
     * May be null, and every use in this class checks for that.
     */
    public ScriptSpell theSpell;

    public PlayerWrapper castingPlayer;
    /**
     * Counts ticks from 0 up to maxAge, and reaching maxAge ends the spell.
     */
    private int age;
    private int maxAge;
    private double spellSize;
    /**
     * Subtracted from vertical velocity every tick through func_70185_h.
     */
    private float gravity;

    /**
     * Leaves spell, caster and ages unset until func_70037_a or readSpawnData fills them.
     */
    public EntitySpellProjectile(World world) {
        super(world);

        this.func_70105_a(0.25F, 0.25F);
    }

    public EntitySpellProjectile(World world, ScriptSpell spell, PlayerWrapper caster, double x, double y, double z, double vx, double vy, double vz) {
        this(world, spell, caster, vx, vy, vz);
        // Moves the entity to the given point, replacing the start position chosen by the thrower
        // constructor.
        func_70107_b(x, y, z);
        func_70105_a(0.25F, 0.25F);
    }

    public EntitySpellProjectile(World world, ScriptSpell spell, PlayerWrapper playerI, double xVel, double yVel, double zVel) {
        super(world, playerI.thePlayer);
        theSpell = spell;

        // Velocity is assigned after super, replacing whatever the throwable constructor set, and
        // maxAge and gravity come from the spell.
        field_70159_w = xVel;
        field_70181_x = yVel;
        field_70179_y = zVel;

        castingPlayer = playerI;

        this.maxAge = spell.getDuration();

        gravity = spell.getGravity();

        func_70105_a(0.25F, 0.25F);
    }

    protected float func_70185_h() {
        return gravity;
    }

    protected void func_70088_a() {}

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public void func_70071_h_() {
        this.field_70142_S = this.field_70165_t;
        this.field_70137_T = this.field_70163_u;
        this.field_70136_U = this.field_70161_v;
        super.func_70030_z();

        if (this.field_70191_b > 0)
        {
            --this.field_70191_b;
        }

        Vec3 vec3 = Vec3.func_72443_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        // The block trace ends at the current position offset by NumberUtils.linExp of each
        // velocity component, not by the raw velocity used for movement.
        Vec3 vec31 = Vec3.func_72443_a(this.field_70165_t + NumberUtils.linExp(field_70159_w, 0.1), this.field_70163_u + NumberUtils.linExp(field_70181_x, 0.1), this.field_70161_v + NumberUtils.linExp(field_70179_y, 0.1));
        MovingObjectPosition movingobjectposition = this.field_70170_p.func_72933_a(vec3, vec31);
        vec3 = Vec3.func_72443_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        vec31 = Vec3.func_72443_a(this.field_70165_t + NumberUtils.linExp(field_70159_w, 0.1), this.field_70163_u + NumberUtils.linExp(field_70181_x, 0.1), this.field_70161_v + NumberUtils.linExp(field_70179_y, 0.1));

        // A block hit cuts the segment short at the hit point, so entities behind the block cannot
        // be chosen.
        if (movingobjectposition != null)
        {
            vec31 = Vec3.func_72443_a(movingobjectposition.field_72307_f.field_72450_a, movingobjectposition.field_72307_f.field_72448_b, movingobjectposition.field_72307_f.field_72449_c);
        }

        if (!this.field_70170_p.field_72995_K)
        {
            Entity entity = null;
            // Candidates are entities whose boxes meet this box stretched by one tick of raw
            // velocity and grown by 1 on every side.
            List list = this.field_70170_p.func_72839_b(this, this.field_70121_D.func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
            double d0 = 0.0D;
            EntityLivingBase entitylivingbase = this.func_85052_h();

            boolean casterAffected = theSpell != null && theSpell.affectsCaster();

            // Without a known thrower no entity can be hit, and only the block result remains.
            if (entitylivingbase != null)
            {
                for (int j = 0; j < list.size(); ++j)
                {
                    final Entity entity1 = (Entity)list.get(j);
                    // The caster is recognised by name equality, so any entity sharing that name
                    // is treated as the caster.
                    final boolean entityIsPlayer = entity1.func_70005_c_().equals(entitylivingbase.func_70005_c_());
                    // the caster is only hit when the spell affects the caster
                    final boolean confirm = entity1 instanceof EntityItem || (entity1.func_70067_L() &&
                            (!entityIsPlayer || (entityIsPlayer
                                    && casterAffected)));


                    if (confirm) {
                        float f = 0.3F;
                        AxisAlignedBB axisalignedbb = entity1.field_70121_D.func_72314_b((double)f, (double)f, (double)f);
                        MovingObjectPosition movingobjectposition1 = axisalignedbb.func_72327_a(vec3, vec31);

                        if (movingobjectposition1 != null)
                        {
                            double d1 = vec3.func_72438_d(movingobjectposition1.field_72307_f);

                            // Keeps the nearest intercept, with d0 == 0 meaning none yet. For hits
                            // at 2.0 and then 1.2, d0 becomes 2.0 and then 1.2, and the second
                            // entity wins.
                            if (d1 < d0 || d0 == 0.0D)
                            {
                                entity = entity1;
                                d0 = d1;
                            }
                        }
                    }
                }
            }

            if (entity != null)
            {
                // The entity hit replaces the block hit, which is sound because the segment was
                // already shortened to the block.
                movingobjectposition = new MovingObjectPosition(entity);
            }
        }

        if (movingobjectposition != null) {
            // Hitting that one block type calls func_70063_aa and skips the impact handler.
            if (movingobjectposition.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK
                    && Item.func_150898_a(this.field_70170_p.func_147439_a(movingobjectposition.field_72311_b, movingobjectposition.field_72312_c, movingobjectposition.field_72309_d)) == Item.func_150898_a(Blocks.field_150427_aO)) {
                this.func_70063_aa();
            } else {
                this.func_70184_a(movingobjectposition);
            }
        }

        // Movement happens after impact handling and uses the raw velocity, so an impact that
        // removes the entity still lets the rest of this tick run.
        this.field_70165_t += this.field_70159_w;
        this.field_70163_u += this.field_70181_x;
        this.field_70161_v += this.field_70179_y;
        // Yaw and pitch are derived from velocity in degrees, with f1 as the horizontal speed.
        float f1 = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
        this.field_70177_z = (float)(Math.atan2(this.field_70159_w, this.field_70179_y) * 180.0D / Math.PI);

        // These loops shift the previous angles by 360 until the difference lies in [-180, 180).
        // For example, with pitch 170 and previous pitch -170, the difference 340 makes the
        // previous pitch 190, so the difference becomes -20.
        for (this.field_70125_A = (float)(Math.atan2(this.field_70181_x, (double)f1) * 180.0D / Math.PI); this.field_70125_A - this.field_70127_C < -180.0F; this.field_70127_C -= 360.0F)
        {
            ;
        }

        while (this.field_70125_A - this.field_70127_C >= 180.0F)
        {
            this.field_70127_C += 360.0F;
        }

        while (this.field_70177_z - this.field_70126_B < -180.0F)
        {
            this.field_70126_B -= 360.0F;
        }

        while (this.field_70177_z - this.field_70126_B >= 180.0F)
        {
            this.field_70126_B += 360.0F;
        }

        // Eases each angle 20% of the way from the previous value, so a previous 0 and a target 10
        // give 2.
        this.field_70125_A = this.field_70127_C + (this.field_70125_A - this.field_70127_C) * 0.2F;
        this.field_70177_z = this.field_70126_B + (this.field_70177_z - this.field_70126_B) * 0.2F;
        // A factor of 1 leaves velocity unchanged, so there is no drag.
        final float f2 = 1F;
        float f3 = this.func_70185_h();


        this.field_70159_w *= f2;
        this.field_70181_x *= f2;
        this.field_70179_y *= f2;

        {
            // Gravity is subtracted once per tick, and zero gravity keeps a straight path.
            this.field_70181_x -= f3;
        }

        this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);

        // Plays at volume 1 with a random pitch in [0, 2).
        if (theSpell != null && theSpell.getUpdateSound() != null)
            this.field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, theSpell.getUpdateSound(), 1.0F, 2.0F * field_70146_Z.nextFloat());
        if (theSpell != null)
            theSpell.doParticleEffect(field_70165_t, field_70163_u, field_70161_v, field_70170_p);

        // Spacing is clamped to at least 1 so the modulo never divides by zero. With a spacing of
        // 3, onProjectileUpdate runs at ages 0, 3, 6 and so on.
        int spacing = theSpell != null ? theSpell.getProjectileSpacing() : 1;
        spacing = spacing < 1 ? 1 : spacing;
        if (theSpell != null && age % spacing == 0)
            theSpell.onProjectileUpdate(castingPlayer, EntityWrapper.wrapEntity(this), WorldWrapper.wrap(field_70170_p));
        // This runs whatever the value of field_72995_K. With maxAge 20, ticks at ages 0 to 19
        // increment the age, and the 21st tick fires onSpellExpired and removes the entity.
        if (age < maxAge)
            age++;
        else {
            if (theSpell != null)
                theSpell.onSpellExpired(castingPlayer, EntityWrapper.wrapEntity(this), WorldWrapper.wrap(field_70170_p));
            func_70106_y();
        }



    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);

        // The spell and caster names are written only when present.
        if (theSpell != null)
            nbt.func_74778_a("TheSpell", theSpell.getScriptName());

        nbt.func_74768_a("Age", age);
        nbt.func_74768_a("MaxAge", maxAge);
        if (castingPlayer != null)
            nbt.func_74778_a("Caster's Name", castingPlayer.getName());
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);

        // The spell is looked up by its saved script name. The caster is restored only if a player
        // with the saved name is in the world now, and otherwise castingPlayer keeps its current
        // value.
        theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(nbt.func_74779_i("TheSpell"));
        age = nbt.func_74762_e("Age");
        maxAge = nbt.func_74762_e("MaxAge");
        if (field_70170_p.func_72924_a(nbt.func_74779_i("Caster's Name")) != null)
            castingPlayer = EntityWrapper.wrapEntity(field_70170_p.func_72924_a(nbt.func_74779_i("Caster's Name"))).getAsPlayer();
    }

    public void func_70184_a(MovingObjectPosition mop)
    {
        // Defaults to true, so a hit on anything the spell does not handle, or a hit with no
        // spell, removes the entity.
        boolean endSpell = true;

        if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            if (theSpell != null)
                endSpell = theSpell.onImpactBlock(castingPlayer, EntityWrapper.wrapEntity(this), WorldWrapper.wrap(field_70170_p), mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);

        } else if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY && mop.field_72308_g != null) {

            final Entity e = mop.field_72308_g;
            if (theSpell != null) {

                // When Config.killableVillagers is off, villagers take no damage and
                // onImpactEntity is skipped, and the spell still ends.
                if (!Config.killableVillagers && e instanceof EntityVillager)
                    endSpell = true;
                else {

                    if (theSpell.isHostile() && e instanceof EntityLivingBase) {
                        // Non-players always take damage, and players take it only when
                        // PVPHelper.arePlayersInPvP allows it.
                        if (!(e instanceof EntityPlayer) || ((e instanceof EntityPlayer) && castingPlayer != null && PVPHelper.arePlayersInPvP((EntityPlayer) e, castingPlayer.thePlayer))) {
                            // The damage source names this entity as the direct cause and the
                            // caster's player as the source, and onCombatEntity supplies the
                            // amount.
                            final DamageSource ds = new EntityDamageSourceIndirect("magic", this, castingPlayer != null ? castingPlayer.thePlayer : null);
                            final float damage = theSpell.onCombatEntity(castingPlayer, EntityWrapper.wrapEntity(e).getAsLiving(), EntityWrapper.wrapEntity(this), WorldWrapper.wrap(field_70170_p));
                            e.func_70097_a(ds, damage);
                        }
                    }
                    // Runs for every handled entity hit, hostile or not, and its return value
                    // decides removal.
                    endSpell = theSpell.onImpactEntity(castingPlayer, EntityWrapper.wrapEntity(e), EntityWrapper.wrapEntity(this), WorldWrapper.wrap(field_70170_p));
                }
            }
        }

        if (endSpell)
            this.func_70106_y();
    }

    @Override
    public void func_85029_a(CrashReportCategory crash) {
        super.func_85029_a(crash);
    }

    /**
     * The write order must match readSpawnData field by field: spell name, the three velocities,
     * maxAge, spellSize, gravity, then caster name.
     */
    public void writeSpawnData(ByteBuf buffer) {
        if (theSpell != null)
            ByteBufUtils.writeUTF8String(buffer, theSpell.getScriptName());
        else
            ByteBufUtils.writeUTF8String(buffer, "");
        buffer.writeDouble(field_70159_w);
        buffer.writeDouble(field_70181_x);
        buffer.writeDouble(field_70179_y);

        buffer.writeInt(maxAge);
        buffer.writeDouble(spellSize);
        buffer.writeFloat(gravity);
        if (castingPlayer != null)
            ByteBufUtils.writeUTF8String(buffer, castingPlayer.getName());
    }

    /**
     * Age is not sent, so the receiving side counts from 0. A failed caster lookup is swallowed,
     * leaving castingPlayer unset.
     */
    public void readSpawnData(ByteBuf additionalData) {
        theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(ByteBufUtils.readUTF8String(additionalData));
        this.field_70159_w = additionalData.readDouble();
        this.field_70181_x = additionalData.readDouble();
        this.field_70179_y = additionalData.readDouble();

        maxAge = additionalData.readInt();
        spellSize = additionalData.readDouble();
        gravity = additionalData.readFloat();
        try {
            castingPlayer = EntityWrapper.wrapEntity(field_70170_p.func_72924_a(ByteBufUtils.readUTF8String(additionalData))).getAsPlayer();
        } catch (Exception e) {}
    }
}
