/*
 * Client-side proxy that adds rendering, input and GUI setup on top of the shared proxy's
 * lifecycle. Each of preInit, init and postInit calls the superclass first and then does client
 * work. preInit sets up key bindings and their input handler, and init registers item renderers
 * for banknotes, ores, metal tools and staffs. postInit installs the achievement text formatter,
 * the tile entity, entity and villager skin rendering, and two Forge event handlers.
 * getPlayerEntity works out the player for a network message, reading it from the local Minecraft
 * instance when the message is handled on the client side.
 */
package io.gallemex.RSMC.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.registry.VillagerRegistry;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.ServerProxy;
import io.gallemex.RSMC.block.TileEntityBrazier;
import io.gallemex.RSMC.block.TileEntityCrop;
import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.block.TileEntityHerb;
import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.block.TileEntitySmelter;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.block.models.BlockEmptyOreRenderer;
import io.gallemex.RSMC.block.models.BlockFiremakingRenderer;
import io.gallemex.RSMC.block.models.BlockItemBrazierRenderer;
import io.gallemex.RSMC.block.models.BlockItemCropRenderer;
import io.gallemex.RSMC.block.models.BlockItemModelRenderer;
import io.gallemex.RSMC.block.models.BlockItemPrayerAltarRenderer;
import io.gallemex.RSMC.block.models.TileEntityBrazierRenderer;
import io.gallemex.RSMC.block.models.TileEntityCropRenderer;
import io.gallemex.RSMC.block.models.TileEntityEmptyOreRenderer;
import io.gallemex.RSMC.block.models.TileEntityFiremakingRenderer;
import io.gallemex.RSMC.block.models.TileEntityModelRenderer;
import io.gallemex.RSMC.block.models.TileEntityPlantRenderer;
import io.gallemex.RSMC.block.models.TileEntityPrayerAltarRenderer;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.RenderArrowDynamic;
import io.gallemex.RSMC.handlers.ClientGuiRenderHandler;
import io.gallemex.RSMC.handlers.KeyInputHandler;
import io.gallemex.RSMC.handlers.RenderExtraHandler;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.models.ItemModelOre;
import io.gallemex.RSMC.item.models.ItemModelStaff;
import io.gallemex.RSMC.item.models.ItemModelTool;
import io.gallemex.RSMC.item.models.ItemModelWeapon;
import io.gallemex.RSMC.item.models.RenderBanknote;
import io.gallemex.RSMC.magic.EntitySpellProjectile;
import io.gallemex.RSMC.magic.RenderSpellProjectile;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.stats.IStatStringFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends ServerProxy {

    /**
     * Stores two fresh render ids in static BlockLibrary fields, then binds a special renderer to
     * each tile entity class, paired with an item renderer for the block's item form where one is
     * given; TileEntityPlant gets no item renderer here. It is called only from postInit, so the
     * ids are unset before that phase.
     */
    private void registerRendering() {
        // Each getNextAvailableRenderId call hands out a new id, so emptyOre and herb receive
        // distinct values, assigned in this order.
        BlockLibrary.emptyOreRenderId = RenderingRegistry.getNextAvailableRenderId();
        BlockLibrary.herbRenderId = RenderingRegistry.getNextAvailableRenderId();

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFiremaking.class, new TileEntityFiremakingRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockCampfire), new BlockFiremakingRenderer());

        // The anvil, smelter and herb share the generic model renderer classes, told apart only by
        // the model name string, and the same name is passed to the tile entity renderer and the
        // item renderer.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySmithingAnvil.class, new TileEntityModelRenderer("blockAnvil"));
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockAnvil), new BlockItemModelRenderer("blockAnvil"));

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntitySmelter.class, new TileEntityModelRenderer("blockSmelter"));
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockSmelter), new BlockItemModelRenderer("blockSmelter"));

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityHerb.class, new TileEntityModelRenderer("herb"));
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockHerb), new BlockItemModelRenderer("herb"));

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityCrop.class, new TileEntityCropRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockCrop), new BlockItemCropRenderer());

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPlant.class, new TileEntityPlantRenderer());

        ClientRegistry.registerTileEntity(TileEntityEmptyOre.class, "empty", new TileEntityEmptyOreRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEmptyOre.class, new TileEntityEmptyOreRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockEmptyOre), new BlockEmptyOreRenderer());

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPrayerAltar.class, new TileEntityPrayerAltarRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockPrayerAltar), new BlockItemPrayerAltarRenderer());

        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityBrazier.class, new TileEntityBrazierRenderer());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(BlockLibrary.blockBrazier), new BlockItemBrazierRenderer());

        // Arrows and spell projectiles are entities rather than tile entities, so they go through
        // RenderingRegistry's entity handler table instead of ClientRegistry.
        RenderingRegistry.registerEntityRenderingHandler(EntityArrowDynamic.class, new RenderArrowDynamic());
        RenderingRegistry.registerEntityRenderingHandler(EntitySpellProjectile.class, new RenderSpellProjectile());

        // Register custom villager textures
        VillagerRegistry.instance().registerVillagerSkin(5, new ResourceLocation("rsmc", "textures/entities/villager/mage.png"));
        VillagerRegistry.instance().registerVillagerSkin(6, new ResourceLocation("rsmc", "textures/entities/villager/fisherman.png"));
        VillagerRegistry.instance().registerVillagerSkin(7, new ResourceLocation("rsmc", "textures/entities/villager/chef.png"));
        VillagerRegistry.instance().registerVillagerSkin(8, new ResourceLocation("rsmc", "textures/entities/villager/masterFarmer.png"));
        VillagerRegistry.instance().registerVillagerSkin(9, new ResourceLocation("rsmc", "textures/entities/villager/slayer.png"));
    }

    @Override
    public EntityPlayer getPlayerEntity(MessageContext ctx) {
        // On the client side the player is field_71439_g of Minecraft.func_71410_x(); for any
        // other side the superclass decides, so non-client handling keeps its shared behaviour.
        return (ctx.side.isClient() ? Minecraft.func_71410_x().field_71439_g : super.getPlayerEntity(ctx));
    }

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // Shared registration in the superclass finishes before any client-only setup.
        super.preInit(event);
        // Bindings are created before KeyInputHandler goes onto the FML bus, so they already exist
        // when the handler starts receiving key events.
        KeyBindings.init();
        FMLCommonHandler.instance().bus().register(new KeyInputHandler());
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);

        MinecraftForgeClient.registerItemRenderer(ItemLibrary.itemBanknote, new RenderBanknote());

        // ItemModelOre takes a model name, a float and a variable list of part names: the ore
        // renders two parts, the bar one, and scrap metal none.
        MinecraftForgeClient.registerItemRenderer(ItemLibrary.itemOre, new ItemModelOre("ore", 2f, "Ore_Rocks", "Ore_Metal"));
        MinecraftForgeClient.registerItemRenderer(ItemLibrary.itemBar, new ItemModelOre("bar", 8f, "Bar"));
        MinecraftForgeClient.registerItemRenderer(ItemLibrary.itemScrapMetal, new ItemModelOre("itemScrapMetal", 4f));

        // Register tool renderers
        ItemModelTool spade = new ItemModelTool("shovel");
        ItemModelTool hatchet = new ItemModelTool("hatchet");
        ItemModelTool pickaxe = new ItemModelTool("pickaxe");
        ItemModelWeapon sword = new ItemModelWeapon("sword");
        ItemModelWeapon scimitar = new ItemModelWeapon("scimitar");

        // One renderer instance per tool shape is shared by every metal, so N metals give 5N
        // registrations but only five renderer objects; the item lookup key "spade" differs from
        // the model name "shovel" its renderer uses.
        for (Material material : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String name = material.getName();
            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getMetalItem(name, "spade"), spade);
            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getMetalItem(name, "hatchet"), hatchet);
            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getMetalItem(name, "pickaxe"), pickaxe);
            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getMetalItem(name, "sword"), sword);
            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getMetalItem(name, "scimitar"), scimitar);
        }

        // Register staff renderers
        ItemModelTool staff = new ItemModelStaff("staff", "Hilt");
        // The plain staff renders only the hilt part, while the elemental staff adds blade and
        // trim parts; both are held as ItemModelTool.
        ItemModelTool elementalStaff = new ItemModelStaff("staff", "Hilt", "Blade", "Trim");

        // Every lumber gets one elementless staff under the key "no_element" plus one staff per
        // rune, all sharing one renderer; for example 3 lumbers and 4 runes give 3 + 12 = 15
        // registrations.
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String lumberName = lumber.getName();

            MinecraftForgeClient.registerItemRenderer(ItemLibrary.getStaff(lumberName, "no_element"), staff);

            for (Material rune : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
                String runeName = rune.getName();

                MinecraftForgeClient.registerItemRenderer(ItemLibrary.getStaff(lumberName, runeName), elementalStaff);
            }
        }
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);

        // The achievement formatter and the rendering setup both run only after the superclass
        // postInit has finished.
        setupAchievementsDescription();
        registerRendering();

        RSMC.logger.debug("Registering ClientProxy event handlers");
        // These two handlers go on the Forge event bus, while KeyInputHandler was put on the FML
        // bus in preInit.
        MinecraftForge.EVENT_BUS.register(new ClientGuiRenderHandler());
        MinecraftForge.EVENT_BUS.register(new RenderExtraHandler());
    }

    private void setupAchievementsDescription() {
        // The formatter looks up the skills key code each time the text is formatted rather than
        // once here, so the description follows the current binding; the key's display name from
        // GameSettings.func_74298_c fills the specifier in formatString.
        Achievements.openSkills.func_75988_a(new IStatStringFormat() {
            @Override
            public String func_74535_a(String formatString) {
                int keyCode = KeyBindings.skills.func_151463_i();
                return String.format(formatString, GameSettings.func_74298_c(keyCode));
            }
        });
    }
}
