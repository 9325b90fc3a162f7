/*
 * Shows one skill's guide as a 256x240 textured panel centred on screen, with a scrolling category
 * list on the right and a scrolling guide list on the left. The constructor copies the skill's
 * categories, selects "Basic" if present and loads that category's guides into mGuides.
 * func_73866_w_ then builds both lists and, when the skill has a video URL, a Video button. The
 * lists call back into this screen: a category click swaps mGuides, which the guide list re-reads
 * on every call, and hovering a guide draws its tooltip. The skills key returns to the GuiSkills
 * screen that opened this one.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillAccess;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.BasicGuide;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.util.ModUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.apache.http.util.TextUtils;
import org.lwjgl.opengl.GL11;

public class GuiSkillGuide extends RSMCGuiScreen {

    /**
     * Groups thousands and keeps at most one decimal place, so 12345.67 formats as "12,345.7".
     */
    private static final DecimalFormat df = new DecimalFormat("#,###.#");
    private static final ResourceLocation guideBackground = new ResourceLocation("rsmc", "textures/gui/skillGuide.png");
    /**
     * Panel size used to centre the layout: on a 480-wide screen the left edge is (480 - 256) / 2
     * = 112.
     */
    private static final int xSize = 256;
    private static final int ySize = 240;
    /**
     * The scroll buttons registered in func_73866_w_ use ids 7 to 10, so this id must stay clear
     * of that range for func_146284_a to tell the buttons apart.
     */
    private static final int BTN_ID_VIDEO = 1;
    private final GuiSkills mGuiSkills;
    public final SkillAccess mSkill;
    private GuiSkillGuideCategoryList mCategoryList;
    private GuiSkillGuideGuideList mGuideList;
    public SkillBase mSkillBase;
    private int mCurrentCategoryIndex = 0;
    private int mCurrentGuideIndex = 0;
    private List<String> mCategories = new ArrayList<>();
    /**
     * Public and reassigned by updateGuides; GuiSkillGuideGuideList reads this field directly each
     * time rather than keeping its own reference, which is what lets a category change reach the
     * list.
     */
    public List<Guide> mGuides = new ArrayList<>();

    /**
     * Created once at 0,0; its real position is set on every draw by setButtonPosition.
     */
    private GuiButton launchVideo = new GuiButton(BTN_ID_VIDEO, 0, 0,
            62, 20, "Video");

    private int mouseX;
    private int mouseY;

    public GuiSkillGuide(GuiSkills guiSkills, SkillAccess skill) {
        this.mGuiSkills = guiSkills;
        this.mSkill = skill;

        mSkillBase = skill.getBase();
        // The category list widget is handed this same list, so its row count and the indices
        // passed back to categoryClicked refer to this order.
        mCategories = new ArrayList<>(mSkillBase.getSkillGuide().getCategories());

        // Set the category index to Basic if it exists
        int basicCategoryIndex = mCategories.indexOf("Basic");
        // indexOf gives -1 when there is no "Basic" category, which leaves the index at 0, the
        // first category.
        if (basicCategoryIndex > -1) {
            mCurrentCategoryIndex = basicCategoryIndex;
        }

        // With no categories at all, updateGuides does nothing and mGuides stays an empty list.
        updateGuides(mCurrentCategoryIndex);
    }

    /**
     * catIndex must be a valid index into mCategories whenever that list is non-empty, or get
     * throws.
     */
    private void updateGuides(int catIndex) {
        if (!mCategories.isEmpty()) {
            String category = mCategories.get(catIndex);
            mGuides = mSkillBase.getSkillGuide().getGuideObjectsFromCategory(category);

            // A category with a null or empty guide list is filled with 25 identical placeholder
            // BasicGuide entries showing a rune sword, so the guide list always has rows when a
            // category exists.
            if (mGuides == null || mGuides.size() == 0) {
                mGuides = new ArrayList<>();
                ItemStack runeSword = new ItemStack(ItemLibrary.getMetalItem("sword", "rune"));

                for (int i = 0; i < 25; i++) {
                    mGuides.add(new BasicGuide("Guide name", 100, runeSword, new String[]{"Guide description 1", "Guide description 2", "Guide description 3"}));
                }
            }
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The button list is cleared before anything is added, so calling this again does not
        // leave duplicate buttons behind.
        this.field_146292_n.clear();

        String videoURL = SkillGuideVideoProvider.getVideoURL(mSkillBase.getName().toLowerCase());
        // Apache TextUtils.isEmpty is true for both null and "", so the Video button is only shown
        // when the provider returns a non-empty URL.
        if (!TextUtils.isEmpty(videoURL)) {
            this.field_146292_n.add(launchVideo);
        }

        int xCenter = this.field_146294_l / 2;
        int yCenter = this.field_146295_m / 2;
        int xEdge = (this.field_146294_l - xSize) / 2;
        int yEdge = (this.field_146295_m - ySize) / 2;
        // Both lists are positioned from the panel's corner: with xEdge 112 the categories start
        // at x 296 and the guides at x 120, each 12 pixels below the panel top.
        this.mCategoryList = new GuiSkillGuideCategoryList(this, mCategories, xEdge + 184, yEdge + 12);
        this.mCategoryList.registerScrollButtons(this.field_146292_n, 7, 8);
        this.mGuideList = new GuiSkillGuideGuideList(this, mGuides, xEdge + 8, yEdge + 12);
        this.mGuideList.registerScrollButtons(this.field_146292_n, 9, 10);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        super.func_146284_a(button);
        int id = button.field_146127_k;

        if (id == BTN_ID_VIDEO) {
            // The URL is looked up again at click time; the button can only be clicked if this
            // lookup gave a non-empty URL during init.
            String videoURL = SkillGuideVideoProvider.getVideoURL(mSkillBase.getName().toLowerCase());
            ModUtils.openWebpage(videoURL);
        }
    }

    @Override
    protected void func_73869_a(char c, int keyCode) {
        super.func_73869_a(c, keyCode);
        // The skills key swaps back to the parent GuiSkills screen instead of closing the screen.
        if (keyCode == KeyBindings.skills.func_151463_i()) {
            this.field_146297_k.func_147108_a(this.mGuiSkills);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int which) {
        super.func_73864_a(mouseX, mouseY, which);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Cached so guideHover, which the guide list calls during its own drawScreen later in this
        // frame, knows where to place the tooltip.
        this.mouseX = mouseX;
        this.mouseY = mouseY;

        int xCenter = this.field_146294_l / 2;
        int yCenter = this.field_146295_m / 2;
        int xEdge = (this.field_146294_l - xSize) / 2;
        int yEdge = (this.field_146295_m - ySize) / 2;

        // Draw order matters: background, then panel texture, then text, then buttons via super,
        // then both lists last so the panel texture does not cover them.
        super.func_146276_q_();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(guideBackground);
        this.func_73729_b(xEdge, yEdge, 0, 0, xSize, ySize);

        String title = mSkillBase.getDisplayName() + " Skill Guide";
        drawTextNoShadow(title, xCenter, yEdge + 3, 0);

        drawTextNoShadow("Hold SHIFT for tooltips", xCenter, yEdge + 229, 0);

        // Repositioned every frame so the button follows the panel when the screen size changes.
        setButtonPosition(launchVideo, xEdge + 183, yEdge + 209);

        super.func_73863_a(mouseX, mouseY, partialTicks);

        mCategoryList.drawScreen(mouseX, mouseY, partialTicks);
        mGuideList.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void drawTextNoShadow(String text, int xPos, int yPos, int color) {
        // Centres the text on xPos: a 100-pixel-wide string at x 240 starts at 190.
        int centerX = xPos - this.field_146289_q.func_78256_a(text) / 2;
        this.field_146289_q.func_78276_b(text, centerX, yPos, color);
    }

    public FontRenderer getFontRenderer() {
        return field_146289_q;
    }

    private void setButtonPosition(GuiButton button, int x, int y) {
        button.field_146128_h = x;
        button.field_146129_i = y;
    }

    public boolean isCategorySelected(int categoryIndex) {
        return categoryIndex == mCurrentCategoryIndex;
    }

    /**
     * Updates the highlighted category and replaces mGuides; the guide list picks up the new list
     * on its next call.
     */
    public void categoryClicked(int categoryIndex) {
        this.mCurrentCategoryIndex = categoryIndex;
        updateGuides(categoryIndex);
    }

    /**
     * Throws IndexOutOfBoundsException when there are no categories.
     */
    public String getCurrentCategory() {
        return mCategories.get(mCurrentCategoryIndex);
    }

    public void guideClicked(int guideIndex) {
        this.mCurrentGuideIndex = guideIndex;
    }

    /**
     * Always false, so no guide row is ever drawn as selected.
     */
    public boolean isGuideSelected(int guideIndex) {
        return false;
    }

    public void guideHover(int guideIndex) {
        // The tooltip is drawn only when the GuiScreen static check is true; the screen's hint
        // line asks the user to hold SHIFT for this.
        if (GuiScreen.func_146272_n()) {
            mGuides.get(guideIndex).drawTooltip(this, mouseX, mouseY);
        }
    }

    /**
     * These accessors expose the screen's protected renderers, z level and gradient drawing so
     * guides can draw themselves in renderGuide and drawTooltip.
     */
    public RenderItem getItemRender() {
        return this.field_146296_j;
    }

    public Minecraft getMC() {
        return this.field_146297_k;
    }

    public float getZLevel() {
        return this.field_73735_i;
    }

    public void setZLevel(float zLevel) {
        this.field_73735_i = zLevel;
    }

    public void drawGradientRectangle(int left, int top, int right, int bottom, int color1, int color2) {
        func_73733_a(left, top, right, bottom, color1, color2);
    }
}
