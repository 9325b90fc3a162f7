/*
 * Reads saved player skill records from a player data folder and wraps them as offline skill
 * lists. The records are compressed NBT files whose root has an "Owner" name and a "Skills"
 * compound. The "playerlookup" command joins its arguments into a name and finds that player's
 * record. For a player sender, it then sends an OpenSkillsRemote packet carrying the name. The
 * static list methods build ranked lists from the same records, and every lookup and ranking call
 * rereads all files from disk through getNBTs.
 */
package io.gallemex.RSMC;

import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.OpenSkillsRemote;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillListAccess;
import io.gallemex.RSMC.skill.SkillListOffline;
import io.gallemex.RSMC.util.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.StringUtils;

public class CommandLookupPlayer extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        return "playerlookup";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/playerlookup <playername>";
    }

    @Override
    public int func_82362_a()
    {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] info)
    {
        if (info.length == 0)
            throw new WrongUsageException(func_71518_a(sender));
        else
        {
            // Arguments are joined with single spaces, so "/playerlookup Some Name" looks up "Some
            // Name".
            String key = StringUtils.join(info, " ");
            SkillListAccess skills = getPlayer(key);
            // The name check runs before the sender check, so a non-player sender giving an
            // unknown name gets the spelling error.
            if(skills == null) throw new WrongUsageException(key + " is not spelled correctly or they are not active yet!");

            if (!(sender instanceof EntityPlayer)) throw new WrongUsageException("This command can only be used by a player!");
            PacketDispatcher.sendTo(new OpenSkillsRemote(key), (EntityPlayer) sender);
        }
    }

    public static SkillListAccess getPlayer(String name)
    {
        List<NBTTagCompound> players = getNBTs();

        for(NBTTagCompound nbt : players)
        {
            // The match is exact and case-sensitive; if two files share an owner, the first one
            // listed wins.
            if(nbt.func_74764_b("Owner") && nbt.func_74779_i("Owner").equals(name))
            {
                return new SkillListOffline(nbt.func_74775_l("Skills"), name);
            }
        }

        return null;
    }

    private static File getPath()
    {
        // With per-world stats, data lives under world 0's save folder; otherwise it lives under
        // the mod's global data folder.
        if(Config.perWorldStats)
        {
            return new File(new File(MinecraftServer.func_71276_C().func_71218_a(0).getChunkSaveLocation(), "RSMC"), "playerdata");
        }
        return new File(RSMC.dataDir, "playerdata");
    }

    public static List<SkillListAccess> getListsLevel(){
        List<SkillListAccess> lists = new ArrayList<>();
        List<NBTTagCompound> data = getNBTs();

        data.forEach(tag -> lists.add(new SkillListOffline(tag.func_74775_l("Skills"), tag.func_74779_i("Owner"))));
        //sort level
        lists.sort((a, b) -> {
            // Descending by total level, with ties broken by descending total experience: two
            // players at level 50 with exp 1000 and 2000 put the 2000 player first.
            int x = -Integer.compare(a.getLevelTotal(), b.getLevelTotal());
            return (x == 0) ? -Double.compare(a.getExpTotal(), b.getExpTotal()) : x;
        });

        return lists;
    }

    public static List<SkillListAccess> getListsExp(){
        List<SkillListAccess> lists = new ArrayList<>();
        List<NBTTagCompound> data = getNBTs();

        data.forEach(tag -> lists.add(new SkillListOffline(tag.func_74775_l("Skills"), tag.func_74779_i("Owner"))));
        //sort exp
        lists.sort((a, b) -> {
            // Same ordering with the keys swapped: experience first, level as the tie-breaker.
            int x = -Double.compare(a.getExpTotal(), b.getExpTotal());
            return (x == 0) ? -Integer.compare(a.getLevelTotal(), b.getLevelTotal()) : x;
        });

        return lists;
    }

    public static List<SkillListAccess> getListsSkill(SkillBase skill){
        List<SkillListAccess> lists = new ArrayList<>();
        List<NBTTagCompound> data = getNBTs();

        data.forEach(tag -> lists.add(new SkillListOffline(tag.func_74775_l("Skills"), tag.func_74779_i("Owner"))));
        //sort level
        lists.sort((a, b) -> {
            // Ranks by one skill's current level, then by that skill's total experience, both
            // descending.
            int x = -Integer.compare(a.getSkill(skill).getLevelCurrent(), b.getSkill(skill).getLevelCurrent());
            return (x == 0) ? -Double.compare(a.getSkill(skill).getTotalExp(), b.getSkill(skill).getTotalExp()) : x;
        });

        return lists;
    }

    private static List<NBTTagCompound> getNBTs()
    {
        List<NBTTagCompound> ret = new ArrayList<>();

        File savePath = getPath();
        // A missing folder is created; only failure to create it is an error, and a new folder
        // just yields an empty list.
        if (!savePath.exists() && !savePath.mkdirs()) { throw new RuntimeException("Could not create RSMC player data folder at path: " + savePath.getAbsolutePath());}
        File[] playerSaves = savePath.listFiles();

        for(File f : playerSaves)
        {
            try
            {
                NBTTagCompound tag = CompressedStreamTools.func_74796_a(new FileInputStream(f));
                // Files without an "Owner" tag are left out, and files that throw IOException
                // while reading are silently skipped.
                if(tag.func_74764_b("Owner"))
                    ret.add(tag);
            }
            catch(IOException e){}
        }

        return ret;
    }
}
