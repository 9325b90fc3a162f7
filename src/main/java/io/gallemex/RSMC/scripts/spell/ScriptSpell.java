/*
 * Loads one spell script's settings at construction and exposes them through getters, then
 * forwards casting, impact, combat, expiry and effect events to script functions. Numeric settings
 * arrive as doubles and are truncated where stored as int or long, e.g. a levelReq of 5.7 becomes
 * 5. Particle colors come from a weighted map that the script fills, and the icon comes from an
 * optional base64 field that is decoded and enlarged only on the client. Spells order by level
 * requirement, then by script name, and ScriptManagerSpell relies on this ordering when it sorts
 * each spellbook.
 */
package io.gallemex.RSMC.scripts.spell;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.scripts.ScriptBaseRSMC;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.xml.bind.DatatypeConverter;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

//This class picks up a spell script with a spellBook field and handles what happens each time.

public class ScriptSpell extends ScriptBaseRSMC implements Comparable<ScriptSpell>
{
	/**
	 * Values of spellUsage as canPlayerCast and canMobCast test them: 0 lets neither cast, 1 lets
	 * both cast, 2 lets only players cast and 3 lets only mobs cast.
	 */
	public static final int SPELL_USE_NONE = 0;
	public static final int SPELL_USE_ALL = 1;
	public static final int SPELL_USE_PLAYER = 2;
	public static final int SPELL_USE_MOB = 3;

	// this is the list of colors for the spell effect, each weighted by its
	// chance to be picked
	private List<WeightedRandomObject<Integer>> colorsList;

	private boolean isProjectile;
	private boolean canCastInPvP;
	private boolean isHostile;
	private boolean affectsCaster;
	private boolean rapidFighting;

	private int levelReq, duration, projectileSpacing, spellUsage;

	private long spellDelay, globalDelay;

	private float gravity;

	private double size, velocity;

	private String updateSound, spellBook;

	/**
	 * Enlarged icon built by setSpellIcon; null on the server side, where no icon is made.
	 */
	private BufferedImage spellImage;

	private List<ItemStack> requiredRunes;

	private List<String> descriptionStrings;

	/**
	 * Int that TextureUtil returns for spellImage; left at 0 when setSpellIcon does not run.
	 */
	public int spellIconID;

	public ScriptSpell(String fileName, String _spellString)
	{
		super(fileName, _spellString);

		// Runes and description each get a fresh list that is passed to a script function, so
		// neither is null after construction, though either may be empty.
		setRequiredRunes();
		setDescription();
		setSpellUsage();

		// load the particle colors
		initalizeParticles();

		// populate the spell icon
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT)
			setSpellIcon();

		// the required fields
		levelReq = (int) getFieldTypeSafety("levelReq", (double) 0).doubleValue();
		// "Standard" is the fallback; ScriptManagerSpell files the spell under this value right
		// after construction.
		spellBook = (String) getFieldTypeSafety("spellbook", "Standard");
		// Read before affectsCaster and isHostile because their fallbacks derive from it: a
		// projectile defaults to hostile and not affecting its caster, and a non-projectile
		// defaults to the reverse.
		isProjectile = (boolean) getFieldTypeSafety("isProjectile", false);

		// optional fields

