/*
 * Tracks one quest's stage for a player, tied to its QuestManager and to the ScriptQuest it came
 * from. loadFromNBT finds the script by its saved name through the global quest script manager,
 * then reads the stage, and writeToNBT stores both back. Setting the stage to complete launches
 * two fireworks at the player and hands this object to the manager, which moves it into the
 * completed quests.
 */
package io.gallemex.RSMC.quests;

import io.gallemex.RSMC.player.QuestManager;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.quest.ScriptQuest;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// Holds the current stage of a player's quest
public class QuestData
{
	// Varriables
	private final QuestManager mQuestManager;
	/**
	 * Stays at this default until setStage or readFromNBT replaces it.
	 */
	private String questStage = "Not Started";
	private ScriptQuest questBase;
	private boolean complete = false;
	
	
	
	// Constructor
	public QuestData(QuestManager questManager, ScriptQuest base)
	{
		this(questManager);
		this.questBase = base;
	}
	
	public QuestData(QuestManager questManager)
	{
		mQuestManager = questManager;
	}
	
	
	
	// Main methods
	public ScriptQuest getQuestBase()
	{
		return questBase;
	}
	
	public void writeToNBT(NBTTagCompound nbt)
	{
		nbt.func_74778_a("QuestStage", questStage);
		if (questBase != null)
		{
			nbt.func_74778_a("QuestScript", questBase.getScriptName());
		}
	}
	
	public void readFromNBT(NBTTagCompound nbt)
	{
		questStage = nbt.func_74779_i("QuestStage");
	}
	
	public void setStage(String stage)
	{
		RSMCPlayer rsmcPlayer = mQuestManager.getPlayer();
		EntityPlayer player = rsmcPlayer.getThePlayer();
		
		questStage = stage;
		
		// Matched ignoring case, so "Complete" also finishes the quest; any other stage is only
		// stored.
		if(questStage.equalsIgnoreCase("complete"))
		{
			complete = true;

			
			ItemStack rocket1 = SkillBase.makeFirework((byte) 0, (byte)1, (byte)4, (byte) 1, new int[]{ 15 });
	        ItemStack rocket2 = SkillBase.makeFirework((byte) 0, (byte)1, (byte)4, (byte) 1, new int[]{ 11 });
	        EntityFireworkRocket re1 = new EntityFireworkRocket(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, rocket1);
	        EntityFireworkRocket re2 = new EntityFireworkRocket(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, rocket2);
	        // The rockets are added to the world only when its field_72995_K flag is false.
	        if(!player.field_70170_p.field_72995_K)
	        {
	        	player.field_70170_p.func_72838_d(re1);
	        	player.field_70170_p.func_72838_d(re2);
	        }
			
			// Needs questBase to be set, because its script name is the key the manager uses to
			// move this quest from active to completed.
			mQuestManager.completeQuest(getQuestBase().getScriptName(), this);
		}
	}
	
	public String getStage()
	{
		return questStage;
	}
	
	public static QuestData loadFromNBT(NBTTagCompound nbt, QuestManager questManager)
	{
		QuestData ret = new QuestData(questManager);
		
		String scriptName = nbt.func_74779_i("QuestScript");
		
		if (scriptName != null)
		{
			ScriptQuest base = MasterManagerRSMC.getInstance().getQuestManager().getScript(scriptName);
	
			ret.questBase = base;
		}
		
		ret.readFromNBT(nbt);
		
		return ret;
	}
}
