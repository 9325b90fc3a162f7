/*
 * A spell entity that never moves. It zeroes velocity and gravity, ignores impacts, shows the
 * spell's particle effect on its one tick and then removes itself. It saves the spell and caster
 * names like the projectile does, and sends the spell name, velocity and caster name as spawn
 * data.
 */
package io.gallemex.RSMC.magic;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;

import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntitySpellStationary extends EntityThrowable implements IEntityAdditionalSpawnData {

    public ScriptSpell theSpell;

    public PlayerWrapper castingPlayer;

    public EntitySpellStationary(World world) {
        super(world);

        this.func_70105_a(0.25F, 0.25F);
    }

    public EntitySpellStationary(World world, ScriptSpell spell, PlayerWrapper playerI) {
        super(world, playerI.thePlayer);
        theSpell = spell;

        // Zeroing the velocity after the throwable constructor replaces the motion that
        // constructor set, so the entity stays where it was spawned.
        field_70159_w = 0.D;
        field_70181_x = 0.D;
        field_70179_y = 0.D;

        castingPlayer = playerI;

        func_70105_a(0.25F, 0.25F);
    }

    /**
     * Zero gravity, consistent with the zero velocity.
     */
    protected float func_70185_h() {
        return 0.F;
    }

    protected void func_70088_a() {}

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public void func_70071_h_() {
        // Only the base update func_70030_z runs, not the throwable tick, so the entity neither
        // moves nor traces collisions.
        this.field_70142_S = this.field_70165_t;
        this.field_70137_T = this.field_70163_u;
        this.field_70136_U = this.field_70161_v;
        super.func_70030_z();

        if (this.field_70191_b > 0)
        {
            --this.field_70191_b;
        }

        if (theSpell != null)
            theSpell.doParticleEffect(field_70165_t, field_70163_u, field_70161_v, field_70170_p);

        // Called at the end of every tick, so the entity lasts for a single update, and the
        // particles run during it.
        this.func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);

        if (theSpell != null)
            nbt.func_74778_a("TheSpell", theSpell.getScriptName());

        if (castingPlayer != null)
            nbt.func_74778_a("Caster's Name", castingPlayer.getName());
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);

        // The spell is restored from the saved script name, and the caster only when a player with
        // that name is present.
        theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(nbt.func_74779_i("TheSpell"));

        if (field_70170_p.func_72924_a(nbt.func_74779_i("Caster's Name")) != null)
            castingPlayer = EntityWrapper.wrapEntity(field_70170_p.func_72924_a(nbt.func_74779_i("Caster's Name"))).getAsPlayer();
    }

    /**
     * An empty body, so any collision leaves the spell untouched.
     */
    public void func_70184_a(MovingObjectPosition mop) {/*Stationary spells ignore impacts*/}

    @Override
    public void func_85029_a(CrashReportCategory crash) {
        super.func_85029_a(crash);
    }

    /**
     * The write order must match readSpawnData. The velocities are sent even though they are
     * always zero here.
     */
    public void writeSpawnData(ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, theSpell != null ? theSpell.getScriptName() : "");
        buffer.writeDouble(field_70159_w);
        buffer.writeDouble(field_70181_x);
        buffer.writeDouble(field_70179_y);

        if (castingPlayer != null)
            ByteBufUtils.writeUTF8String(buffer, castingPlayer.getName());
    }

    public void readSpawnData(ByteBuf additionalData) {
        theSpell = MasterManagerRSMC.getInstance().getSpellManager().getScript(ByteBufUtils.readUTF8String(additionalData));
        this.field_70159_w = additionalData.readDouble();
        this.field_70181_x = additionalData.readDouble();
        this.field_70179_y = additionalData.readDouble();

        // Any failure resolving the caster is swallowed, and castingPlayer stays unset.
        try {
            castingPlayer = EntityWrapper.wrapEntity(field_70170_p.func_72924_a(ByteBufUtils.readUTF8String(additionalData))).getAsPlayer();
        } catch (Exception e) {}
    }
}
