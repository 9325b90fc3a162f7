/*
 * Shows a player's skills as a 3x10 grid of SkillGuiModule boxes over a 122x213 panel centred on
 * screen. createSkillBoxes places one SkillModule per SkillBase at that skill's grid coordinates
 * and puts two TotalModule boxes in the bottom row. Each frame draws the background, owner name,
 * combat level and help text, every non-null box, a seed count column to the right of the panel,
 * and finally a highlight and tooltip for the box under the cursor. Clicks are mapped to a box
 * with the same grid arithmetic and passed to that box's click method.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.SkillAccess;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillListAccess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * The Class GuiSkills. Used to display skills clientside.
 */
public class GuiSkills extends RSMCGuiScreen implements GuiAccess {

    /**
     * Grid size: every SkillBase coordinate must fall within columns 0 to 2 and rows 0 to 9, or
     * createSkillBoxes throws ArrayIndexOutOfBoundsException.
     */
    private static final int NUM_COLUMNS = 3;
    private static final int NUM_ROWS = 10;

    /**
     * The resource location for the background of the GUI.
     */
    private static final ResourceLocation skillsBackground = new ResourceLocation("rsmc", "textures/gui/skills.png");

    /**
     * The player who opened the skills menu.
     */
    private EntityPlayer thePlayer;

    /**
     * Display name substituted for %s in the title line.
     */
    private String skillOwner;
    /**
     * Source of the skill data shown; the three-argument constructor lets it come from somewhere
     * other than the viewing player's own list.
     */
    private SkillListAccess rsmcSkillList;
    /**
     * A 2D array of all the skill boxes. The 1st dimension is the column or
     * x-axis, and the second is the row or y-axis.
     */
    private SkillGuiModule[][] skillBoxes;

    /**
     * Panel size set in the constructor and used by every edge and hit-test calculation.
     */
    private int xSize;
    private int ySize;

    public GuiSkills(EntityPlayer player) {
        // Uses the player's own skill list and display name.
        this(player, ExtensionMethodsKt.getRSMCPlayer(player).getSkillList(), player.getDisplayName());
    }

    /**
     * Instantiates a new skill menu.
     *
     * @param player the player who opened the menu.
     */
    public GuiSkills(EntityPlayer player, SkillListAccess skillList, String displayName) {
        super();
        this.thePlayer = player;
        this.skillOwner = displayName;
        this.rsmcSkillList = skillList;
        skillBoxes = createSkillBoxes();

        xSize = 122;
        ySize = 213;
    }

    public String getSkillOwner() {
        return skillOwner;
    }

    private void stitchIcons() {
        // Builds a 256x256 atlas from 16x16 icons: a skill at grid (2, 3) fills pixels 32 to 47
        // across and 48 to 63 down.
        BufferedImage output = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        try {
            File dir = new File("./Skill Icons");
            dir.mkdirs();
            File file = new File(dir, "./SkillIcons.png");
            file.createNewFile();
            for (SkillBase skill : SkillBase.getSkills()) {
                // Each icon is read from the "Skill Icons" directory using its resource path with
                // the "textures/gui/skillIcons/" prefix removed.
                File icon = new File(dir, skill.getSkillIcon().func_110623_a().replace("textures/gui/skillIcons/", ""));
                BufferedImage img = ImageIO.read(icon);
                int i = skill.getCoordX();
                int j = skill.getCoordY();
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        output.setRGB((i * 16) + x, (j * 16) + y, img.getRGB(x, y));
                    }
                }
            }

            // The atlas is written only after every icon has been copied; an IOException stops the
            // whole run and is only printed.
            ImageIO.write(output, "PNG", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see net.minecraft.client.gui.GuiScreen#initGui()
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_146292_n.clear();
    }

