/*
 * Carries an action string and a skill ID from client to server, where the handler adds that skill
 * to, or removes it from, the sending player's tracked skills. The handler resolves the ID through
 * SkillBase and checks that the player's SkillList holds the skill. It then calls toggleTracked
 * only when the action would change the current state. It never sends a reply.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import net.minecraft.entity.player.EntityPlayer;

public class UpdateTrackedSkillsMessage implements IMessage {

    public String action;
    public String skillID;

    /**
     * Leaves both fields null until fromBytes fills them when a message is received.
     */
    public UpdateTrackedSkillsMessage() {
    }

    public UpdateTrackedSkillsMessage(String action, String skillID) {
        this.action = action;
        this.skillID = skillID;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The read order must match toBytes: action first, then skillID.
        this.action = ByteBufUtils.readUTF8String(buffer);
        this.skillID = ByteBufUtils.readUTF8String(buffer);
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        // Both fields must be set before sending; the order mirrors fromBytes.
        ByteBufUtils.writeUTF8String(buffer, this.action);
        ByteBufUtils.writeUTF8String(buffer, this.skillID);
    }

    public static class UpdateTrackedSkillsMessageHandler extends AbstractServerMessageHandler<UpdateTrackedSkillsMessage> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, UpdateTrackedSkillsMessage message, MessageContext ctx) {
            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);
            SkillList skillList = rsmcPlayer.getSkillList();

            // Unknown skill IDs are ignored without any reply; the same lookup is repeated on the
            // next check.
            if (SkillBase.getSkillByName(message.skillID) == null) {
                return null;
            }

            Skill skill = skillList.getSkill(SkillBase.getSkillByName(message.skillID));
            if (skill == null) {
                return null;
            }

            // Both actions use the same toggleTracked call, so membership is checked first. "add"
            // acts only when the skill is untracked, "remove" only when it is tracked, and any
            // other action string does nothing.
            boolean tracked = rsmcPlayer.getTrackedSkills().getTrackedSkills().contains(skill.getBase());
            if (message.action.equals("add") && !tracked) {
                rsmcPlayer.getTrackedSkills().toggleTracked(skill.getBase());
            } else if (message.action.equals("remove") && tracked) {
                rsmcPlayer.getTrackedSkills().toggleTracked(skill.getBase());
            }

            // The server answers nothing; the change is only applied on the server side.
            return null;
        }
    }
}