		affectsCaster = (boolean) getFieldTypeSafety("affectsCaster", !isProjectile);
		// Both delays fall back to 4000 and are truncated from the script's double to long.
		spellDelay = ((Double) getFieldTypeSafety("spellDelay", (double) 4000)).longValue();
		globalDelay = ((Double) getFieldTypeSafety("globalDelay", (double) 4000)).longValue();
		// spellSize also sets how many particles doParticleEffect spawns and how widely they
		// spread.
		size = (getFieldTypeSafety("spellSize", (double) 2));
		duration = ((Double) getFieldTypeSafety("spellDuration", (double) 200)).intValue();
		velocity = (getFieldTypeSafety("speed", (double) 1));
		gravity = (getFieldTypeSafety("gravity", (double) 0.01)).floatValue();
		updateSound = (String) getFieldTypeSafety("updateSound", (String) null);
		// Truncated to int, so a spacing of 2.9 is stored as 2.
		projectileSpacing = ((Double) getFieldTypeSafety("projectileSpacing", new Double(1D))).intValue();
		canCastInPvP = ((boolean) getFieldTypeSafety("canCastInPvP", true));
		isHostile = ((boolean) getFieldTypeSafety("isHostile", isProjectile));
		// Overwrites the value that setSpellUsage stored, falling back to 1 (SPELL_USE_ALL) so
		// that both players and mobs may cast unless the script sets otherwise.
		spellUsage = getFieldTypeSafety("spellUsage", 1).intValue();
		rapidFighting = (boolean) getFieldTypeSafety("rapidFighting", true);
	}

	public int getLevelRequirement()
	{
		return levelReq;
	}

	public long getSpellDelay()
	{
		return spellDelay;
	}

	public long getGlobalDelay()
	{
		return globalDelay;
	}

	public double getSize()
	{
		return size;
	}

	public int getDuration()
	{
		return duration;
	}

	public List<ItemStack> getRequiredRunes()
	{
		return requiredRunes;
	}

	@SuppressWarnings("unchecked")
	private void setRequiredRunes()
	{
		List<ItemStack> runes = new ArrayList<ItemStack>();
		invokeFunction("getRunes", runes);
		requiredRunes = runes;
	}

	public boolean getIsProjectile()
	{
		return isProjectile;
	}

	public double getVelocity()
	{
		return velocity;
	}

	public float getGravity()
	{
		return gravity;
	}

	public List<String> getDescription()
	{
		return descriptionStrings;
	}

	@SuppressWarnings("unchecked")
	private void setDescription()
	{
		List<String> description = new ArrayList<String>();
		invokeFunction("getDescription", description);
		descriptionStrings = description;
	}

	public String getUpdateSound()
	{
		return updateSound;
	}

	public int getProjectileSpacing()
	{
		return projectileSpacing;
	}

	public boolean canPlayerCast()
	{
		return spellUsage == SPELL_USE_PLAYER || spellUsage == SPELL_USE_ALL;
	}

	public boolean canMobCast()
	{
		return spellUsage == SPELL_USE_ALL || spellUsage == SPELL_USE_MOB;
	}

	public boolean getRapidFighting()
	{
		return rapidFighting;
	}

	public int getSpellUsage()
	{
		return spellUsage;
	}

	private void setSpellUsage()
	{
		int usage = 1;
		if (usage < SPELL_USE_NONE)
			usage = SPELL_USE_NONE;
		if (usage > SPELL_USE_MOB)
			usage = SPELL_USE_MOB;
		spellUsage = usage;
	}

	public BufferedImage getSpellImage()
	{
		return spellImage;
	}

	private void setSpellIcon()
	{
		String defIcon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAF5JREFUOE+lzlsKwCAMRFH3v+k0UxiY6lgf+TiBXo20RUSJjSdsBJwoPVM+5nT0Do0hZ7/gGn0+3pDTXpz1PsyUHuDy1QN/yzAEtVoGG2m1DDaesJHKf1B+YIeN+6I9KHbYRAPfHxYAAAAASUVORK5CYII=";
		// a script may supply a custom base64 icon in its spellIcon field
		String base64Icon = (String) getFieldTypeSafety("spellIcon", defIcon);
		BufferedImage image = decodeToImage(base64Icon);
		// A spellIcon value that does not decode to an image falls back to the built-in default.
		if (image == null)
			image = decodeToImage(defIcon);
		image = getResizedCanvas(image);
		spellImage = image;
		// The enlarged image goes to TextureUtil, and the returned int is kept in the public
		// spellIconID field.
		spellIconID = TextureUtil.func_110989_a(TextureUtil.func_110996_a(), image, false, false);
	}

	private static BufferedImage decodeToImage(String imageString)
	{
		// Returns null instead of throwing: exceptions are printed and swallowed, and ImageIO.read
		// returns null for bytes that no installed reader recognizes.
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
		// Same 16x enlargement as the quest icon but always TYPE_INT_ARGB: the white-filled canvas
		// holds the source pixels only in its top-left corner, e.g. 16x16 in gives 256x256 out.
		int w = 16 * in.getWidth();
		int h = 16 * in.getHeight();
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();

		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);

		for (int i = 0; i < in.getWidth(); i++)
			for (int j = 0; j < in.getHeight(); j++)
				out.setRGB(i, j, in.getRGB(i, j));

		return out;
	}

	public String getSpellBook()
	{
		return spellBook;
	}

	public boolean canCastInPvP()
	{
		return canCastInPvP;
	}

	public boolean isHostile()
	{
		return isHostile;
	}

	public boolean affectsCaster()
	{
		return affectsCaster;
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Double> getParticleColors()
	{
		HashMap<String, Double> colorMap = new HashMap<String, Double>();
		// The script fills the map with color strings that Color.decode can parse, such as
		// "#FF0000", as keys and their pick weights as values.
		invokeFunction("populateColorMap", colorMap);
		return colorMap;
	}

	private void initalizeParticles()
	{
		HashMap<String, Double> particles = getParticleColors();
		// colorsList stays null when the script supplies no colors, and doParticleEffect then
		// returns false.
		if (!particles.isEmpty())
		{
			colorsList = new ArrayList<WeightedRandomObject<Integer>>();
			// getRGB includes a full 0xFF alpha byte, and adding 0x1000000 overflows it to zero,
			// leaving plain RGB: "#FF0000" gives 0xFFFF0000 + 0x1000000 = 0x00FF0000. A key that
			// Color.decode cannot parse throws NumberFormatException out of the constructor.
			for (String colorKey : particles.keySet())
				colorsList.add(new WeightedRandomObject<Integer>(particles.get(colorKey).floatValue(), Integer.valueOf(Color.decode(colorKey).getRGB() + 0x1000000)));
		}
	}

	public boolean doParticleEffect(double centerX, double centerY, double centerZ, World world)
	{
		if (colorsList == null || colorsList.isEmpty())// the script defines
														// no particle colors
			return false;

		Random random = world.field_73012_v;
		// One particle per 1/16 of size, with at least one: a size of 2 gives 32, while a size of
		// 0.05 floors to 0 and is raised to 1.
		int num = (int) Math.floor(16 * getSize());
		num = num < 1 ? 1 : num;

		for (int particleIndex = 0; particleIndex < num; particleIndex++)
		{
			// Each coordinate is offset by a random amount in [-size/2, size/2), so particles fill
			// a cube of side size around the center.
			double x = centerX + getSize() * (random.nextDouble() - 0.5D), y = centerY + getSize() * (random.nextDouble() - 0.5D), z = centerZ + getSize() * (random.nextDouble() - 0.5D);
			// A color is picked by weight for each particle; a null pick skips that particle, but
			// the method still returns true.
			WeightedRandomObject<Integer> chosen = WeightedRandomFloat.getRandomItem(random, colorsList);
			if (chosen != null)
			{
				int color = chosen.theObject.intValue();
				// The packed RGB is split into 0..1 channel fractions for the mobSpell particle,
				// e.g. 0xFF8000 gives 1.0, about 0.502 and 0.0.
				world.func_72869_a("mobSpell", x, y, z, ((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, ((color >> 0) & 0xFF) / 255f);
			}
		}
		return true;
	}

	public boolean shouldSpellBeCast(LivingWrapper caster, WorldWrapper world)
	{
		// default: always true.
		return invokeFunctionWithTypeSafety("shouldSpellBeCast", true, caster, world);
	}

	public void onSpellCast(LivingWrapper caster, WorldWrapper world)
	{
		invokeFunction("onSpellCast", caster, world);
	}

	public void onSpellCastAt(LivingWrapper caster, double x, double y, double z, WorldWrapper world)
	{
		invokeFunction("onSpellCastAt", caster, x, y, z, world);
	}

	public boolean onImpactBlock(LivingWrapper caster, EntityWrapper theSpell, WorldWrapper world, int blockX, int blockY, int blockZ)
	{
		// default: true
		return invokeFunctionWithTypeSafety("onImpactBlock", true, caster, theSpell, world, blockX, blockY, blockZ);
	}

	public boolean onImpactEntity(LivingWrapper caster, EntityWrapper entity, EntityWrapper theSpell, WorldWrapper world)
	{
		// default: true
		return invokeFunctionWithTypeSafety("onImpactEntity", true, caster, entity, theSpell, world);
	}

	// returns the amount of damage to do; defaults to 0.
	public float onCombatEntity(LivingWrapper caster, LivingWrapper entity, EntityWrapper theSpell, WorldWrapper world)
	{
		// The script's numeric result is read as a Double and narrowed to float.
		return invokeFunctionWithTypeSafety("onCombatEntity", 0D, caster, entity, theSpell, world).floatValue();
	}

	public void onSpellExpired(LivingWrapper caster, EntityWrapper theSpell, WorldWrapper world)
	{
		invokeFunction("onSpellExpired", caster, theSpell, world);
	}

	public void onProjectileUpdate(LivingWrapper caster, EntityWrapper theSpell, WorldWrapper world)
	{
		invokeFunction("onProjectileUpdate", caster, theSpell, world);

	}

	public void onEffectStart(HashMap<String, Object> pars)
	{
		// The three effect hooks pass one parameter map unchanged to their script functions.
		invokeFunction("onEffectStart", pars);
	}

	public void onEffectEnd(HashMap<String, Object> pars)
	{
		invokeFunction("onEffectEnd", pars);
	}

	public void onEffectUpdate(HashMap<String, Object> pars)
	{
		invokeFunction("onEffectUpdate", pars);
	}

	@Override
	public String toString()
	{
		int level = getLevelRequirement();
		String name = getScriptName();
		// Produces text such as "Fireball, requiring level 5".
		return name + ", requiring level " + level;
	}

	@Override
	public int compareTo(ScriptSpell other)
	{
		// Orders by level requirement ascending, then by case-sensitive script name; e.g. two
		// level-5 spells named "Air" and "Fire" sort with Air first, and any level-3 spell comes
		// before both.
		int level1 = getLevelRequirement();
		int level2 = other.getLevelRequirement();
		int compare = Integer.compare(level1, level2);
		if (compare == 0)
		{
			String name1 = getScriptName();
			String name2 = other.getScriptName();
			compare = name1.compareTo(name2);
		}
		return compare;
	}
}
