/*
 * Asks the server for a leaderboard of one kind, optionally for a specific skill, and answers with
 * a separate SendLeaderLists message. The handler picks a ranking from CommandLookupPlayer by
 * LeaderType, keeps the first 20 entries, serializes each to NBT tagged with its owner, and packs
 * them into a "lists" tag list.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.CommandLookupPlayer;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.AbstractServerMessageHandler;
import io.gallemex.RSMC.network.messages.server.SendLeaderLists;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillListAccess;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class RequestLeaderboard implements IMessage {

    private LeaderType leaderType;
    private SkillBase skillBase;

    public RequestLeaderboard() { }

    public enum LeaderType {
        SKILL, EXPERIENCE, LEVELS
    }

    public RequestLeaderboard(LeaderType type, SkillBase skillBase) {
        this.leaderType = type;
        this.skillBase = skillBase;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // valueOf throws IllegalArgumentException for a name other than SKILL, EXPERIENCE or
        // LEVELS; the enum does not override toString, so names written by toBytes round-trip.
        leaderType = LeaderType.valueOf(ByteBufUtils.readUTF8String(buffer));
        skillBase = SkillBase.getSkillByName(ByteBufUtils.readUTF8String(buffer));

    }

    @Override
    public void toBytes(ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, leaderType.toString());
        // A null skill is sent as an empty string, and fromBytes passes that string to
        // getSkillByName like any other name.
        if(this.skillBase == null) {
            ByteBufUtils.writeUTF8String(buffer, "");
        }else {
            ByteBufUtils.writeUTF8String(buffer, skillBase.getName());
        }
    }

    public static class RequestLeaderboardHandler extends AbstractServerMessageHandler<RequestLeaderboard> {

        @Override
        public IMessage handleServerMessage(EntityPlayer player, RequestLeaderboard message, MessageContext ctx) {

            List<SkillListAccess> skillLists;

            if (message.leaderType == LeaderType.SKILL) {
                skillLists = CommandLookupPlayer.getListsSkill(message.skillBase);
            } else if (message.leaderType == LeaderType.EXPERIENCE) {
                skillLists = CommandLookupPlayer.getListsExp();
            } else {
                skillLists = CommandLookupPlayer.getListsLevel();
            }

            // Keeps at most the first 20 entries in the order the lookup returned; shorter lists
            // pass through whole.
            skillLists = skillLists.stream().limit(20).collect(Collectors.toList());

            NBTTagCompound nbt = new NBTTagCompound();

            NBTTagList tagList = new NBTTagList();
            for (SkillListAccess list : skillLists) {
                final NBTTagCompound listNBT = list.toNBT();
                listNBT.func_74778_a("Owner", list.getOwner());
                tagList.func_74742_a(listNBT);
            }
            nbt.func_74782_a("lists", tagList);

            // The reply goes out through PacketDispatcher.sendTo to the requesting player, so the
            // handler itself returns null.
            PacketDispatcher.sendTo(new SendLeaderLists(message.leaderType, message.skillBase, nbt), player);
            return null;
        }
    }
}
