/*
 * Implements a server command named "rsmcmod" that dispatches on its first argument to one of
 * eight actions for the player who runs it. The trim and charm actions write tag data into the
 * sender's held stack. The teleport action writes a new spell script, fixed to the sender's
 * current position, into the spell manager's directory and then reloads those scripts. The
 * remaining actions find a target player and one of that player's skills by name, then change its
 * experience or levels or hand out an experience lamp. A sender that is not a player only receives
 * a refusal message.
 */
package io.gallemex.RSMC;

import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.DecoratableItem;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.magic.charms.Charm;
import io.gallemex.RSMC.magic.charms.CharmBase;
import io.gallemex.RSMC.magic.charms.Jewelry;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillList;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class RSMCCommand extends CommandBase {

    /**
     * Base64 text copied verbatim into every generated teleport script as its spellIcon value;
     * nothing here decodes it.
     */
    private static final String teleportIcon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAI1JREFUOE+1kUsWgCAMA3s8j+fC+1YCBlOgrHTei5RPZqO5+zJH+Wr0TjMdSCGQicJGi3bFkFHSB5bHAtFzlWzL9bKNlZVkEpBQfFYwCXZl87OmzS8qmQRaJqPkXwFQyVgGQYD9TgKycuGj34hkErIqI12AUAJY0CLQMtIHBg9UROS8vmPCRsNCVmxxuwFvpiW67qm0ugAAAABJRU5ErkJggg==";
    public String func_71517_b() {
        return "rsmcmod";
    }

    /**
     * The same string feeds both the whitelist check and the usage text, so editing an entry
     * changes what is accepted and what is shown.
     */
    public static String commands = "addxp/addlevel/setlevel/reloadScripts/explamp/trim/teleport/charm";
    /**
     * Split order gives indices 0 to 7, and func_71515_b picks the "explamp" branch by position as
     * acommands[4], so inserting an entry before it would rebind that branch.
     */
    public static String[] acommands = commands.split("/");

    /**
     * This text is the message of every WrongUsageException thrown for bad arguments in
     * func_71515_b.
     */
    public String func_71518_a(ICommandSender iCommandSender) {
        return "/rsmcmod <" + commands + "> [player] <skill> <amount>";
    }

    public List func_71514_a() {
        return null;
    }

    private static final ChatComponentText PLAYER_ONLY_COMMAND = new ChatComponentText("Player only command");
    private static final ChatComponentText PLAYER_NOT_FOUND = new ChatComponentText("Player not found");
    private static final ChatComponentText RELOADED_SCRIPTS = new ChatComponentText("Reloaded scripts!");
    private static final ChatComponentText SKILL_NOT_FOUND = new ChatComponentText("Skill not found");
    private static final ChatComponentText TRIMMABLE_NOT_FOUND = new ChatComponentText("You're not holding a trimmable item!");
    private static final ChatComponentText ITEM_TRIMMED = new ChatComponentText("The item has been trimmed!");

    /**
     * Every player branch either returns or throws, so the message at the end is only reached for
     * senders that are not EntityPlayer.
     */
    public void func_71515_b(ICommandSender sender, String[] args) {
        if(sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;
            if(args.length < 1) {
                RSMC.logger.info("Don't print plz");
                 throw new WrongUsageException(func_71518_a(sender), new Object[0]);
            }
            String which = args[0];
            // List.contains uses equals, so the match is case-sensitive; "AddXP" is rejected here
            // even though the later branches compare with equalsIgnoreCase.
            if(!Arrays.asList(acommands).contains(which)) {
                throw new WrongUsageException(func_71518_a(sender), new Object[0]);
            } else if(which.equals("trim") && player != null) {
                    ItemStack inHand = player.func_71045_bC();
                    if(inHand != null && inHand.func_77973_b() instanceof DecoratableItem) {
                        if(args.length < 3)
                            throw new WrongUsageException(func_71518_a(sender), new Object[0]);
                        String colorString = args[1];
                        int color = 0;

                        // The flag stays false if parsing throws, so the held item's tags are only
                        // written after a colour was parsed.
                        boolean flag = false;
                        try {
                            if(colorString.startsWith("#"))
                                color = Integer.parseInt(colorString.replace("#", ""), 16);
                            else
                                color = Integer.parseInt(colorString);
                            // Reduces the value modulo 16777216 to keep it within 24 bits, e.g.
                            // "#1FFFFFF" is 33554431 and becomes 16777215; Java's remainder keeps
                            // the sign, so a negative decimal input stays negative.
                            color %= 0xFFFFFF + 1;
                            flag = true;
                        } catch(Exception e) {
                            sender.func_145747_a(new ChatComponentText(colorString+" is not a valid color!"));
                        }
                        if(flag) {
                            // Underscores stand for spaces, so a name of several words can be
                            // passed as one argument, e.g. "Royal_Blue" becomes "Royal Blue".
                            String name = args[2].replace("_", " ");
                            // All three values are stored under the "itemInfo" compound of the
                            // held stack.
                            TaggingUtility.setBoolean(inHand, "itemInfo", "trimmed", true);
                            TaggingUtility.setInt(inHand, "itemInfo", "trimColor", color);
                            TaggingUtility.setString(inHand, "itemInfo", "trimName", name);
                            sender.func_145747_a(ITEM_TRIMMED);
                        }
                    }
                    else {
                        sender.func_145747_a(TRIMMABLE_NOT_FOUND);
                    }



                return;
            } else if(which.equals("teleport") && player != null) {
                // createTeleport reads args[1] to args[7]: name, level requirement, exp value,
                // spell delay, global delay, rune list and description.
                if(args.length < 8)
                    throw new WrongUsageException(func_71518_a(sender), new Object[0]);
                createTeleport(player, args);

                return;
            } else if(which.equals("reloadScripts")) {
                // Every script manager held by MasterManagerRSMC rereads its scripts, each called
                // with true.
                for(ScriptManager manager : MasterManagerRSMC.getInstance().getManagers().values())
                    manager.readScriptsFromDisk(true);
                sender.func_145747_a(RELOADED_SCRIPTS);
                return;
            } else if(which.equals("charm") && player != null) {
                ItemStack inHand = player.func_71045_bC();
                // The held item must be an ItemJewelry with an enchantability above zero;
                // otherwise the sender gets the "No valid charm item found!" reply.
                if(inHand != null && inHand.func_77973_b() instanceof ItemJewelry && inHand.func_77973_b().getItemEnchantability(inHand) > 0) {
                    String charmName = args[1];
                    CharmBase base = CharmBase.getCharm(charmName);
                    if(base != null) {
                        Jewelry type = ((ItemJewelry)inHand.func_77973_b()).getJewelryType();
                        // The gem material is looked up in the GEM registry by the name that the
                        // item's idNameMap gives for the stack's func_77960_j value.
                        Material gem = MaterialRegistry.getEntry(EnumMaterial.GEM, ((ItemJewelry) inHand.func_77973_b()).idNameMap.get(inHand.func_77960_j()));
                        Charm charm = new Charm(type, gem, base);
                        // Only reached when CharmBase.getCharm found a charm for the name; for an
                        // unknown name no reply is sent.
                        Charm.setCharm(inHand, charm);
                        sender.func_145747_a(new ChatComponentText("The item has been charmed!"));
                    }
                }
                else
                    sender.func_145747_a(new ChatComponentText("No valid charm item found!"));

                return;
            } else {
                String playerName = null;
                String skillName = null;
                double amount = 0;
                Skill skill = null;
                // Three arguments target the sender by its own name. Four arguments name the
                // target first. Any other count leaves the values null and ends in a usage error.
                switch(args.length) {
                    case 3:
                        playerName = player.func_70005_c_();
                        skillName = args[1];
                        amount = Double.valueOf(args[2]);
                        break;
                    case 4:
                        playerName = args[1];
                        skillName = args[2];
                        amount = Double.valueOf(args[3]);
                        break;
                    default:
                        break;
                }
                // An amount of exactly zero is treated as a usage error, while negative amounts
                // pass on to the chosen action.
                if(playerName == null || skillName == null || amount == 0)
                    throw new WrongUsageException(func_71518_a(sender), new Object[0]);
                EntityPlayerMP targetPlayer = func_82359_c(sender, playerName);
                if (targetPlayer == null) {
                    sender.func_145747_a(PLAYER_NOT_FOUND);
                    return;
                } else {
                    RSMCPlayer targetRsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(targetPlayer);
                    SkillList skillList = targetRsmcPlayer.getSkillList();
                    SkillBase skillBase = SkillBase.getSkillByName(skillName);
                    // The skill is null both for an unknown skill name and for a skill missing
                    // from the target's list. Past the null check, skillBase is known to be
                    // non-null.
                    skill = skillBase == null ? null : skillList.getSkill(skillBase);
                }
                if (skill == null) {
                    sender.func_145747_a(SKILL_NOT_FOUND);
                    return;
                }

                if(which.equalsIgnoreCase("addxp")) {
                    // Refuses with an exception while field_75098_d of the target's field_71075_bZ
                    // is set; the same check guards addlevel and setlevel but not explamp.
                    if(targetPlayer.field_71075_bZ.field_75098_d)
                        throw new WrongUsageException("Cannot add xp to a player in creative mode!");
                    String s = String.format("Giving %s %s %s xp", playerName, amount, skillName);
                    sender.func_145747_a(new ChatComponentText(s));
                    skill.addXP(amount);



                } else if(which.equalsIgnoreCase("addlevel")) {
                    if(targetPlayer.field_71075_bZ.field_75098_d)
                        throw new WrongUsageException("Cannot add levels to a player in creative mode!");
                    // Math.floor rounds down before the int cast, so 2.7 gives 2 and -1.5 gives
                    // -2.
                    int levels = (int)Math.floor(amount);
                    String s = String.format("Giving %s %d %s level(s)", playerName, levels, skillName);
                    sender.func_145747_a(new ChatComponentText(s));
                    skill.addLevels(levels, false);
                } else if(which.equalsIgnoreCase("setlevel")) {
                    if(targetPlayer.field_71075_bZ.field_75098_d)
                        throw new WrongUsageException("Cannot set level of a player in creative mode!");

                     RSMC.logger.debug("isRemote: "+player.field_70170_p.field_72995_K);

                    int level = (int)Math.floor(amount);
                    String s = String.format("Set %s of %s to %d", skillName, playerName, level);
                    sender.func_145747_a(new ChatComponentText(s));
                    // After the reset the skill list is pushed to the data watcher, and then one
                    // level fewer than requested is added, e.g. "setlevel ... 5" calls
                    // addLevels(4, false).
                    skill.reset();
                    ExtensionMethodsKt.getRSMCPlayer(targetPlayer).getSkillList().updateDataWatcher();
                    skill.addLevels(level-1, false);

                } else if(which.equalsIgnoreCase(acommands[4])) {
                    String s = String.format("Given %s exp lamp to %s worth %f", skillName, playerName, amount);
                    sender.func_145747_a(new ChatComponentText(s));
                    // This repeats the lookup that already produced a non-null skill, so base is
                    // non-null here.
                    SkillBase base = SkillBase.getSkillByName(skillName);
                    ItemStack stack = new ItemStack(ItemLibrary.itemExpLamp);
                    TaggingUtility.setString(stack, "skillData", "skillName", skillName);
                    TaggingUtility.setInt(stack, "skillData", "skillColor", base.getPrimaryColor());
                    TaggingUtility.setInt(stack, "skillData", "skillSecondary", base.getSecondaryColor());
                    // The lamp stack carries the skill name, both skill colours and the raw amount
                    // under the "skillData" compound.
                    TaggingUtility.setDouble(stack, "skillData", "exp", amount);
                    targetPlayer.func_70099_a(stack, 0);
                }
                return;
            }
        }
        sender.func_145747_a(PLAYER_ONLY_COMMAND);
    }

    public int func_82362_a() {
        // This level and the command name are what func_71519_b passes to the sender's
        // func_70003_b permission check.
        return 2;
    }

    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(this.func_82362_a(), this.func_71517_b());
    }

    public List func_71516_a(ICommandSender sender, String[] args) {
        return super.func_71516_a(sender, args);
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        // Returns false for every index.
        return false;
    }

    private void createTeleport(EntityPlayer player, String[] args) {
        // The int casts truncate toward zero, e.g. -3.7 becomes -3. The truncated coordinates are
        // baked into onSpellCast as fixed literals, so the spell always returns to this spot.
        int x = (int)player.field_70165_t;
        int y = (int)player.field_70163_u;
        int z = (int)player.field_70161_v;


        List<String> fileStrings = new ArrayList<>();
        fileStrings.add("importPackage(java.util);");
        fileStrings.add("importPackage(com.teltavel.guffcore.scripting);");
        fileStrings.add("");
        String name = args[1];
        // Free text is escaped because it sits inside quoted script strings. The numeric arguments
        // go through parseInt, parseDouble and parseLong, so only numeric literals reach the
        // script, and a non-numeric value throws before any file is written.
        fileStrings.add("name = \""+escapeScriptString(name)+"\";");
        fileStrings.add("levelReq = "+Integer.parseInt(args[2])+";");
        fileStrings.add("expValue = "+Double.parseDouble(args[3])+";");
        fileStrings.add("spellDelay = "+Long.parseLong(args[4])+";");
        fileStrings.add("globalDelay = "+Long.parseLong(args[5])+";");
        fileStrings.add("spellIcon = \""+teleportIcon+"\";");
        fileStrings.add("");
        fileStrings.add("function getRunes(list) {");
        // For example, "2:0,1:3" produces two list.add lines: count 2 with data 0, then count 1
        // with data 3.
        String[] runeList = args[6].split(","); //[count:damage,count:damage...]
        for(String runeData : runeList) {
            String[] split = runeData.split(":");
            int amt = Integer.parseInt(split[0]);
            int data = Integer.parseInt(split[1]);
            fileStrings.add("	list.add(ItemWrapper.getItemStack(\"RSMC:itemRune\","+amt+", "+data+"));");
        }
        fileStrings.add("}");
        fileStrings.add("function getDescription(list) {");
        // Each colon-separated piece becomes one description line with underscores turned into
        // spaces, e.g. "Go_home:Quickly" gives "Go home" and "Quickly".
        String[] desc = args[7].split(":");
        for(String s : desc)
            fileStrings.add("	list.add(\""+escapeScriptString(s.replace("_", " "))+"\");");
        fileStrings.add("}");
        fileStrings.add("function populateColorMap(map) {");
        fileStrings.add("	map.put(\"#FFFFFF\", 0.1);");
        fileStrings.add("	map.put(\"#00FFFF\", 0.2);");
        fileStrings.add("	map.put(\"#0000FF\", 0.7);");
        fileStrings.add("}");
        fileStrings.add("function onSpellCast(player, world, staff) {");
        fileStrings.add("	world.playSound(\"mob.endermen.portal\", player.getX(), player.getY(), player.getZ(), 10, 1);");
        fileStrings.add(String.format("\tplayer.setLocation(%d, %d, %d);",x,y,z));
        fileStrings.add("	world.playSound(\"mob.endermen.portal\", player.getX(), player.getY(), player.getZ(), 10, 1);");
        fileStrings.add("}");


        // The name becomes the file name unchanged, so it may contain path separators; the check
        // below guards against that.
        File file = new File(MasterManagerRSMC.getInstance().getSpellManager().getDir(), name+".js");
        try {
            File base = new File(MasterManagerRSMC.getInstance().getSpellManager().getDir(), ".");
            // Rejects names that resolve outside the spell directory, e.g. "../x" canonicalises to
            // the directory's parent and fails the check.
            if(!isInsideDirectory(file, base)) {
                player.func_145747_a(new ChatComponentText(name+" is not a valid spell name!"));
                return;
            }
            // PrintWriter truncates any existing file, so reusing a spell name overwrites that
            // spell's script.
            file.createNewFile();
            PrintWriter writer = new PrintWriter(file);
            for(String s : fileStrings)
                writer.println(s);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            player.func_145747_a(new ChatComponentText("Could not save spell "+name+"!"));
            return;
        }
        // The reload only runs after a successful write, because both the rejected-name path and
        // the IOException path return first.
        MasterManagerRSMC.getInstance().getSpellManager().readScriptsFromDisk(true);
    }

    /**
     * Both paths are canonicalised, so ".." segments and symbolic links are resolved before
     * comparing. The walk starts at the file's parent and checks every ancestor, so files in
     * nested subdirectories also pass.
     */
    private static boolean isInsideDirectory(File file, File dir) throws IOException {
        File base = dir.getCanonicalFile();
        for(File p = file.getCanonicalFile().getParentFile(); p != null; p = p.getParentFile()) {
            if(p.equals(base))
                return true;
        }
        return false;
    }

    /**
     * Escapes backslashes, both quote characters, CR, LF and U+2028/U+2029. JavaScript treats
     * U+2028 and U+2029 as line terminators, which would otherwise break the quoted literal.
     */
    private static String escapeScriptString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for(char c : s.toCharArray()) {
            switch(c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
