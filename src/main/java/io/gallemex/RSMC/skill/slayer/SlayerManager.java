/*
 * Keeps one player's slayer state (points, current task and previous task) and saves it in NBT
 * under the "SlayerManager" name through the RSMCNBTData hooks. The constructor registers the
 * manager as a listener on the player. getRandomTask looks the player up again by stored name in
 * PlayerTracker, so the player must be tracked when it is called. Candidate tasks come from
 * SlayerRegistry entries filtered by slayer level, eligibility and the previous task's monster
 * name.
 */
package io.gallemex.RSMC.skill.slayer;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCNBTData;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public class SlayerManager implements RSMCNBTData
{

	private static final String KEY_PREVIOUS_TASK = "PreviousTask";
	private static final String KEY_CURRENT_TASK = "CurrentTask";
	private static final String KEY_SLAYER_POINTS = "SlayerPoints";

	public String playerName;
	public SlayerTask currentTask;
	public SlayerTask previousTask;
	/**
	 * A new manager starts at 10 points; restoreData replaces this with the saved value.
	 */
	public int slayerPoints = 10;

	public SlayerManager(RSMCPlayer player)
	{
		// Only the name is kept; the player object is fetched from PlayerTracker each time a task
		// is drawn.
		playerName = player.getThePlayersName();
		player.addListener(this);
	}

	public SlayerTask getRandomTask()
	{
		RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(playerName);

		List<SlayerTask> possible = new ArrayList<SlayerTask>();
		// The seed combines the name's hash with func_70654_ax of the player, so an unchanged seed
		// repeats the same draws; int overflow just wraps, which still gives a valid seed.
		int seed = playerName.hashCode() + rsmcPlayer.getThePlayer().func_70654_ax();
		Random r = new Random(seed);

		int slayer = rsmcPlayer.getSkillList().getSkill(SkillBase.slayer).getCurrentLevel();

		for (SlayerData d : SlayerRegistry.slayerData.values())
		{
			if (slayer < d.getLevel(rsmcPlayer.getThePlayer()))
				continue;

			if (!d.canPlayerGetAsTask(rsmcPlayer.getThePlayer()))
				continue;

			// Excludes the entry whose task name equals the previous task's monster name, so the
			// same monster is not handed out twice in a row.
			if (previousTask == null || !d.getTaskName(rsmcPlayer.getThePlayer()).equals(previousTask.getMonsterName()))
			{

				int min = d.getMinAmount(rsmcPlayer.getThePlayer());
				int max = d.getMaxAmount(rsmcPlayer.getThePlayer());

				// The bound is inclusive of max: for min 15 and max 20, nextInt(6) gives 0..5,
				// plus 15 gives 15..20; if max is below min the bound is zero or negative and
				// nextInt throws IllegalArgumentException.
				int amt = r.nextInt(max - min + 1) + min;

				SlayerTask task = new SlayerTask(d.getTaskName(rsmcPlayer.getThePlayer()), amt,
						d.getRewardPoints(rsmcPlayer.getThePlayer()), d.getEntityID());

				possible.add(task);
			}
		}

		if (possible.isEmpty()) return null;

		// The same Random picks one candidate, so the amounts and the choice both follow from the
		// one seed.
		return possible.get(r.nextInt(possible.size()));
	}

	@Override
	public String getNBTTagName()
	{
		return "SlayerManager";
	}

	@Override
	public void restoreData(NBTTagCompound tag)
	{

		slayerPoints = tag.func_74762_e(KEY_SLAYER_POINTS);
		// Each task is restored only if its key exists, so a missing key leaves that field as it
		// was.
		if (tag.func_74764_b(KEY_CURRENT_TASK))
		{
			NBTTagCompound current = tag.func_74775_l(KEY_CURRENT_TASK);
			currentTask = new SlayerTask();
			currentTask.readFromNBT(current);
		}
		if (tag.func_74764_b(KEY_PREVIOUS_TASK))
		{
			NBTTagCompound previous = tag.func_74775_l(KEY_PREVIOUS_TASK);
			previousTask = new SlayerTask();
			previousTask.readFromNBT(previous);
		}

	}

	@Override
	public NBTTagCompound saveData()
	{
		NBTTagCompound slayerTag = new NBTTagCompound();
		slayerTag.func_74768_a(KEY_SLAYER_POINTS, slayerPoints);

		// Null tasks are left out instead of written, which the presence checks in restoreData
		// rely on.
		if (currentTask != null)
		{
			NBTTagCompound current = new NBTTagCompound();
			currentTask.writeToNBT(current);
			slayerTag.func_74782_a(KEY_CURRENT_TASK, current);
		}

		if (previousTask != null)
		{
			NBTTagCompound previous = new NBTTagCompound();
			previousTask.writeToNBT(previous);
			slayerTag.func_74782_a(KEY_PREVIOUS_TASK, previous);
		}

		return slayerTag;
	}


	@Override
	public void sendDataToClient()
	{
		// Not implemented

	}

}
