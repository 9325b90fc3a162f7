/*
 * Wraps one quest script so game code can read its settings and forward game events to functions
 * the script defines. The constructor runs the base setup first, then fills the description list
 * and the difficulty from the script and, only when the effective side is the client, builds the
 * icon image and its texture id. Most methods pass their arguments to a named script function and
 * return its result, handing along a fixed fallback value of the expected type. Icon handling
 * decodes base64 image data, places it on an enlarged white canvas and gives that canvas to
 * TextureUtil.
 */
package io.gallemex.RSMC.scripts.quest;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.quests.QuestData;
import io.gallemex.RSMC.scripts.ScriptBaseRSMC;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.bind.DatatypeConverter;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

public class ScriptQuest extends ScriptBaseRSMC
{

	/**
	 * Int that TextureUtil returns for the icon canvas in setQuestIcon.
	 */
	private int questIconID;
	private String questDifficulty;
	private BufferedImage questIcon;
	private List<String> descriptionStrings;

	public ScriptQuest(String fileName, String _questString)
	{
		super(fileName, _questString);
		setDescription();
		// Icon work runs only on the client side; on a server questIcon stays null and questIconID
		// stays 0.
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT)
			setQuestIcon();
		// "Easy" is the fallback value handed to getFieldTypeSafety for the difficulty field.
		questDifficulty = (String) getFieldTypeSafety("difficulty", "Easy");

	}

	public List<String> getDescription()
	{
		return descriptionStrings;
	}

	private void setDescription()
	{
		// A fresh list is handed to the script's getDescription function to fill, so
		// descriptionStrings is never null after construction, though it may be empty.
		List<String> description = new ArrayList<String>();
		invokeFunction("getDescription", description);
		descriptionStrings = description;
	}

	public int getQuestIconID()
	{
		return questIconID;
	}

	public String getQuestDifficulty()
	{
		return questDifficulty;
	}

	/**
	 * Passes the quest's data to the script's getJournalEntry function, with "No Journal Entry" as
	 * the fallback text.
	 */
	public String getJournalEntry(QuestData quest)
	{
		// TODO: Implement the journal, even if with just tasks done.
		return invokeFunctionWithTypeSafety("getJournalEntry", "No Journal Entry", quest);
	}

	public boolean canPlayerStart(PlayerWrapper player)
	{
		// Unlike the boolean event hooks below, this one passes true as its fallback result.
		return invokeFunctionWithTypeSafety("canPlayerStart", true, player);
	}

	// Called when a player injures an entity.
	public boolean onEntityHit(PlayerWrapper player, QuestData quest, LivingWrapper entity, LivingHurtEvent event)
	{
		// Each boolean hook from here through the startQuest overloads passes false as its
		// fallback result.
		return invokeFunctionWithTypeSafety("onEntityHit", false, player, quest, entity, event);
	}

	// This can be used to reward for kills
	public boolean onEntityKill(PlayerWrapper player, QuestData quest, LivingWrapper entity, LivingDeathEvent event)
	{
		return invokeFunctionWithTypeSafety("onEntityKill", false, player, quest, entity, event);
	}

	// This can be used to reward for loot.
	public boolean onEntityDrops(PlayerWrapper player, QuestData quest, LivingWrapper entity, LivingDropsEvent event)
	{
		return invokeFunctionWithTypeSafety("onEntityDrop", false, player, quest, entity, event);
	}

	public boolean onPlayerUpdate(PlayerWrapper player, QuestData quest, LivingEvent.LivingUpdateEvent event)
	{
		// Unlike the other entity hooks, no entity wrapper is passed; the script gets only the
		// player, the quest and the update event.
		return invokeFunctionWithTypeSafety("onPlayerUpdate", false, player, quest, event);
	}

	// This can be used to reward interacting with an entity.
	public boolean onEntityInteract(PlayerWrapper player, QuestData quest, EntityWrapper entity, EntityInteractEvent event)
	{
		return invokeFunctionWithTypeSafety("onEntityInteract", false, player, quest, entity, event);
	}

	// This can be used to reward interaction of any sort with the player.
	public boolean onPlayerInteract(PlayerWrapper player, QuestData quest)
	{
		return invokeFunctionWithTypeSafety("onPlayerInteract", false, player, quest);
	}

	// This can be used to reward for blocks clicked.
	public boolean onBlockClicked(PlayerWrapper player, QuestData quest, WorldWrapper world, int x, int y, int z)
	{
		return invokeFunctionWithTypeSafety("onBlockClicked", false, player, quest, world, x, y, z);
	}

	// This can be used for more precise clicking for using items or interacting
	// with blocks.
	public boolean onBlockActivate(PlayerWrapper player, QuestData quest, WorldWrapper world, int x, int y, int z)
	{
		return invokeFunctionWithTypeSafety("onBlockActivate", false, player, quest, world, x, y, z);
	}

	// This will handle rewards when an item is picked up.
	public boolean onItemPickup(PlayerWrapper player, QuestData quest, ItemStack item)
	{
		return invokeFunctionWithTypeSafety("onItemPickup", false, player, quest, item);
	}

	// Things that try to start this quest call these to determine if they
	// were successful.
	public boolean startQuest(PlayerWrapper player, QuestData quest, LivingWrapper entity)
	{
		// Each startQuest overload calls a different script function, picked by the arguments
		// given: startQuestEntity for an entity, startQuestBlock for a block position and click
		// flag, startQuestInteract for neither.
		return invokeFunctionWithTypeSafety("startQuestEntity", false, player, quest, entity);
	}

	public boolean startQuest(PlayerWrapper player, QuestData quest, WorldWrapper world, int x, int y, int z, boolean rightClick)
	{
		return invokeFunctionWithTypeSafety("startQuestBlock", false, player, quest, world, x, y, z, rightClick);
	}

	public boolean startQuest(PlayerWrapper player, QuestData quest)
	{
		return invokeFunctionWithTypeSafety("startQuestInteract", false, player, quest);
	}

	public void onQuestComplete(PlayerWrapper player, QuestData quest)
	{
		// Logs the effective side at debug level before the script's onQuestComplete runs; no
		// result is read back.
		RSMC.logger.debug(FMLCommonHandler.instance().getEffectiveSide());
		invokeFunction("onQuestComplete", player, quest);
	}

	public BufferedImage getQuestIcon()
	{
		return questIcon;
	}

	private void setQuestIcon()
	{
		String defIcon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAF5JREFUOE+lzlsKwCAMRFH3v+k0UxiY6lgf+TiBXo20RUSJjSdsBJwoPVM+5nT0Do0hZ7/gGn0+3pDTXpz1PsyUHuDy1QN/yzAEtVoGG2m1DDaesJHKf1B+YIeN+6I9KHbYRAPfHxYAAAAASUVORK5CYII=";
		String base64Icon = "";
		BufferedImage image = decodeToImage(base64Icon);
		// decodeToImage returns null when ImageIO finds no readable image or an exception is
		// caught, and in that case the built-in default icon is decoded instead.
		if (image == null)
			image = decodeToImage(defIcon);
		// The enlarged canvas, not the decoded image, is what gets stored and passed to
		// TextureUtil.
		image = getResizedCanvas(image);
		questIcon = image;
		questIconID = TextureUtil.func_110989_a(TextureUtil.func_110996_a(), image, false, false);
	}

	private static BufferedImage decodeToImage(String imageString)
	{
		// Returns null rather than throwing: any exception while decoding is printed and
		// swallowed, and ImageIO.read itself returns null when no installed reader recognizes the
		// bytes.
		BufferedImage image = null;
		try
		{
			byte[] imageByte;
			imageByte = DatatypeConverter.parseBase64Binary(imageString);
			ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
			image = ImageIO.read(bis);
			bis.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return image;
	}

	private static BufferedImage getResizedCanvas(BufferedImage in)
	{
		// Makes a canvas 16 times larger on each side and copies the source pixels into its
		// top-left corner without scaling; e.g. a 16x16 icon becomes 256x256, with the icon in
		// pixels 0..15 and white everywhere else.
		int w = 16 * in.getWidth();
		int h = 16 * in.getHeight();

		// Uses the source's own image type, so the canvas keeps the decoded image's pixel format.
		BufferedImage out = new BufferedImage(w, h, in.getType());

		Graphics2D g = out.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);

		for (int i = 0; i < in.getWidth(); i++)
			for (int j = 0; j < in.getHeight(); j++)
				out.setRGB(i, j, in.getRGB(i, j));

		return out;

	}

}
