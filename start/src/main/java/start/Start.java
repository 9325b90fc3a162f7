package start;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import io.gallemex.RSMC.RSMC;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part, done by one short example: loads the mods as FML would, then runs a server console.
 * Usage: Start <config folder> [player name]; with -Dside=client the client proxies are loaded.
 * Each line typed is a command sent by an operator player; chat sent to that player is printed; end of input stops.
 */
public class Start {
	public static void main(String[] args) throws Exception {
		File config = new File(args.length > 0 ? args[0] : "run/config");
		Side side = "client".equalsIgnoreCase(System.getProperty("side")) ? Side.CLIENT : Side.SERVER;
		Loader.instance().loadMods(side, config, GuffCore.class, RSMC.class);

		String name = args.length > 1 ? args[1] : "Player";
		if (side == Side.CLIENT) { // the client holds its own player in its own world, in game with no screen open
			Minecraft mc = Minecraft.func_71410_x();
			mc.field_71441_e = new WorldClient(0);
			mc.field_71451_h = mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, name);
			mc.field_71441_e.func_72838_d(mc.field_71439_g);
			mc.func_147108_a(null);
		}
		MinecraftServer server = MinecraftServer.func_71276_C();
		EntityPlayerMP player = server.loginPlayer(name);
		player.chatOut = System.out;
		System.out.println("Server started; type a command (without /), end of input stops.");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.startsWith("/"))
				line = line.substring(1);
			if (!line.isEmpty()) {
				server.executeCommand(player, line);
				server.func_71217_p();
				if (side == Side.CLIENT)
					Minecraft.func_71410_x().func_71407_l();
			}
		}
		server.logoutPlayer(player);
	}
}
