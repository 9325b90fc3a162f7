/*
 * Drinkable or block-usable potions whose effect name, colour and two potency values are stored in
 * the stack's "itemInfo" tag, with metadata 0 to 3 holding one to four doses. Drinking goes
 * through a 32-tick use action that ends in the drink-finished handler, while use on a block acts
 * at once. Both paths read the tag, post a cancellable UsePotionEvent, let the effect decide
 * whether a dose is spent, and then set the shared "lastPotion" expiry time that gates every use.
 * Brewing helpers blend three component colours into the potion tint and record the source items
 * so that the value method can price the potion from them.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameData;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.UsePotionEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.herblore.PotionMixin;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

@SuppressWarnings("unchecked")
public class ItemPotion extends ItemBase implements IValueTaggable {
	public ItemPotion() {
		super("itemPotion", CreativeTab.tabHerblore);
		// Registration order fixes the metadata: "1" gets 0 and "4" gets 3, so metadata is always
		// the dose count minus one.
		addItem("1", 0.2);
		addItem("2", 0.3);
		addItem("3", 0.4);
		addItem("4", 0.5);
	}

	/**
	 * The stack's metadata is the number of remaining doses minus one. A lone potion loses a dose
	 * in place, or becomes an empty vial when no further dose remains.
	 */
	private void useDose(ItemStack stack, EntityPlayer player) {
		int damage = stack.func_77960_j();
		if (stack.field_77994_a == 1) {
			if (damage == 0) {
				stack.field_77994_a--;

				// Add empty vial
				ItemStack vial = new ItemStack(ItemLibrary.itemVial);
				InventoryUtils.addPlayerItem(player, vial, true);

			} else {
				stack.func_77964_b(damage - 1);
			}

		} else {
			if (damage == 0) {
				// Add empty vial
				ItemStack vial = new ItemStack(ItemLibrary.itemVial);
				InventoryUtils.addPlayerItem(player, vial, true);
			} else {
				ItemStack used = stack.func_77946_l();
				used.field_77994_a = 1;
				used.func_77964_b(damage - 1);
				InventoryUtils.addPlayerItem(player, used, true);
			}

			stack.field_77994_a--;
		}
	}

	public static final String
			KEY_INFO = "itemInfo",
			KEY_EFFECT = "effectName",
			KEY_COLOR = "color",
			KEY_STATIC = "staticPotency",
			KEY_DYNAMIC = "dynamicPotency";

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
		// "lastPotion" is an expiry time in milliseconds shared by drinking and use on a block, so
		// either action blocks the other until it runs out.
		if (player.getEntityData().func_74763_f("lastPotion") > System.currentTimeMillis()) {
			return stack;
		}

		String effect = TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT);
		PotionEffect potionEffect = PotionEffect.getEffectByName(effect);

		if (potionEffect != null) {
			int staticPotency = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
			double dynamicPotency = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);

			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);

			long base = 10000;
			// Drinking starts from a 10000 ms base, which the herblore skill may scale. The final
			// false marks this event as a drink rather than use on a block.
			long cooldown = rsmcPlayer.getSkill(SkillBase.herblore).getCooldown(base);

			UsePotionEvent event = new UsePotionEvent(
					rsmcPlayer,
					stack,
					staticPotency,
					dynamicPotency,
					potionEffect,
					cooldown,
					false);

			if (!MinecraftForge.EVENT_BUS.post(event)) {
				// The effect decides whether the dose is spent. If it returns false, neither a
				// dose nor the cooldown is used up.
				boolean consume = event.getEffect().onConsumed(event.getPotion(), world, player, event.getStaticPotency(), event.getDynamicPotency());
				if (consume) {
					useDose(stack, player);
					player.getEntityData().func_74772_a("lastPotion", System.currentTimeMillis() + event.getCooldown());
				}
			}
		}
 		return stack;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		// 32 ticks is the length of the drink action that the use handler below starts.
		return 32;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.drink;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {

		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		// Only consumable effects start the drink action, and only once the cooldown has expired.
		// Otherwise the stack is returned and nothing happens.
		if (effect != null && effect.consumable()) {
			if (player.getEntityData().func_74763_f("lastPotion") <= System.currentTimeMillis()) {
				player.func_71008_a(stack, this.func_77626_a(stack));
			}
		}

		return stack;
	}

	@Override
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if (player.getEntityData().func_74763_f("lastPotion") > System.currentTimeMillis()) {
			return false;
		}

		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if (effect != null) {
			int staticP = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
			double dynamicP = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);

			RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(player);

			// Use on a block has a shorter 3000 ms base than drinking. The final true marks the
			// event as block use.
			long base = 3000;
			long cooldown = rsmcPlayer.getSkill(SkillBase.herblore).getCooldown(base);

			UsePotionEvent event = new UsePotionEvent(
					rsmcPlayer,
					stack,
					staticP,
					dynamicP,
					effect,
					cooldown,
					true
			);
			if (!MinecraftForge.EVENT_BUS.post(event)) {
				boolean consume = event.getEffect().onUse(event.getPotion(), world, player, x, y, z, event.getStaticPotency(), event.getDynamicPotency());

				if (consume) {
					useDose(stack, player);
					player.getEntityData().func_74772_a("lastPotion", System.currentTimeMillis() + event.getCooldown());
				}

				// The effect's result is returned as the use outcome, so a use that spends nothing
				// reports false.
				return consume;
			}
		}
		return false;
	}

	private IIcon[] outlines;
	private IIcon[] liquids;

	@Override
	public void func_94581_a(IIconRegister register) {
		// One icon pair is registered per dose name, so the arrays are indexed by metadata, and
		// the metadata must be one of the registered dose values.
		liquids = new IIcon[idNameMap.size()];
		outlines = new IIcon[idNameMap.size()];

		for (int i = 0; i < liquids.length; i++) {
			String dose = idNameMap.get(i);
			liquids[i] = register.func_94245_a("rsmc:itemPotion.liquid." + dose);
			outlines[i] = register.func_94245_a("rsmc:itemPotion.outline." + dose);
		}
	}

	@Override
	public boolean func_77623_v() {
		return true;
	}

	@Override
	public IIcon func_77618_c(int meta, int pass) {
		// Pass 1 is the outline, always white. Pass 0 is the liquid, tinted with the colour stored
		// in the tag.
		return pass == 1 ? outlines[meta] : liquids[meta];
	}

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		return pass == 1 ? Colors.COLOR_WHITE : TaggingUtility.getInt(stack, KEY_INFO, KEY_COLOR);
	}

	@Override
	public List<ItemStack> getSubItems() {
		List<ItemStack> list = new ArrayList<>();

		// Each listed sub-item is a four-dose potion for one fixed ingredient, brewed from the
		// best liquid and the best herb.
		PotionMixin liquid = ItemData.Herblore.Liquids.getBest();
		PotionMixin herb = ItemData.Herblore.Herbs.getBest();

		for (PotionIngredient ingredient : ItemData.Herblore.Ingredients.getFixed()) {
			ItemStack stack = makePotion(liquid, herb, ingredient, 4);
			list.add(stack);
		}

		return list;
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean extra) {
		int staticP = TaggingUtility.getInt(stack, KEY_INFO, KEY_STATIC);
		double dynamicP = TaggingUtility.getDouble(stack, KEY_INFO, KEY_DYNAMIC);
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		// A stack without a known effect gets no tooltip line.
		if (effect == null) return;

		String description = effect.getDescription(staticP, dynamicP, player);
		list.add(description);
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		String name = super.func_77653_i(stack);
		PotionEffect effect = PotionEffect.getEffectByName(TaggingUtility.getString(stack, KEY_INFO, KEY_EFFECT));
		if (effect == null) return name;
		// The effect's display name is placed before the base name, such as an effect name
		// followed by the dose name.
		String display = effect.getDisplayName() + " " + name;
		return display == null ? name : display;
	}

	public static int getRequiredLevel(ItemStack liquid, ItemStack herb, ItemStack ingredient) {
		int req;
		int liquidLevel = ItemData.Herblore.Liquids.get(liquid).getLevel();
		int herbLevel = ItemData.Herblore.Herbs.get(herb).getLevel();
		int ingredientLevel = ItemData.Herblore.Ingredients.get(ingredient).getLevel();
		// The requirement is the length of the three component levels taken as a vector, rounded
		// down. Example: levels 10, 20 and 20 give sqrt(100 + 400 + 400) = 30.
		req = (int)(Math.sqrt(Math.pow(liquidLevel, 2) + Math.pow(herbLevel, 2) + Math.pow(ingredientLevel, 2)));
		return req;
	}

	public static ItemStack makePotion(PotionEffect effect, int color, int dose, int staticP, double dynamicP) {
		// The dose is clamped to a metadata value. Example: dose 3 gives metadata 2, dose 0 or
		// less gives 0, and any dose above 4 gives 4.
		int dmg = dose <= 0 ? 0 : (dose > 4 ? 4 : dose - 1);
		ItemStack potion = new ItemStack(ItemLibrary.itemPotion, 1, dmg);
		TaggingUtility.setString(potion, KEY_INFO, KEY_EFFECT, effect.getEffectName());
		TaggingUtility.setInt(potion, KEY_INFO, KEY_COLOR, color);
		TaggingUtility.setInt(potion, KEY_INFO, KEY_STATIC, staticP);
		TaggingUtility.setDouble(potion, KEY_INFO, KEY_DYNAMIC, dynamicP);
		return potion;
	}

	public static ItemStack makePotion(ItemStack liquid, ItemStack herb, ItemStack ingredient, int dose) {
		PotionMixin liquidData = ItemData.Herblore.Liquids.get(liquid);
		PotionMixin herbData = ItemData.Herblore.Herbs.get(herb);
		PotionIngredient ingredientData = ItemData.Herblore.Ingredients.get(ingredient);
		ItemStack potion = makePotion(liquidData, herbData, ingredientData, dose);
		// The registry name and metadata of each source item are stored under "componentInfo", and
		// "isValued" is set. The value method rebuilds the three stacks from these entries, and it
		// returns 0 for potions made without them.
		TaggingUtility.setBoolean(potion, "componentInfo", "isValued", true);

		BiConsumer<ItemStack, String> tag = (stack, string) -> {
			TaggingUtility.setString(potion, "componentInfo", string + "Item",
					(String) GameData.getItemRegistry().func_148750_c(stack.func_77973_b()));
			TaggingUtility.setInt(potion, "componentInfo", string + "Meta", stack.func_77960_j());
		};

		tag.accept(liquid, "liquid");
		tag.accept(herb, "herb");
		tag.accept(ingredient, "ingredient");

		return potion;
	}

	/**
	 * These are the blend weights for the potion colour, with the ingredient dominant. They sum to
	 * 8.
	 */
	private static final int COMPONENT_INGREDIENT = 5;
	private static final int COMPONENT_LIQUID = 2;
	private static final int COMPONENT_HERB = 1;
	private static final int COMPONENT_TOTAL =
			COMPONENT_INGREDIENT +
					COMPONENT_LIQUID +
					COMPONENT_HERB;

	public static ItemStack makePotion(PotionMixin liquid, PotionMixin herb, PotionIngredient ingredient, int dose) {
		int liquidColor = liquid.getColor();
		int herbColor = herb.getColor();
		int ingrColor = ingredient.getColor();

		// Each channel is a weighted average, rounded down. Example: an ingredient red of 255 with
		// liquid and herb red of 0 gives 5 * 255 / 8 = 159.
		int r = (COMPONENT_INGREDIENT * (ingrColor >> 16 & 0xFF)
				+ COMPONENT_LIQUID * (liquidColor >> 16 & 0xFF)
				+ COMPONENT_HERB * (herbColor >> 16 & 0xFF)) / COMPONENT_TOTAL;

		int g = (COMPONENT_INGREDIENT * (ingrColor >> 8 & 0xFF)
				+ COMPONENT_LIQUID * (liquidColor >> 8 & 0xFF)
				+ COMPONENT_HERB * (herbColor >> 8 & 0xFF)) / COMPONENT_TOTAL;

		int b = (COMPONENT_INGREDIENT * (ingrColor & 0xFF)
				+ COMPONENT_LIQUID * (liquidColor & 0xFF)
				+ COMPONENT_HERB * (herbColor & 0xFF)) / COMPONENT_TOTAL;

		int color = (r << 16) + (g << 8) + b;

		// Effect is determined by ingredients
		PotionEffect effect = ingredient.getPotionEffect();

		// Potency of the potion
		int staticP = liquid.getStaticPotency() + herb.getStaticPotency();
		double dynamicP = liquid.getDynamicPotency() + herb.getDynamicPotency();

		ItemStack potion = makePotion(effect, color, dose, staticP, dynamicP);
		return potion;
	}

	@Override
	public int getCV(ItemStack stack) {
		if (!TaggingUtility.getBoolean(stack, "componentInfo", "isValued")) return 0;

		Function<String, ItemStack> get = type -> new ItemStack(
				(Item) GameData.getItemRegistry().func_82594_a(TaggingUtility.getString(stack, "componentInfo", type + "Item")),
				1,
				TaggingUtility.getInt(stack, "componentInfo", type + "Meta")
		);

		int liquidCV = CVCalculator.getCV(get.apply("liquid"));
		int herbCV = CVCalculator.getCV(get.apply("herb"));
		int ingredientCV = CVCalculator.getCV(get.apply("ingredient"));
		int baseCV = liquidCV + herbCV + ingredientCV;
		// -10% for crafting loss
		int lossCV = baseCV * 9 / 10;
		// Divide by three in order to take into account dose.
		int doses = stack.func_77960_j() + 1;
		// Metadata 3 means four doses, so 162 * 4 / 3 = 216. A three-dose potion keeps the full
		// 162.
		int doseCV = lossCV * doses / 3;
		return doseCV;
	}

	@Override
	public void setCV(ItemStack stack, int cv) {

	}
}
