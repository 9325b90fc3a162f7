/*
 * Client-side event handlers that extend item tooltips and replace or add heads-up display
 * elements for the local player. The tooltip handler appends item data, mass, trim and two-handed
 * lines, then a SHIFT-gated block built by getAdditionalInfo. onRenderAirGUI stores the scaled
 * screen size in shared fields on each overlay event it receives, and the other overlay handlers
 * read those fields to position their bars. The health, prayer and stamina bars go through
 * drawBorderedBox, and the post-experience handler draws tracked skills and then the recent-XP
 * bar, which passes its vertical offset on to the message line. After the world renders, a
 * RenderLivingEntityExtras event is posted for each living entity that passes the visibility
 * checks.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.LanguageRegistry;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.client.RenderLivingEntityExtras;
import io.gallemex.RSMC.item.DecoratableItem;
import io.gallemex.RSMC.player.PointManager;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.herblore.PotionIngredient;
import io.gallemex.RSMC.registry.item.ItemCombatDetails;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.Message;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevel;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.SkillList;
import io.gallemex.RSMC.util.Config;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.culling.Frustrum;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.BossStatus;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ClientGuiRenderHandler extends Gui {
    
    /**
     * Texture bound before the air icons and the recent-XP bar are drawn from it.
     */
    private static ResourceLocation icons = new ResourceLocation("minecraft",
            "textures/gui/icons.png");
    private static ResourceLocation rsmcIcons = new ResourceLocation("rsmc",
            "textures/gui/RSMCicons.png");
    private static ResourceLocation healthBar = new ResourceLocation("rsmc",
            "textures/gui/healthBar.png");
    private static ResourceLocation WIDGITS = new ResourceLocation(
            "textures/gui/widgets.png");
    /**
     * Groups thousands and keeps at most one decimal, using the default locale's symbols; for
     * example 1234.56 formats as "1,234.6" and 250 as "250".
     */
    private static DecimalFormat df = new DecimalFormat("#,###.#");
    private Minecraft minecraft = Minecraft.func_71410_x();
    private FontRenderer fontRenderer;
    /**
     * Written by onRenderAirGUI and read by the other overlay methods; both fields stay 0 until
     * the first overlay event reaches that handler, so the bars would be placed against a
     * zero-sized screen before then.
     */
    private int scaledHeight;
    private int scaledWidth;

    public ClientGuiRenderHandler () {
        // Read once at construction, so later reassignment of that field on the Minecraft instance
        // is not seen by this handler.
        this.fontRenderer = minecraft.field_71466_p;
    }

    /**
     * Fixed to the US locale, so mass values always use comma grouping and a dot decimal whatever
     * the user's locale, with the default of up to three fraction digits.
     */
    public static final NumberFormat numberFormat = NumberFormat
            .getNumberInstance(Locale.US);

    @SubscribeEvent
    public void tooltip (ItemTooltipEvent event) {
        ItemStack stack = event.itemStack;
        if (stack == null) return;

        Item item = stack.func_77973_b();

        // Extra info lines go in first, so they appear above the mass, trim, combat and skill
        // lines added below.
        List<String> extraInfo = ItemData.Info.get(stack);
        if (!extraInfo.isEmpty()) {
            event.toolTip.addAll(extraInfo);
        }

        if (ItemData.Herblore.Ingredients.has(stack)) {
            PotionIngredient ingredient = ItemData.Herblore.Ingredients.get(stack);
            event.toolTip.add("Ingredient for "
                    + ingredient.getPotionEffect().getDisplayName() + " potions");
        }

        // Weight
        double mass = ItemData.Mass.get(stack);
        // Items with no mass, or a non-positive one, get no mass line at all.
        if (mass > 0) {
            String massStr = EnumChatFormatting.DARK_GRAY + "Mass: "
                    + EnumChatFormatting.LIGHT_PURPLE
                    + numberFormat.format(mass);

            // For stacks, the total is appended; for example a mass of 0.5 in a stack of 4 gives
            // "Mass: 0.5 (x4: 2)".
            if (stack.field_77994_a > 1) {
                massStr += EnumChatFormatting.GRAY + " (x" + stack.field_77994_a
                        + ": "
                        + EnumChatFormatting.LIGHT_PURPLE
                        + numberFormat.format(mass * stack.field_77994_a)
                        + EnumChatFormatting.GRAY + ")";
            }
            event.toolTip.add(massStr);
        }

        if (item instanceof DecoratableItem && TaggingUtility.hasTag(stack, "itemInfo",
                "trimName")) {
            String unlocTrimStyle = ((DecoratableItem) item).getUnlocDecorName(stack);
            String unlocTrimName = TaggingUtility.getString(stack, "itemInfo",
                    "trimName");

            // An empty stored trim name adds no line, even though the tag exists.
            if (!unlocTrimName.equals("")) {
                String trimDisplay = "";
                String trimName = LanguageRegistry.instance().getStringLocalization(unlocTrimName);
                // If the trim key has no localization, the raw key is shown on its own and the
                // decor style is left out; otherwise the localized name and style are joined with
                // no separator.
                if(trimName.isEmpty()){
                    trimDisplay = unlocTrimName;
                } else {
                    String trimStyle = LanguageRegistry.instance().getStringLocalization(unlocTrimStyle);
                    trimDisplay = trimName + trimStyle;
                }
                event.toolTip.add(trimDisplay);
            }

        }

        ItemCombatDetails combat = ItemData.Combat.get(stack);
        if (combat.isTwoHanded()) {
            event.toolTip.add(EnumChatFormatting.DARK_AQUA + "Two-handed");
        }

        // Built on every tooltip call, even when only the hint is shown, because its size decides
        // which of the two branches runs.
        List<String> shiftTooltips = getAdditionalInfo(event, stack);

        // The extra block is added when either SHIFT key is held or it has exactly one entry;
        // otherwise a non-empty block is replaced by the hint line and an empty one adds nothing.
        if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)
                || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)
                || shiftTooltips.size() == 1) {
            event.toolTip.addAll(shiftTooltips);
        }
        else if (shiftTooltips.size() > 0) {
            event.toolTip.add("[Hold SHIFT for info]");
        }
    }

    /**
     * Builds up to three sections, each opened by an empty line and an underlined white heading:
     * skill requirements, skill bonuses and item types. A section is left out entirely when its
     * source is empty or, for types, null.
     */
    private List<String> getAdditionalInfo(ItemTooltipEvent event, ItemStack stack) {
        List<String> tooltips = new ArrayList<String>();
        
        SkillLevelReqs levelReqs = ItemData.Levels.get(stack);
        if (levelReqs.size() > 0) {
            tooltips.add("");
            tooltips.add(EnumChatFormatting.WHITE + ""
                    + EnumChatFormatting.UNDERLINE + "Skill Requirements:");

            // Looked up only when there are requirements, since it is needed just to colour each
            // level.
            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(event.entityPlayer);

            for (SkillBase skillBase : levelReqs) {
                SkillLevel skillLevel = levelReqs.get(skillBase);
                // Skills with no level entry are skipped, but the heading has already been added.
                if (skillLevel == null) continue;

                // Green when the player meets the level and red when not; negative required levels
                // are shown as 0.
                EnumChatFormatting format = skillLevel.hasLevel(rsmcPlayer)
                        ? EnumChatFormatting.DARK_GREEN
                        : EnumChatFormatting.DARK_RED;
                
                tooltips.add(EnumChatFormatting.DARK_GRAY + " "
                        + skillBase.getDisplayName() + ": "
                        + format + Math.max(0, skillLevel.getLevel()));
            }
        }

        Map<SkillBase, Integer> statMappings = ItemData.Stats.get(stack);
        List<SkillBase> stats = new ArrayList<SkillBase>(statMappings.keySet());
        // Sorting relies on SkillBase being Comparable, so bonuses list in that natural order
        // rather than the map's order.
        Collections.sort(stats);

        if (stats.size() > 0) {
            tooltips.add("");
            tooltips.add(EnumChatFormatting.WHITE + ""
                    + EnumChatFormatting.UNDERLINE + "Skill Bonuses:");

            for (SkillBase skill : stats) {
                int bonus = statMappings.get(skill);
                // Zero bonuses are skipped, so a map holding only zeros still yields the heading
                // with no rows under it.
                if (bonus == 0) continue;

                // Negative bonuses show in red and positive ones in green, with the sign only on
                // negatives, for example "-3" versus "5".
                EnumChatFormatting format = bonus < 0
                        ? EnumChatFormatting.RED
                        : EnumChatFormatting.GREEN;
                tooltips.add(EnumChatFormatting.DARK_GRAY + " " + skill.getDisplayName() + ": " + format + bonus);

            }
        }

        List<ItemType> types = ItemTypeDictionary.getItemTypes(stack.func_77973_b());
        if (types != null && types.size() > 0) {
            tooltips.add("");
            tooltips.add(EnumChatFormatting.WHITE + ""
                    + EnumChatFormatting.UNDERLINE + "Types:");

            for (ItemType type : types) {
                tooltips.add(EnumChatFormatting.DARK_GRAY + " "
                        + type.getName());
            }

        }

        return tooltips;

    }

    /**
     * Subscribes to the base overlay event, so it runs for every element type and phase; the
     * scaled width and height are refreshed on each call, before the AIR check.
     */
    @SubscribeEvent
    public void onRenderAirGUI (RenderGameOverlayEvent event) {
        ScaledResolution scaledResolution = new ScaledResolution(minecraft,
                minecraft.field_71443_c, minecraft.field_71440_d);
        scaledWidth = scaledResolution.func_78326_a();
        scaledHeight = scaledResolution.func_78328_b();
        if (event.type.equals(RenderGameOverlayEvent.ElementType.AIR)
                && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {
            EntityClientPlayerMP player = minecraft.field_71439_g;
            event.setCanceled(true);

            minecraft.field_71424_I.func_76320_a("air");
            // The icon row starts 91 px right of centre and 49 px above the bottom; it moves up
            // another 9 px when the player has any armour value.
            int left = scaledWidth / 2 + 91;
            int top = scaledHeight - 49;
            minecraft.func_110434_K().func_110577_a(icons);
            // The vanilla AIR element is still cancelled when this condition fails, so nothing is
            // drawn for air outside that branch.
            if (player.func_70055_a(Material.field_151586_h)) {
                int level = ForgeHooks.getTotalArmorValue(player);
                if (level > 0) {
                    top -= 9;
                }
                // full counts icons drawn at u 16, and partial adds any icons drawn at u 25; both
                // come from func_76143_f applied to the air value scaled by 10/300.
                int air = player.func_70086_ai();
                int full = MathHelper.func_76143_f(((double) (air - 2) * 10.0D) / 300.0D);
                int partial = MathHelper.func_76143_f(((double) air * 10.0D) / 300.0D)
                        - full;
                for (int i = 0; i < full + partial; ++i) {
                    // Icons run right to left, 8 px apart: index 0 sits at left - 9 and index 1 at
                    // left - 17.
                    func_73729_b(left - i * 8 - 9, top, i < full ? 16 : 25,
                            18, 9, 9);
                }
            }
            // Closes the bracket opened with the "air" label on field_71424_I; it runs whether or
            // not the player is in water, keeping the two calls paired.
            minecraft.field_71424_I.func_76319_b();
        }
    }

    @SubscribeEvent
    public void renderRSMCMessageBox (RenderGameOverlayEvent.Post event) {
        if (minecraft.field_71462_r instanceof GuiChat && event.type == RenderGameOverlayEvent.ElementType.CHAT) {
        }
    }

    @SubscribeEvent
    public void onRenderHealthGUI (RenderGameOverlayEvent.Pre event) {
        if (event.type.equals(RenderGameOverlayEvent.ElementType.HEALTH)
                && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

            EntityClientPlayerMP player = minecraft.field_71439_g;
            event.setCanceled(true);
            
            minecraft.field_71424_I.func_76320_a("health");
            // Sits 90 px left of centre and 40 px above the bottom, on the same row as the stamina
            // bar.
            int left = scaledWidth / 2 - 90;
            int top = scaledHeight - 40;
            // Both values are truncated to whole numbers before the ratio and the label are
            // formed, so 19.5 of 20 shows as "19/20".
            int currentHealth = (int) player.func_110143_aJ();
            int maxHealth = (int) player.func_110138_aP();
            // Capped at 1, then used to fade the text colour from white at full health towards
            // red; for example 10 of 20 gives 0.5, so green and blue are 127 and the colour is
            // (255, 127, 127).
            float percent = (float) currentHealth / (float) maxHealth;
            percent = percent > 1 ? 1 : percent;
            int r = 0xff;
            int g = (int) Math.floor(0xff * percent);
            int b = (int) Math.floor(0xff * percent);
            int color = new Color(r, g, b).getRGB();
            
            drawBorderedBox(left, top, 80, 10, currentHealth, maxHealth, 1,
                    color, 0xff000000, 0xff00b200, 0xffb20000);

            minecraft.field_71424_I.func_76319_b();
        }
    }
    
    /**
     * With HIGH priority this runs before onRenderStamina, which cancels the same FOOD event, so
     * the prayer bar is still drawn when stamina replaces hunger. This handler does not cancel the
     * event itself.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRenderPrayer (RenderGameOverlayEvent.Pre event) {
        if (event.type.equals(RenderGameOverlayEvent.ElementType.FOOD)
                && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {

            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(minecraft.field_71439_g);
            minecraft.field_71424_I.func_76320_a("prayer");
            
            int left = scaledWidth / 2 - 90;
            // Placed 11 px above the health bar's row, at the same left edge.
            int top = scaledHeight - 51;
            PointManager pointManager = rsmcPlayer.getPointManager();
            int currentPrayer = (int) pointManager.getPrayer();
            int maxPrayer = (int) pointManager.getMaxPrayer();
            
            boolean active = rsmcPlayer.getPrayerManager().getPrayersActive();
            // Active prayers switch the fill to 0xffffd187 and inactive ones use 0xff87ffd1; the
            // text is white in both cases.
            int barColor = (active ? 0xffffd187 : 0xff87ffd1);
            int textColor = (active ? 0xffffffff : 0xffffffff);
            int behindColor = 0xffb20000;
            drawBorderedBox(left, top, 80, 10, currentPrayer, maxPrayer, 1, textColor, 0xff000000, barColor,
                    behindColor);
            
            minecraft.field_71424_I.func_76319_b();
        }
    }
    
    /**
     * Draws three layered rectangles with func_73734_a: the whole box in borderColor, the box
     * inset by border in behindColor, and a fill whose right edge scales with current/max. It then
     * passes a "current/max" label to func_73732_a at the box's middle.
     */
    private void drawBorderedBox(int left, int top, int width, int height,
            int current, int max, int border, int textColor,
            int borderColor, int barColor, int behindColor) {
        // Capped at 1 so an overfull value never extends the fill past the box.
        float percent = Math.min((float) current / (float) max, 1);
        func_73734_a(left, top, left + width, top + height, borderColor);
        func_73734_a(left + border, top + border, left + width
                - border, top + height - border, behindColor);
        // Fill right edge is left + round((width - border) * percent); for width 80, border 1 and
        // 30 of 60, it is left + round(39.5) = left + 40.
        func_73734_a(left + border, top + border, left
                + Math.round((width - border) * percent), top + height
                - border, barColor);

        func_73732_a(fontRenderer, current + "/" + max,
                left + Math.round(width / 2), top + 1, textColor);
    }


    @SubscribeEvent
    public void onRenderArmorGUI (RenderGameOverlayEvent.Pre event) {
        if (event.type.equals(RenderGameOverlayEvent.ElementType.ARMOR)
                && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {
            // Only cancels the vanilla armour element; no replacement is drawn.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRenderStamina (RenderGameOverlayEvent.Pre event) {
        // Only takes over the FOOD element when the config flag is set; otherwise vanilla hunger
        // is left to draw, and only the prayer bar is added.
        if (event.type.equals(RenderGameOverlayEvent.ElementType.FOOD)
                && Config.replaceHungerWithStamina
                && (Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {
            event.setCanceled(true);

            RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(minecraft.field_71439_g);
            minecraft.field_71424_I.func_76320_a("stamina");
            
            // Placed 10 px right of centre on the health bar's row, with its maximum taken from
            // the shared PointManager constant rather than from the player.
            int left = scaledWidth / 2 + 10;
            int top = scaledHeight - 40;
            int currentStamina = (int) rsmcPlayer.getPointManager()
                    .getStamina();
            int maxStamina = (int) PointManager.Companion.getMAX_STAMINA();

            drawBorderedBox(left, top, 80, 10, currentStamina, maxStamina, 1, 0xffffffff, 0xff000000, 0xff7f0037,
                    0xffb20000);
            
            minecraft.field_71424_I.func_76319_b();
        }
    }

    @SubscribeEvent
    public void onRenderRSMCHUD (RenderGameOverlayEvent.Post event) {
        // !isCancelable() picks out the non-cancelable phase, so these overlays are drawn once per
        // frame after the experience element.
        if (!event.isCancelable()
                && event.type == RenderGameOverlayEvent.ElementType.EXPERIENCE
                && !minecraft.field_71474_y.field_74330_P) {
            if ((Minecraft.func_71382_s() || minecraft.field_71462_r != null)) {
                renderTrackedSkillsOverlays();
                // Must run after the tracked skills, and it in turn draws the message line at the
                // offset it works out.
                renderRecentXPOverlay();

            }
        }
    }

    /**
     * Stacks one 24 px-tall box per tracked skill down the left edge. Each box holds the skill
     * icon, the effective and current levels, the progress xp, the percent to next level and the
     * xp left.
     */
    public void renderTrackedSkillsOverlays() {
        if (!ExtensionMethodsKt.isRSMCEntity(minecraft.field_71439_g)) return;

        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(minecraft.field_71439_g);

        int startX = 2;

        List<SkillBase> skillOverlays = rsmcPlayer.getTrackedSkills()
                .getTrackedSkills();
        int numOverlays = skillOverlays.size();

        for (int i = 0; i < numOverlays; i++) {
            Skill skill = rsmcPlayer.getSkill(skillOverlays.get(i));
            // For example, 250 progress of a 1000 xp level gives 0.25, shown as "25% to level
            // n+1", and 750 remaining is shown as "750.0 xp left".
            double percent = (double) skill.getCurrentXPProgress()
                    / skill.getLevelXP();
            double xpRemaining = skill.getLevelXP()
                    - skill.getCurrentXPProgress();
            int effectiveLevel = skill.getEffectiveLevel();
            int currentLevel = skill.getCurrentLevel();
            
            String topString = df
                    .format(skill.getCurrentXPProgress()) + " xp";
            String bottomString1 = df.format(percent * 100) + "% to level "
                    + (currentLevel + 1);
            String bottomString2 = withSuffix(xpRemaining) + " xp left";

            double topWidth = fontRenderer.func_78256_a(topString);
            // The two lower lines are drawn at half scale, so their widths are halved before
            // taking the widest of the three lines.
            double bottomWidth1 = fontRenderer.func_78256_a(bottomString1) * 0.5f;
            double bottomWidth2 = fontRenderer.func_78256_a(bottomString2) * 0.5f;


            int sqWidth = (int) Math.ceil(Math.max(Math.max(topWidth, bottomWidth1), bottomWidth2));
            int yOffset = i * 24;

            // The box spans x 2 to 26 + sqWidth and y 2 to 24 within each 24 px slot, leaving a 2
            // px gap between stacked boxes.
            func_73734_a(startX, 2 + yOffset, 26 + sqWidth, 24
                    + yOffset, 0x40000000);

            // Used as the right x edge of the green overlay, which starts at startX; for sqWidth
            // 60 and 0.25 progress it is round(86 * 0.25) = 22.
            int barWidthPx = (int) Math.round((26 + sqWidth) * percent);
            // Zero progress draws no overlay.
            if (barWidthPx > 0) {

                func_73734_a(startX, 2 + yOffset, barWidthPx, 24
                        + yOffset, 0x4000ff00);
            }

            int textStartX = 24;
            fontRenderer.func_78261_a(topString, textStartX, yOffset + 4,
                    0xffffff);

            RenderUtils.drawScaledText(0.5f, bottomString1, textStartX, yOffset + 14,
                    0xffffff);
            RenderUtils.drawScaledText(0.5f, bottomString2, textStartX, yOffset + 19,
                    0xffffff);

            minecraft.field_71446_o.func_110577_a(skill
                    .getSkillBase().getSkillIcon());
            func_73729_b(startX + 2, 4 + yOffset, 0, 0, 16, 16);
            
            int effectiveLevelColor = 0xffffff;
            // The effective level turns green when above the current level, red when below, and
            // stays white when the two are equal.
            if(effectiveLevel > currentLevel){
                effectiveLevelColor = 0x00ff00; // Green
            } else if (currentLevel > effectiveLevel){
                effectiveLevelColor = 0xff0000; // Red
            }
            RenderUtils.drawScaledText(0.5f, Integer.toString(skill.getEffectiveLevel()), startX + 2, yOffset + 4, effectiveLevelColor);
            
            RenderUtils.drawScaledText(0.5f, Integer.toString(skill.getCurrentLevel()), startX + 2, yOffset + 18,
                    0xffffff);
        }
    }

    /**
     * Values under 1000 are rounded to one decimal, so 12.34 gives "12.3". Larger values use exp =
     * floor(log1000(count)) and a suffix letter; for example 1500 gives exp 1 and "1.50k", and
     * 2500000 gives "2.50M". String.format follows the default locale, so the decimal mark may
     * vary.
     */
    public static String withSuffix (double count) {
        if (count < 1000) return "" + Math.round(10 * count) / 10.0;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.2f%c", count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    /**
     * Shows the head of the XP message queue as a centred bar with level numbers, a skill icon
     * and, for the first 3 seconds, the signed gain. It then calls onRenderRSMCMessages with the y
     * offset below whatever it drew.
     */
    public void renderRecentXPOverlay() {

        long now = System.currentTimeMillis();
        if (!ExtensionMethodsKt.isRSMCEntity(minecraft.field_71439_g)) return;

        long diffMill;
        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(minecraft.field_71439_g);
        SkillList skillList = rsmcPlayer.getSkillList();

        Message latestXpMessage = (Message) skillList.getXPMessages().peek();
        // Starts at y 2, becomes 20 when a boss health bar is shown, and gains 25 after an XP bar
        // is drawn, so the message line sits below both.
        byte b0 = 2;
        if (latestXpMessage != null) {
            diffMill = now - latestXpMessage.startTime;

            // A startTime of 0 marks a message not yet displayed; the first frame stamps it with
            // the current time.
            if (latestXpMessage.startTime == 0) {
                latestXpMessage.startTime = now;

            }
            else if (diffMill > 7000
                    || (skillList.getXPMessages().size() > 1 && diffMill > 20))
            {
                skillList.getXPMessages().remove();

                latestXpMessage = (Message) skillList.getXPMessages().peek();
            }

            if (latestXpMessage != null) {
                diffMill = now - latestXpMessage.startTime;
                short short1 = 182;
                // The bar is 182 px wide and centred, and k is its filled width: Percent * 183, so
                // 0.5 gives 91 px.
                int j = scaledWidth / 2 - short1 / 2;
                int k = (int) (latestXpMessage.Percent * (float) (short1 + 1));

                // Move below the boss health bar while one is shown
                if (BossStatus.field_82827_c != null && BossStatus.field_82826_b > 0) {
                    b0 = 20;
                }
                minecraft.field_71446_o.func_110577_a(icons);

                func_73729_b(j, b0, 0, 64, short1, 5);

                // A zero fill skips the second strip, leaving only the background row.
                if (k > 0) {
                    func_73729_b(j, b0, 0, 69, k, 5);
                }
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                String curLevel = Integer
                        .toString(latestXpMessage.Num);
                String curLevelp1 = Integer
                        .toString(latestXpMessage.Num + 1);

                fontRenderer.func_78261_a(curLevel, j, b0 + 6, 16777215);
                // The next level number is right-aligned to the bar's right end by subtracting its
                // text width.
                fontRenderer.func_78261_a(curLevelp1, j + short1
                        - fontRenderer.func_78256_a(curLevelp1), b0 + 6, 0xffffff);

                // The icon path is built from the message text, so the message must match a file
                // name under skillIcons.
                minecraft.field_71446_o.func_110577_a(new ResourceLocation("rsmc", "textures/gui/skillIcons/"
                        + latestXpMessage.message + ".png"));
                func_73729_b(scaledWidth / 2 - 8, b0 + 6, 0, 0, 16, 16);

                if (diffMill < 3000) {
                    String s;
                    // Non-negative gains get a leading "+"; negative ones already carry their
                    // sign. Both use NumberUtils.roundToNearest with step 0.1.
                    if (latestXpMessage.exp < 0) {
                        s = Double.toString(NumberUtils.roundToNearest(latestXpMessage.exp,0.1));
                    }
                    else {
                        s = "+" + Double.toString(NumberUtils.roundToNearest(latestXpMessage.exp,0.1));
                    }

                    fontRenderer.func_78261_a(s, scaledWidth / 2
                            - fontRenderer.func_78256_a(s) / 2 + 40,
                            b0 + 7, latestXpMessage.Color);
                }

                b0 += 25;

            }
        }

        onRenderRSMCMessages(b0);
    }

    /**
     * Shows the head of the general message queue for 3 seconds after it is first stamped. The
     * shown caller reaches this after its isRSMCEntity check, whereas getRSMCPlayer is used here
     * without one.
     */
    public void onRenderRSMCMessages(byte b0) {
        long now = System.currentTimeMillis();
        Message latestMessage;
        RSMCPlayer rsmcPlayer = ExtensionMethodsKt.getRSMCPlayer(minecraft.field_71439_g);
        SkillList skillList = rsmcPlayer.getSkillList();

        latestMessage = (Message) skillList.getMessages().peek();

        if (latestMessage != null) {
            if (latestMessage.startTime == 0) {
                latestMessage.startTime = now;

            }
            else if ((now - latestMessage.startTime) > 3000) {
                skillList.getMessages().remove();

                latestMessage = (Message) skillList.getMessages().peek();

                // After an expiry, runs of LEVELED messages for the same skill collapse to the
                // last one. For example, [Attack 6, Attack 7, Mining 3] polls Attack 6 and shows
                // Attack 7, then stops at the Mining entry.
                while (latestMessage != null
                        && latestMessage.type == Message.MessageTypes.LEVELED) {
                    String currentSkillName = latestMessage.message;
                    // Needs at least two entries, because the iterator's second element is the one
                    // compared with the head.
                    if (skillList.getMessages().size() < 2) break;
                    Iterator<?> it = skillList.getMessages().iterator();
                    it.next();
                    Message nextMessage = (Message) it.next();

                    if (nextMessage.type != Message.MessageTypes.LEVELED) {
                        break;
                    }
                    if (!currentSkillName.equals(nextMessage.message)) {
                        break;
                    }
                    skillList.getMessages().poll();
                    latestMessage = nextMessage;
                }
            }
            if (latestMessage != null) {
                if (latestMessage.type == Message.MessageTypes.LEVELED) {
                    String s = "Congratulations! "
                            + "You've just advanced to level "
                            + latestMessage.Num + " in ";

                    // The white prefix and the coloured skill name are measured together, so the
                    // whole line is centred as one.
                    int pos = this.scaledWidth / 2 - (fontRenderer.func_78256_a(s)
                            + fontRenderer.func_78256_a(latestMessage.message)) / 2;
                    fontRenderer.func_78261_a(s, pos, b0, 16777215);

                    fontRenderer.func_78261_a(latestMessage.message, pos
                            + fontRenderer.func_78256_a(s), b0,
                            latestMessage.Color);

                }
                else if (latestMessage.type == Message.MessageTypes.MILESTONE) {
                    String s = "Well done! "
                            + "You have reached the total level "
                            + latestMessage.Num + " milestone!";

                    int pos = this.scaledWidth / 2 - fontRenderer.func_78256_a(s) / 2;
                    fontRenderer.func_78261_a(s, pos, b0, 16777215);

                }
            }
        }
    }

    @SubscribeEvent
    public void onRenderEntitySpecial (RenderLivingEvent.Specials.Pre event) {
        // Cancels this pre-render event for every living entity, with no type or distance check.
        event.setCanceled(true);
    }
    
    @SubscribeEvent
    public void onRenderWorldLast (RenderWorldLastEvent event) {
        // Nothing is posted unless Minecraft.func_71382_s() returns true.
        if (!Minecraft.func_71382_s()) {
            return;
        }

        EntityClientPlayerMP player = this.minecraft.field_71439_g;
        EntityLivingBase cameraEntity = this.minecraft.field_71451_h;
        Vec3 renderingVector = cameraEntity.func_70666_h(event.partialTicks);
        Frustrum frustrum = new Frustrum();
        // Each coordinate is interpolated between the previous and current tick by partialTicks;
        // for example, prev 10, current 11 and partialTicks 0.25 give 10.25. The frustum origin is
        // then set from these values.
        double viewX = cameraEntity.field_70142_S + (cameraEntity.field_70165_t - cameraEntity.field_70142_S) * event.partialTicks;
        double viewY = cameraEntity.field_70137_T + (cameraEntity.field_70163_u - cameraEntity.field_70137_T) * event.partialTicks;
        double viewZ = cameraEntity.field_70136_U + (cameraEntity.field_70161_v - cameraEntity.field_70136_U) * event.partialTicks;
        frustrum.func_78547_a(viewX, viewY, viewZ);

        List<Entity> loadedEntities = this.minecraft.field_71441_e.func_72910_y();
        for (Entity entity : loadedEntities) {
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase livingEntity = (EntityLivingBase) entity;
                // The local player counts as shown whenever field_74320_O is non-zero, bypassing
                // the distance and frustum checks.
                boolean isPlayerInThird = (livingEntity == player && this.minecraft.field_71474_y.field_74320_O != 0);
                // Other entities must pass func_145770_h with the render vector, and also either
                // have field_70158_ak set or have their bounding box inside the frustum.
                boolean isVisible = livingEntity.func_145770_h(renderingVector.field_72450_a, renderingVector.field_72448_b, renderingVector.field_72449_c)
                        && (livingEntity.field_70158_ak || frustrum.func_78546_a(livingEntity.field_70121_D));
                // Entities for which func_70089_S() is false are skipped, even if visible.
                boolean shouldRender = (isPlayerInThird || isVisible) && livingEntity.func_70089_S();

                if (shouldRender) {                    
                    // Posts on the Forge bus with the same partial ticks, so subscribers can
                    // interpolate positions to match this frame.
                    MinecraftForge.EVENT_BUS.post(new RenderLivingEntityExtras(livingEntity, event.partialTicks));
                }
            }
        }
    }
}
