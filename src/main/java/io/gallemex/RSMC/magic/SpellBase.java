/*
 * Wraps one JavaScript spell definition. The constructor compiles and evaluates the script, then
 * calls each script getter once through invokeFunctionWithSafety and caches the result, using a
 * fixed fallback whenever the function is absent, throws or returns null. loadSpellString
 * registers the spell by name in the static spells map; for spells players may cast, it also adds
 * the spell to a per-book list kept sorted by SpellOrder and creates the book's tab if needed.
 * Gameplay hooks such as onSpellCast or onImpactEntity pass their arguments straight to the
 * script's functions of the same name.
 */
package io.gallemex.RSMC.magic;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.xml.bind.DatatypeConverter;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class SpellBase
{
	/**
	 * Every loaded spell keyed by its name; a later spell with the same name replaces the earlier
	 * entry here.
	 */
	public static Map<String, SpellBase> spells = new HashMap<String, SpellBase>();
	
	/**
	 * Player-castable spells grouped by spell book name, each list kept sorted by level
	 * requirement and then name.
	 */
	public static Map<String, List<SpellBase>> organizedSpells = new HashMap<String, List<SpellBase>>();
	
	// neither players nor mobs can cast it
	public static final int SPELL_USE_NONE = 0;
	
	// only players can cast it
	public static final int SPELL_USE_PLAYER = 1;
	
	// both players and mobs can cast it
	public static final int SPELL_USE_ALL = 2;
	
	// allow mobs to cast it, but not players
	public static final int SPELL_USE_MOB = 3;
	
	private String spellString;
	
	private CompiledScript spellScript;

	private Bindings bindings;

	private Invocable invocable;
		
	/**
	 * Weighted particle colors built by initalizeParticles; stays null when the script gives no
	 * colors, which doParticleEffect treats as having no particles.
	 */
	private List<WeightedRandomObject<Integer>> colorsList;
	
	private boolean isProjectile;
	
	private boolean canCastInPvP;
	
	private boolean isHostile;
	
	private boolean affectsCaster;
	
	private int levelReq;
	
	private int duration;
	
	private int projectileSpacing;
	
	private int spellUsage;
	
	private long spellDelay;
	
	private long globalDelay;
	
	private float gravity;
	
	private double expValue;
	
	private double size;
	
	private double velocity;
	
	private String spellName;
	
	private String failureMessage;
	
	private String updateSound;
	
	private String spellBook;
	
	private BufferedImage spellImage;
			
	private List<ItemStack> requiredRunes;
	
	private List<String> descriptionStrings;
	
	/**
	 * Set only on the client by setSpellIcon, so on the server it keeps its default of 0.
	 */
	public int spellIconID;
					
	// spellString is JavaScript source defining the spell's functions; the spell's properties are read from it once here
	public SpellBase(String _spellString)
	{
		spellString = _spellString;
				
		
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("JavaScript");
		Compilable compilingEngine = (Compilable) engine;
				
		try
		{
			spellScript = compilingEngine.compile(spellString);
			// 100 is ScriptContext.ENGINE_SCOPE, so the script's top-level functions are defined
			// in the engine's own bindings, where the engine's invokeFunction looks them up.
			bindings = spellScript.getEngine().getBindings(100);
						
			spellScript.eval(bindings);
											
			invocable = (Invocable) spellScript.getEngine();
		}
		
		catch(Exception e)
		{			
			// On failure invocable stays null, so every later invokeFunction call throws a
			// NullPointerException that it catches; each setter below then takes its fallback, and
			// loadSpellString drops the spell.
			e.printStackTrace();
		}

		setExp();
		
		setLevelRequirement();
		setRequiredRunes();
		// Runs before the spell is put in spells, so the fallback name counts only earlier spells,
		// e.g. "Uknown Spell 3" when three are already loaded.
		setSpellName();
		setFailureMessage();
		setDescription();
		setSpellUsage();

		// The icon is decoded and its texture created only on the client side.
		if(FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT)
			setSpellIcon();
		
		setSpellBook();
		
		initalizeParticles();
				
		setSpellDelay();
		
		setGlobalDelay();
		
		// Must run before setAffectsCaster and setIsHostile, whose fallbacks read isProjectile;
		// called after them, they would see the field's default false.
		setProjectile();
		
		setAffectsCaster();
		
		setSize();
		
		setDuration();
		
		setVelocity();
		
		setGravity();
		
		setUpdateSound();
		
		setSpacing();
		
		setPvP();

		setIsHostile();
	}
	
	/**
	 * Empties only the spell maps; tabs already in SpellbookTabs stay registered.
	 */
	public static void resetSpells()
	{
		spells.clear();
		organizedSpells.clear();
	}
	
	public static void loadSpellString(String spellString)
	{
		SpellBase newSpell = new SpellBase(spellString);
		
		// A spell whose script failed to compile or evaluate is discarded without being
		// registered.
		if(newSpell.invocable == null) return;
		
		spells.put(newSpell.getSpellName(), newSpell);	
		
		if(newSpell.canPlayerCast()) {
			
			String book = newSpell.getSpellBook();
			List<SpellBase> spellList = organizedSpells.get(book);

			if(spellList == null)
			{
				spellList = new ArrayList<SpellBase>();
			}
			
			spellList.add(newSpell);
			
			// The whole list is re-sorted after each insert, so it stays ordered however spells
			// arrive.
			Collections.sort(spellList, new SpellOrder());
			
			
			organizedSpells.put(book, spellList);
			
			SpellbookTabs tab = SpellbookTabs.spellbookTabMap.get(book);
			
			// The SpellbookTabs constructor registers the new tab in its static maps, so the local
			// result is not needed afterwards.
			if(tab == null) tab = new SpellbookTabs(book);
		}
	}
	
	/**
	 * Sorts by ascending level requirement, breaking ties with String.compareTo on names, e.g. a
	 * level 1 "Zap" precedes a level 2 "Aid", and a level 3 "Bolt" precedes a level 3 "Cure".
	 */
	private static class SpellOrder implements Comparator<SpellBase>
	{
		@Override
		public int compare(SpellBase spell1, SpellBase spell2)
		{
			int level1 = spell1.getLevelRequirement();
			int level2 = spell2.getLevelRequirement();
			
	        int compare = Integer.compare(level1, level2);
	        
	        if (compare == 0)
	        {
	        	String name1 = spell1.getSpellName();
	        	String name2 = spell2.getSpellName();
	        	
	        	compare = name1.compareTo(name2);	        	
	        }
	        
	        return compare;
		}
	}
	
	public double getExp()
	{
		return this.expValue;
	}
	
	private void setExp()
	{
		this.expValue = (Double)this.invokeFunctionWithSafety("getExp", 0.);
	}
	
	private void setObjectValue(Object field, String function, Object fallback)
	{
		field = this.invokeFunctionWithSafety(function, fallback);
	}
	
	public int getLevelRequirement()
	{
		return this.levelReq;
	}
	
	private void setLevelRequirement()
	{
		// The script's number is floored, so 4.9 becomes level 4.
		this.levelReq = (int)Math.floor((Double)this.invokeFunctionWithSafety("getLevelReq", 0.));
	}
	
	public long getSpellDelay()
	{
		return this.spellDelay;
	}
	
	private void setSpellDelay()
	{
		// The script value is multiplied by 1000 and floored, e.g. 1.5 becomes 1500 and the
		// fallback 4 becomes 4000.
		this.spellDelay = (long) Math.floor((Double)this.invokeFunctionWithSafety("getSpellDelay", 4.) * 1000.);
	}
	
	public long getGlobalDelay()
	{
		return this.globalDelay;
	}
	
	private void setGlobalDelay()
	{
		this.globalDelay = (long) Math.floor((Double)this.invokeFunctionWithSafety("getGlobalDelay", 4.) * 1000.);
	}
	
	/*
	 * also the spread used when spawning this spell's particles
	 */
	public double getSize()
	{
		return this.size;
	}
	
	private void setSize() {
		this.size = (Double)this.invokeFunctionWithSafety("getSpellSize", 2.);

	}
	
	/*
	 * duration in ticks; the script gives it in seconds
	 */
	public int getDuration()
	{
		return this.duration;
	}
	
	private void setDuration()
	{
		// Seconds times 20 ticks, floored, e.g. the fallback 10 becomes 200 and 2.5 becomes 50.
		this.duration = (int)Math.floor((Double)this.invokeFunctionWithSafety("getSpellDuration", 10.) * 20.);
	}
	
	public List<ItemStack> getRequiredRunes()
	{
		return requiredRunes;
	}
	
	private void setRequiredRunes()
	{
		this.requiredRunes = (List<ItemStack>)this.invokeFunctionWithSafety("getRunes", new ArrayList<ItemStack>());
	}
	
	public String getSpellName()
	{
		return this.spellName;
	}
	
	private void setSpellName() {
		this.spellName = (String)this.invokeFunctionWithSafety("getSpellName", "Uknown Spell " + spells.size());
	}
	
	public String getSpellString() {
		return this.spellString;
	}
	
	public boolean getIsProjectile()
	{
		return isProjectile;
	}
	
	private void setProjectile() {
		this.isProjectile = (Boolean)this.invokeFunctionWithSafety("isProjectile", false);
	}
	
	public double getVelocity()
	{
		return this.velocity;
	}
	
	private void setVelocity()
	{
		this.velocity = (Double)this.invokeFunctionWithSafety("getSpeed", 1.);
	}
	
	public String getFailureMessage()
	{
		return this.failureMessage;
	}
	
	private void setFailureMessage()
	{
		this.failureMessage = (String)this.invokeFunctionWithSafety("failureMessage", "Something prevents you from casting this spell!");
	
		// The script can return "no message" to turn the message off; callers must then handle a
		// null message.
		if(this.failureMessage.equals("no message"))
			this.failureMessage = null;
	}
	
	public float getGravity()
	{
		return this.gravity;
	}

	private void setGravity()
	{
		// The boxed Double is unboxed and then narrowed to float.
		this.gravity = (float)(double)(Double)this.invokeFunctionWithSafety("getGravity", .01);		
	}
	
	public List<String> getDescription()
	{
		return this.descriptionStrings;
	}
	
	private void setDescription()
	{
		this.descriptionStrings = (List<String>)this.invokeFunctionWithSafety("getDescription", new ArrayList<String>());
	}
	
	public String getUpdateSound()
	{
		return this.updateSound;
	}
	
	private void setUpdateSound() {
		// Unlike the other setters this has no fallback, so the sound is null when the script
		// lacks the function or returns nothing.
		this.updateSound = (String)this.invokeFunction("getUpdateSound");

	}
	
	public int getProjectileSpacing()
	{
		return this.projectileSpacing;
	}
	
	private void setSpacing() {
		this.projectileSpacing = (int)Math.floor((Double)this.invokeFunctionWithSafety("getProjectileSpacing", 1.));
	}
	
	public boolean canPlayerCast()
	{
		// Usage 1 or 2 lets players cast; usage 2 or 3 lets mobs cast; usage 0 allows neither.
		return spellUsage == SPELL_USE_PLAYER || spellUsage == SPELL_USE_ALL;
	}
	
	public boolean canMobCast()
	{
		return spellUsage == SPELL_USE_ALL || spellUsage == SPELL_USE_MOB;
	}
	
	public int getSpellUsage()
	{
		return spellUsage;
	}
	
	private void setSpellUsage()
	{
		// Floored, then clamped to 0..3, e.g. 5.7 becomes 3 and -1 becomes 0; the fallback 2 lets
		// both players and mobs cast.
		int usage = (int)Math.floor((Double)this.invokeFunctionWithSafety("getSpellUsage", 2.));
		
		if(usage < 0) usage = 0;
		if(usage > 3) usage = 3;
		
		this.spellUsage = usage;
	}
	
	public BufferedImage getSpellImage()
	{
		return this.spellImage;
	}
		
	private void setSpellIcon() {
		String defIcon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAF5JREFUOE+lzlsKwCAMRFH3v+k0UxiY6lgf+TiBXo20RUSJjSdsBJwoPVM+5nT0Do0hZ7/gGn0+3pDTXpz1PsyUHuDy1QN/yzAEtVoGG2m1DDaesJHKf1B+YIeN+6I9KHbYRAPfHxYAAAAASUVORK5CYII=";
		
		// The script supplies the icon as a base64 image string; if it does not decode to an
		// image, the built-in string is decoded instead.
		String base64Icon = (String)this.invokeFunctionWithSafety("getSpellIcon", defIcon);

	    BufferedImage image = decodeToImage(base64Icon);
	    
	    if(image == null)
	    	image = decodeToImage(defIcon);

	    image = getResizedCanvas(image);
	    
	    this.spellImage = image;

	    // The integer returned by the TextureUtil calls for the canvas is kept in spellIconID.
	    spellIconID = TextureUtil.func_110989_a(TextureUtil.func_110996_a(), image, false, false);
	}
	
	/**
	 * Returns null for malformed base64 or unreadable bytes, since any exception is printed and
	 * swallowed; ImageIO.read also returns null for formats it cannot recognise.
	 */
	private static BufferedImage decodeToImage(String imageString) {
	    BufferedImage image = null;
	    
	    try
	    {
        	byte[] imageByte = DatatypeConverter.parseBase64Binary(imageString);
        	ByteArrayInputStream bis = new ByteArrayInputStream(imageByte);
        	image = ImageIO.read(bis);
        	bis.close();	        		
	    }
	    
	    catch (Exception e)
        {
            e.printStackTrace();
        }

	    return image;
	}
	
	/**
	 * Builds a canvas sixteen times as wide and tall, filled white, and copies the source pixels
	 * unscaled into its top-left corner, e.g. a 16×16 icon fills the top-left 16×16 of a 256×256
	 * image.
	 */
	private static BufferedImage getResizedCanvas(BufferedImage in)
	{
		int w = 16 * in.getWidth();
	    int h = 16 * in.getHeight();
	    
	    BufferedImage out = new BufferedImage(w, h, in.getType()); 

	    Graphics2D g = out.createGraphics();
	    g.setColor(Color.WHITE);
	    g.fillRect(0, 0, w, h);

	    for(int i = 0; i < in.getWidth(); i++)
	    	for(int j = 0; j < in.getHeight(); j++)
	    		out.setRGB(i, j, in.getRGB(i, j));
    
	    return out;
	}
	
	public String getSpellBook()
	{
		return this.spellBook;
	}
	
	private void setSpellBook() {
		this.spellBook = (String)this.invokeFunctionWithSafety("getSpellBook", "Standard");
	}

	public boolean canCastInPvP()
	{
		return this.canCastInPvP;
	}
	
	private void setPvP() {
		this.canCastInPvP = (Boolean)this.invokeFunctionWithSafety("canCastInPvP", true);
	}
	
	public boolean isHostile() {
		return this.isHostile;
	}
	
	private void setIsHostile() {
		// Unless the script says otherwise, a spell is hostile exactly when it is a projectile.
		this.isHostile = (Boolean)this.invokeFunctionWithSafety("isHostile", isProjectile);
	}
	
	public boolean affectsCaster()
	{
		return this.affectsCaster;
	}
	
	private void setAffectsCaster() {
		// Unless the script says otherwise, a spell affects its caster exactly when it is not a
		// projectile.
		this.affectsCaster = (Boolean)this.invokeFunctionWithSafety("affectsCaster", !this.isProjectile);
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Double> getParticleColors()
	{
		return (HashMap<String, Double>) this.invokeFunctionWithSafety("getParticleColors", new HashMap<String, Double>());

	}
	
	private void initalizeParticles() {
		HashMap<String, Double> particles = this.getParticleColors();
		
		if(!particles.isEmpty())
		{
			colorsList = new ArrayList<WeightedRandomObject<Integer>>();
			
			for(String f : particles.keySet()) {
				// Keys are color strings parsed by Color.decode and values are weights; adding
				// 0x01000000 changes only bits 24 and up, so the red, green and blue bytes read in
				// doParticleEffect are unchanged.
				colorsList.add(new WeightedRandomObject<Integer>(particles.get(f).floatValue(), Color.decode(f).getRGB() + 0x01000000));
			}
			
		}
	}
	
	// returns true if particles were spawned, false if the spell has no particle colors
	public boolean doParticleEffect(double baseX, double baseY, double baseZ, World world)
	{
		if(colorsList == null || colorsList.isEmpty()) return false;
				
		Random r = new Random();
		
		// Particle count grows with size, e.g. size 2 gives 32 particles, while size 0.03 floors
		// to 0 and is raised to 1 below.
		int num = (int)Math.floor(16 * this.getSize());
		
		// use at least one particle
		num = (num < 1) ? 1 : num;
		
		for(int l = 0; l < num; ++l)
		{
			// Each offset is size times a value in [-0.5, 0.5), so particles fall in a cube of
			// side size centred on the base point, e.g. within ±1 for size 2.
			double x = baseX +  this.getSize() * (r.nextDouble() - .5);
			double y = baseY + this.getSize() * (r.nextDouble() - .5) ;
			double z = baseZ + this.getSize() * (r.nextDouble() - .5);
			
			WeightedRandomObject<Integer> c = WeightedRandomFloat.getRandomItem(r, colorsList);
			
			// No particle is spawned for a draw that returns no color.
			if(c != null) {
				int color = c.theObject;

				// Each color byte is scaled to 0..1, e.g. 0xFF8000 gives red 1.0, green about
				// 0.502 and blue 0.0.
				world.func_72869_a("mobSpell", x, y, z, (float)(color >> 16 & 255) / 255, (float)(color >> 8 & 255) / 255, (float)(color & 255) / 255);
			}
		}
		
		return true;
	}
	
	// returns true if particles were spawned, false if the spell has no particle colors
	public boolean doParticleEffect(EntityPlayer player, World world)
	{
		// Uses the player's position fields, with y raised by the value of func_70047_e.
		return this.doParticleEffect(player.field_70165_t, player.field_70163_u + (double)player.func_70047_e(), player.field_70161_v, world);
	}
		
	public boolean shouldSpellBeCast(PlayerWrapper player, ItemStack staff, WorldWrapper world)
	{
		// Casting goes ahead when the script lacks this function or returns null.
		return (Boolean)this.invokeFunctionWithSafety("shouldSpellBeCast", true, player, staff, world);
	}

	public void onSpellCast(PlayerWrapper castingPlayer, WorldWrapper world, ItemStack theStaff)
	{
		this.invokeFunction("onSpellCast", castingPlayer, world, theStaff);
	}
	
	public void onSpellCastAt(PlayerWrapper castingPlayer, double x, double y, double z, WorldWrapper world, ItemStack theStaff)
	{
		this.invokeFunction("onSpellCastAt", castingPlayer, x, y, z, world, theStaff);
	}

	public boolean onImpactBlock(PlayerWrapper castingPlayer, EntityWrapper theSpell, WorldWrapper world, int x, int y, int z)
	{
		// The block and entity impact hooks both return true when the script lacks the function or
		// returns null.
		return (Boolean)this.invokeFunctionWithSafety("onImpactBlock", true, castingPlayer, theSpell, world, x, y, z);
	}
	
	public boolean onImpactEntity(PlayerWrapper castingPlayer, EntityWrapper entity, EntityWrapper theSpell, WorldWrapper world)
	{
		return (Boolean)this.invokeFunctionWithSafety("onImpactEntity", true, castingPlayer, entity, theSpell, world);
	}
	
	public void onSpellExpired(PlayerWrapper castingPlayer, EntityWrapper theSpell, WorldWrapper world)
	{
		this.invokeFunction("onSpellExpired", castingPlayer, theSpell, world);
	}
	
	public void onProjectileUpdate(PlayerWrapper caster, EntityWrapper theSpell, WorldWrapper world)
	{
		this.invokeFunction("onProjectileUpdate", caster, theSpell, world);
	}
	
	public void onEffectStart(HashMap<String, Object> pars)
	{
		this.invokeFunction("onEffectStart", pars);
	}

	public void onEffectEnd(HashMap<String, Object> pars)
	{
		this.invokeFunction("onEffectEnd", pars);
	}
	
	public void onEffectUpdate(HashMap<String, Object> pars)
	{
		this.invokeFunction("onEffectUpdate", pars);
	}
	
	/**
	 * A missing script function silently yields null, and any other failure is printed and also
	 * yields null, so void hooks do nothing for functions the script leaves out.
	 */
	private Object invokeFunction(String name, Object ... params)
	{
		try 
		{
			Object o = this.invocable.invokeFunction(name, params);
						
			return o;
		}
		
		catch (NoSuchMethodException e)
		{			
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return null;		
	}
	
	/**
	 * Reads a top-level script variable by name, returning def when it is unset, null or
	 * unreadable.
	 */
	private Object getFieldValue(String name, Object def) {
		try {
			Object o = this.spellScript.getEngine().get(name);
						
			return (o == null) ? def : o;
		}
	
		catch (Exception e)
		{			
			e.printStackTrace();
			
			return def;
		}
	}
	
	private Object invokeFunctionWithSafety(String name, Object def, Object ... params) {
		// The cast passes params on as the varargs array itself rather than wrapping it as a
		// single argument.
		Object o = this.invokeFunction(name, (Object[])params);
		
		return (o == null) ? def : o;
	}
	
	@Override
	public String toString(){
        int level = this.getLevelRequirement();
        double exp = this.getExp();
        String name = this.getSpellName();
        return (name + ", requiring level " + level + " and yielding " + exp + " base exp");
	}
}
