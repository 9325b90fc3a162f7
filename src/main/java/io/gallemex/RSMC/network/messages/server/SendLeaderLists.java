/*
 * Delivers a leaderboard to the client: a leader type, an optional skill, and an NBT compound
 * whose "lists" entry holds one compound per player's skill list. The handler acts only while the
 * current screen is a GuiSkills. It rebuilds each entry as a SkillListOffline, picks a row
 * renderer and title by leader type, and replaces the screen with a GuiLeaderboard. Rank numbers
 * come from each list's position in the received order, so the order the sender chose is the
 * ranking shown.
 */
package io.gallemex.RSMC.network.messages.server;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;
import io.gallemex.RSMC.gui.GuiLeaderboard;
import io.gallemex.RSMC.gui.GuiSkills;
import io.gallemex.RSMC.gui.LeaderboardRenderer;
import io.gallemex.RSMC.network.messages.AbstractClientMessageHandler;
import io.gallemex.RSMC.network.messages.client.RequestLeaderboard;
import io.gallemex.RSMC.skill.SkillAccess;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillListAccess;
import io.gallemex.RSMC.skill.SkillListOffline;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.StatCollector;

public class SendLeaderLists implements IMessage {

    private RequestLeaderboard.LeaderType leaderType;
    private SkillBase skillBase;
    private NBTTagCompound listNBT;

    public SendLeaderLists() {}

    public SendLeaderLists(RequestLeaderboard.LeaderType type, SkillBase base, NBTTagCompound listNBT) {
        this.listNBT = listNBT;
        leaderType = type;
        skillBase = base;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields are read in the order toBytes wrote them; valueOf throws IllegalArgumentException
        // if the name matches no LeaderType constant.
        leaderType = RequestLeaderboard.LeaderType.valueOf(ByteBufUtils.readUTF8String(buf));
        // When no skill was set, toBytes wrote an empty string, and that string is what is passed
        // to getSkillByName here.
        skillBase = SkillBase.getSkillByName(ByteBufUtils.readUTF8String(buf));
        listNBT = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, leaderType.toString());
        // Writing a placeholder keeps the layout fixed at three fields, so fromBytes can always
        // read them in order.
        if(skillBase != null)
            ByteBufUtils.writeUTF8String(buf, skillBase.getName());
        else
            ByteBufUtils.writeUTF8String(buf, "");
        ByteBufUtils.writeTag(buf, listNBT);
    }

    public static class SendLeaderListsHandler extends AbstractClientMessageHandler<SendLeaderLists> {

        @Override
        @SideOnly(Side.CLIENT)
        public IMessage handleClientMessage(EntityPlayer player, SendLeaderLists message, MessageContext ctx) {
            // A leaderboard is shown only on top of an open GuiSkills, because that screen is
            // handed to GuiLeaderboard and supplies the owner used for highlighting; on any other
            // screen the message is dropped.
            if(Minecraft.func_71410_x().field_71462_r instanceof GuiSkills) {



                GuiSkills skills = (GuiSkills) Minecraft.func_71410_x().field_71462_r;

                List<SkillListAccess> skillLists = new ArrayList<>();
                // Entries are kept in stored order, and each compound's "Owner" string becomes the
                // owner of its list.
                NBTTagList listNBT = message.listNBT.func_150295_c("lists", 10);
                for(int i = 0; i < listNBT.func_74745_c(); i++) {
                    NBTTagCompound skillListNBT = listNBT.func_150305_b(i);
                    SkillListAccess skillList = new SkillListOffline(skillListNBT, skillListNBT.func_74779_i("Owner"));
                    skillLists.add(skillList);
                }

                player.func_71053_j();

                String display;
                LeaderboardRenderer renderer;

                // Rows whose owner equals the GuiSkills owner get 0xff9900 and all others get
                // 0xffffff.
                Function<SkillListAccess, Integer> getColor = list ->
                        list.getOwner().equals(skills.getSkillOwner()) ? 0xff9900 : 0xffffff;

                // SKILL titles the board with the skill's display name and shows that skill's
                // level and exp. LEVELS and the fallback branch show list totals, with level first
                // for LEVELS and exp first otherwise.
                if(message.leaderType == RequestLeaderboard.LeaderType.SKILL) {
                    display = message.skillBase.getDisplayName();
                    renderer = (list, font, x, y) -> {
                        // Rank is the 1-based position in skillLists, so the third list shows "3.
                        // name"; indexOf searches the list on each call and returns the first
                        // equal element.
                        int i1 = skillLists.indexOf(list)+1;
                        SkillAccess skill = list.getSkill(message.skillBase);
                        int color = getColor.apply(list);

                        font.func_78276_b(String.format("%d. %s", i1, list.getOwner()), x+1, y+1, color);
                        // Level 42 with 1234.5 exp prints "42: 1234.50".
                        font.func_78276_b(String.format("%d: %.2f", skill.getLevelCurrent(), skill.getTotalExp()), x+10, y+10, color);
                    };
                } else if(message.leaderType == RequestLeaderboard.LeaderType.LEVELS) {
                    display = StatCollector.func_74838_a("gui.leaders.totalLevel");
                    renderer = (list, font, x, y) -> {
                        int i1 = skillLists.indexOf(list)+1;
                        int color = getColor.apply(list);

                        font.func_78276_b(String.format("%d. %s", i1, list.getOwner()), x+1, y+1, color);
                        font.func_78276_b(String.format("%d: %.2f", list.getLevelTotal(), list.getExpTotal()), x+10, y+10, color);
                    };
                } else {
                    display = StatCollector.func_74838_a("gui.leaders.totalExp");
                    renderer = (list, font, x, y) -> {
                        int i1 = skillLists.indexOf(list)+1;
                        int color = getColor.apply(list);

                        font.func_78276_b(String.format("%d. %s", i1, list.getOwner()), x+1, y+1, color);
                        // Exp comes first here: 1234.5 exp at total level 300 prints "1234.50:
                        // 300".
                        font.func_78276_b(String.format("%.2f: %d", list.getExpTotal(), list.getLevelTotal()), x+10, y+10, color);
                    };
                }

                // The title is the type text, a space, and the localized "gui.leaderboard" text.
                display = display + " " + StatCollector.func_74838_a("gui.leaderboard");

                // The new screen receives the previous GuiSkills screen, the chosen renderer, and
                // the rebuilt lists.
                Minecraft.func_71410_x().func_147108_a(new GuiLeaderboard(player, skills, renderer, skillLists, display));
            }
            return null;
        }
    }
}
