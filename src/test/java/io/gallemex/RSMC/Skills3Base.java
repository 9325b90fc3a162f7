package io.gallemex.RSMC;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ChunkEvent;

/** Loads the mods once per test class as the start does, and acts as the host for the skill tests that extend it. */
abstract class Skills3Base {

	@TempDir
	static Path config;
	static MinecraftServer server;
	static World world;

	@BeforeAll
	static void load() {
		// a config folder of its own, so the world folder beside it is this class's alone
		Loader.instance().loadMods(Side.SERVER, config.resolve("config").toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(world, 0, 0)));
	}

	/** Puts the stack in the player's hand. */
	static ItemStack hold(EntityPlayer player, ItemStack stack) {
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		return stack;
	}

	static EntityPlayerMP login(String name) {
		return server.loginPlayer(name);
	}

	static Skill skill(EntityPlayer player, SkillBase base) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(base);
	}

	static void level(EntityPlayerMP player, String skill, int level) {
		server.executeCommand(player, "rsmcmod setlevel " + skill + " " + level);
	}

	/** Chat received since the last call, as plain strings. */
	static List<String> chat(EntityPlayer player) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : player.receivedChat) lines.add(c.func_150260_c());
		player.receivedChat.clear();
		return lines;
	}

	static void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block, int meta) {
		for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
			world.func_147465_d(x, y, z, block, meta, 3);
	}

	/** The player places a block: the host sets it, then posts the place event and undoes it when cancelled. */
	static boolean place(EntityPlayer player, int x, int y, int z, Block block, int meta) {
		world.func_147465_d(x, y, z, block, meta, 3);
		block.func_149689_a(world, x, y, z, player, new ItemStack(block, 1, meta));
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(x, y, z, world, block, meta, player))) {
			world.func_147468_f(x, y, z);
			return false;
		}
		return true;
	}

	/** The player breaks a block as the host's ItemInWorldManager does: digging (hardness gate), event, removal, harvest. */
	static boolean breakBlock(EntityPlayer player, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		int meta = world.func_72805_g(x, y, z);
		if (block.func_149737_a(player, world, x, y, z) <= 0) return false; // never dug through
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, world, block, meta, player))) return false;
		if (block.removedByPlayer(world, player, x, y, z, true)) block.func_149636_a(world, player, x, y, z, meta);
		return true;
	}

	/** The player starts digging a block holding a hammer: the host posts the left click on its top face. */
	static void strike(EntityPlayer player, int x, int y, int z) {
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.LEFT_CLICK_BLOCK, x, y, z, 1, world));
	}

	/** Builds up (and so claims) the construction block with a stone hammer and bronze nails. */
	static void build(EntityPlayer player, int x, int y, int z) {
		hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
		player.field_71071_by.func_70441_a(ItemLibrary.itemNails.getItem("bronze", 2));
		strike(player, x, y, z);
	}

	static EntityItem drop(ItemStack stack, int x, int y, int z) {
		EntityItem item = new EntityItem(world, x + 0.5, y + 0.1, z + 0.5, stack);
		world.func_72838_d(item);
		return item;
	}

	static int count(EntityPlayer player, ItemStack like) {
		int n = 0;
		for (ItemStack s : player.field_71071_by.field_70462_a)
			if (s != null && s.func_77973_b() == like.func_77973_b() && s.func_77960_j() == like.func_77960_j()) n += s.field_77994_a;
		return n;
	}
}
