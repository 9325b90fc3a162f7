package io.gallemex.RSMC.player;

import io.gallemex.RSMC.quests.QuestData;

import java.util.HashMap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class QuestManager extends BasicNBTData {
	// Constants
	public static final String KEY_ACTIVE_QUESTS = "ActiveQuests";
	public static final String KEY_COMPLETED_QUESTS = "CompletedQuests";
	public static final String KEY_ACTIVE_QUEST = "ActiveQuest";
	public static final String KEY_QUEST_NAME = "QuestName";

	// Variables
	public final HashMap<String, QuestData> activeQuests = new HashMap<>();
	public final HashMap<String, QuestData> completedQuests = new HashMap<>();
	public QuestData activeQuest = null;
	private RSMCPlayer mRsmcPlayer;

	// Constructor
	public QuestManager(RSMCPlayer rsmcPlayer) {
		super(rsmcPlayer);

		mRsmcPlayer = rsmcPlayer;
	}

	// Interface methods
	@Override
	public String getName() {
		return "QuestManager";
	}

	@Override
	public void loadTag(NBTTagCompound tag) {
		// Clear the quest data
		activeQuests.clear();
		completedQuests.clear();
		activeQuest = null;

		// Load in the active and completed quests
		loadQuests(tag, activeQuests, KEY_ACTIVE_QUESTS);
		loadQuests(tag, completedQuests, KEY_COMPLETED_QUESTS);

		// Pull out the current active quest
		if (tag.func_74764_b(KEY_ACTIVE_QUEST)) {
			NBTTagCompound activeQuestTag = tag.func_74775_l(KEY_ACTIVE_QUEST);

			activeQuest = QuestData.loadFromNBT(activeQuestTag, this);
		}
	}

	@Override
	public NBTTagCompound getTag() {
		NBTTagCompound tag = new NBTTagCompound();

		// Write the active and completed quests
		saveQuests(tag, activeQuests, KEY_ACTIVE_QUESTS);
		saveQuests(tag, completedQuests, KEY_COMPLETED_QUESTS);

		// Write the active quest
		if (activeQuest != null) {
			NBTTagCompound activeQuestTag = new NBTTagCompound();

			activeQuest.writeToNBT(activeQuestTag);

			tag.func_74782_a(KEY_ACTIVE_QUEST, activeQuestTag);
		}

		return tag;
	}

	// Methods
	private void saveQuests(NBTTagCompound tag, HashMap<String, QuestData> list, String key) {
		// Create the list tag
		NBTTagList quests = new NBTTagList();

		// Loop through the quests
		for (String name : list.keySet()) {
			// Create a new quest
			NBTTagCompound nbt = new NBTTagCompound();

			// Write the name and quest data
			nbt.func_74778_a(KEY_QUEST_NAME, name);

			list.get(name).writeToNBT(nbt);

			// Add it to the list
			quests.func_74742_a(nbt);
		}

		// Append the tag
		tag.func_74782_a(key, quests);
	}

	private void loadQuests(NBTTagCompound tag, HashMap<String, QuestData> list, String key) {
		// Get the list of quests
		NBTTagList quests = tag.func_150295_c(key, 10);

		// Loop through them
		for (int i = 0; i < quests.func_74745_c(); i++) {
			// Get the current quest
			NBTTagCompound nbt = quests.func_150305_b(i);

			// Pull out the name and quest data
			String name = nbt.func_74779_i(KEY_QUEST_NAME);
			QuestData q = QuestData.loadFromNBT(nbt, this);

			// Add it to the map
			list.put(name, q);
		}
	}

	public RSMCPlayer getPlayer() {
		return mRsmcPlayer;
	}

	public void completeQuest(String scriptName, QuestData questData) {
		completedQuests.put(scriptName, questData);
		activeQuests.remove(scriptName);
		if (activeQuests.size() > 0)
			activeQuest = activeQuests.get(activeQuests.keySet().iterator().next());
		else
			activeQuest = null;
		
		sendFullPacketToClientIfServerPlayer();
	}
}