    /*
     * (non-Javadoc)
     *
     * @see net.minecraft.client.gui.GuiScreen#keyTyped(char, int)
     */
    @Override
    protected void func_73869_a(char c, int keyCode) {
        super.func_73869_a(c, keyCode);
        // Either the typed character 1 or the skills key makes the player close the screen.
        if (c == 1 || keyCode == KeyBindings.skills.func_151463_i()) {
            this.thePlayer.func_71053_j();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see net.minecraft.client.gui.GuiScreen#mouseClicked(int, int, int)
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int which) {
        // The box under the cursor gets the click before the superclass handles it.
        SkillGuiModule module = getModule(mouseX, mouseY);
        if (module != null) {
            module.click(this, this.thePlayer, which);
        }
        super.func_73864_a(mouseX, mouseY, which);
    }

    /**
     * Gets the block at the specific coordinates.
     *
     * @param x the x-coordinate in pixels.
     * @param y the y-coordinate in pixels.
     * @return the block, or null if none.
     */
    public SkillGuiModule getModule(int x, int y) {
        int xEdge = (this.field_146294_l - xSize) / 2;
        int yEdge = (this.field_146295_m - ySize) / 2;

        // Check if it's inside the GUI.
        if (x < xEdge || x > xEdge + xSize || y < yEdge || y > yEdge + ySize) {
            return null;
        }

        int columnStart = 8;
        int boxWidth = 34;
        int rowStart = 18;
        int boxHeight = 16;
        // Box (i, j) spans x from xEdge + 8 + 36i for 34 pixels and y from yEdge + 18 + 18j for 16
        // pixels; a click at (xEdge + 50, yEdge + 40) lands in box (1, 1). The 2-pixel gaps
        // between boxes return null.
        for (int i = 0; i < NUM_COLUMNS; i++) {
            for (int j = 0; j < NUM_ROWS; j++) {
                // Coordinates of the box.
                int xMin = xEdge + (boxWidth + 2) * i + columnStart;
                int xMax = xMin + boxWidth;
                int yMin = yEdge + (boxHeight + 2) * j + rowStart;
                int yMax = yMin + boxHeight;
                // Check if it's inside the box.
                if (x < xMin || x > xMax || y < yMin || y > yMax) {
                    continue;
                }
                // Can be null when no skill occupies that slot.
                return skillBoxes[i][j];
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see net.minecraft.client.gui.GuiScreen#doesGuiPauseGame()
     */
    @Override
    public boolean func_73868_f() {
        return false;
    }

    public SkillGuiModule[][] createSkillBoxes() {
        SkillGuiModule[][] ret = new SkillGuiModule[NUM_COLUMNS][NUM_ROWS];
        this.rsmcSkillList.getSkills().iterator();
        // toHexString gives the single characters "4" and "b", passed to the modules as their
        // colour strings.
        String colorRed = Integer.toHexString(4);
        String colorCyan = Integer.toHexString(11);
        // A slot is filled only by the skill whose coordinates name it; two skills with the same
        // coordinates leave only the later one.
        for (SkillBase base : SkillBase.getSkills()) {
            SkillAccess skill = rsmcSkillList.getSkill(base);
            SkillGuiModule box = new SkillModule(skill, this, base.getCoordX(), base.getCoordY(), colorRed);
            ret[base.getCoordX()][base.getCoordY()] = box;
        }
        // The two bottom-row corners get TotalModule boxes that differ only in their boolean flag,
        // replacing any skill placed there.
        ret[0][9] = new TotalModule(rsmcSkillList, this, 0, 9, false, colorCyan);
        ret[2][9] = new TotalModule(rsmcSkillList, this, 2, 9, true, colorCyan);
        return ret;
    }

    /*
     * (non-Javadoc)
     *
     * @see net.minecraft.client.gui.GuiScreen#drawScreen(int, int, float)
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The background and superclass drawing come first; the colour is then reset to white so
        // the panel texture is not tinted.
        super.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Reset colour to white.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Top-left corner coordinates.
        int xEdge = (this.field_146294_l - xSize) / 2;
        int yEdge = (this.field_146295_m - ySize) / 2;

        // Prepare and render the main GUI background.
        this.field_146297_k.field_71446_o.func_110577_a(skillsBackground);
        this.func_73729_b(xEdge, yEdge, 0, 0, xSize, ySize);

        // Draw the name of the player.
        this.func_73732_a(this.field_146289_q,
                StatCollector.func_74838_a("gui.skills.name").replace("%s", skillOwner), this.field_146294_l / 2,
                yEdge - 9, 0xFFFFFF);
        int combatLevel = ExtensionMethodsKt.getRSMCPlayer(this.thePlayer).getCombatManager().getCombatLevel();
        this.func_73732_a(this.field_146289_q,
                StatCollector.func_74838_a("gui.skills.combat") + ": " + EnumChatFormatting.GOLD + combatLevel,
                this.field_146294_l / 2, yEdge + ySize + 1, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, StatCollector.func_74838_a("gui.skills.help"), this.field_146294_l / 2,
                yEdge + ySize + 2 + 8, 0x999999);

        for (int x = 0; x < NUM_COLUMNS; x++) {
            for (int y = 0; y < NUM_ROWS; y++) {
                SkillGuiModule box = skillBoxes[x][y];
                // Empty grid slots are skipped.
                if (box != null) {
                    box.render(mouseX, mouseY, xEdge, yEdge, this.field_146289_q);
                }
            }
        }

        // Seed counts are drawn before the mouse-over so the tooltip ends up on top.
        this.renderFarming(xEdge, yEdge);

        // Render the mouse over.
        this.drawMouseOver(mouseX, mouseY);
    }

    /**
     * Repeats getModule's grid arithmetic to find the hovered box; both must use the same numbers
     * or the highlight and the click target would disagree.
     */
    private boolean drawMouseOver(int x, int y) {
        int xEdge = (this.field_146294_l - xSize) / 2;
        int yEdge = (this.field_146295_m - ySize) / 2;
        int columnStart = 8;
        int boxWidth = 34;
        int rowStart = 18;
        int boxHeight = 16;
        for (int i = 0; i < NUM_COLUMNS; i++) {
            for (int j = 0; j < NUM_ROWS; j++) {
                // Coordinates of the box.
                int xMin = xEdge + (boxWidth + 2) * i + columnStart;
                int xMax = xMin + boxWidth;
                int yMin = yEdge + (boxHeight + 2) * j + rowStart;
                int yMax = yMin + boxHeight;
                // Check if it's inside the box.
                if (x < xMin || x > xMax || y < yMin || y > yMax) {
                    continue;
                }

                // Highlight the box.
                this.func_73734_a(xMin, yMin, xMax, yMax, 822083583);

                // Resolves the same box through getModule to fetch its tooltip lines.
                SkillGuiModule module = getModule(x, y);
                if (module != null) {
                    List<String> tip = module.tooltip();
                    RenderUtils.drawTooltip(this, tip, x, y, module.getColor());
                }
                return true;
            }
        }
        return false;
    }

    private void renderFarming(int xEdge, int yEdge) {
        int yOffset = 0;
        for (Item item : ItemTypeDictionary.getItems(ItemType.seed)) {
            // Every item registered under the seed type is cast to ItemSeed, so any other item
            // class there throws ClassCastException.
            ItemSeed itemSeed = (ItemSeed) item;
            int maxSeeds = itemSeed.getBlockType().getNumberOfSeedsAllowed(this.thePlayer);
            int currentSeeds = ExtensionMethodsKt.getRSMCPlayer(this.thePlayer).getPlantedSeedData().getNumberOfSeedsPlanted(itemSeed.getBlockType());
            // The regex turns a name such as "item.itemMarigoldSeed" into "Marigold Seed"; names
            // that do not match are left unchanged.
            String name = itemSeed.func_77658_a().replaceAll("item\\.item(.+?)Seed", "$1 Seed");
            String seedString = name + ": " + currentSeeds + " / " + maxSeeds;
            // One line per seed type, to the right of the panel and 12 pixels apart, in the form
            // "name: planted / allowed".
            this.func_73731_b(this.field_146289_q, seedString, xEdge + xSize + 4, yEdge + yOffset, 0xFFFFFF);
            yOffset += 12;
        }
    }

    /* (non-Javadoc)
     * @see io.gallemex.RSMC.gui.GuiAccess#getZLevel()
     */
    @Override
    public float getZLevel() {
        return this.field_73735_i;
    }

    /* (non-Javadoc)
     * @see io.gallemex.RSMC.gui.GuiAccess#setZLevel(float)
     */
    @Override
    public void setZLevel(float zLevel) {
        this.field_73735_i = zLevel;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * io.gallemex.RSMC.gui.GuiAccess#drawGradRect(int, int, int, int, int, int)
     */
    @Override
    public void drawGradRect(int x1, int x2, int y1, int y2, int c1, int c2) {
        this.func_73733_a(x1, x2, y1, y2, c1, c2);
    }

    /* (non-Javadoc)
     * @see io.gallemex.RSMC.gui.GuiAccess#getFont()
     */
    @Override
    public FontRenderer getFont() {
        return this.field_146289_q;
    }

}
