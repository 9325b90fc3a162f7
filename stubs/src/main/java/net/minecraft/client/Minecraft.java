// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.achievement.GuiAchievement;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.profiler.Profiler;

public class Minecraft {
	private static Minecraft theMinecraft;

	public File field_71412_D = new File(".");
	public EntityClientPlayerMP field_71439_g;
	public WorldClient field_71441_e;
	public GuiScreen field_71462_r;
	public TextureManager field_71446_o = new TextureManager();
	public FontRenderer field_71466_p = new FontRenderer();
	public GameSettings field_71474_y = new GameSettings();
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public boolean field_71415_G;
	public EntityLivingBase field_71451_h;
	public EffectRenderer field_71452_i = new EffectRenderer();
	public GuiAchievement field_71458_u = new GuiAchievement();
	public EntityRenderer field_71460_t = new EntityRenderer();
	public final Profiler field_71424_I = new Profiler();
	private NetHandlerPlayClient netHandler = new NetHandlerPlayClient();
	private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<Runnable>();

	/**
	 * Made lazily here; the game sets it in its constructor.
	 */
	public static Minecraft func_71410_x() {
		if (theMinecraft == null) {
			theMinecraft = new Minecraft();
		}
		return theMinecraft;
	}

	public static boolean func_71382_s() {
		return true;
	}

	public NetHandlerPlayClient func_147114_u() {
		return netHandler;
	}

	public TextureManager func_110434_K() {
		return field_71446_o;
	}

	/**
	 * A null screen only closes the GUI; the game swaps in the main menu when no world is loaded.
	 */
	public void func_147108_a(GuiScreen screen) {
		if (field_71462_r != null) {
			field_71462_r.func_146281_b();
		}
		field_71462_r = screen;
		if (screen != null) {
			ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
			screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
		}
		field_71415_G = screen == null;
	}

	/** Runs the task on the game thread, at the next tick. */
	public void func_152344_a(Runnable task) {
		// Always queues; on its own thread the game runs the task at once.
		scheduledTasks.add(task);
	}

	/** A client tick, as far as the stand-in goes: the scheduled tasks run. */
	public void func_71407_l() {
		for (Runnable task; (task = scheduledTasks.poll()) != null;)
			task.run();
	}
}
