/*
 * Drives the mod through the Minecraft harness: each test builds a game, runs text commands and
 * checks the state string the last one returned, so a ? check sees only ticks before it.
 */
package lanrano.immortalityclient;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ImmortalityTest
{
	static final Path CLIENT_CONFIG = Path.of("config/immortality-client.json");
	static final Path SERVER_CONFIG = Path.of("config/immortality-server.json");
	static final Items.Item SHIELD = new Items.Item("shield");

	// The singleplayer host, a shield in the offhand, the client config given.
	static Minecraft start(String clientConfig) throws Exception
	{
		// Deleting first makes null mean no file at all.
		Files.deleteIfExists(CLIENT_CONFIG);
		if (clientConfig != null) Files.writeString(CLIENT_CONFIG, clientConfig);
		Minecraft launcher = new Minecraft("Steve", false);
		launcher.player.getInventory().set(40, SHIELD);
		return launcher;
	}

	// Runs each step: a command, or "?TEXT" to assert that the last state holds TEXT.
	static Minecraft play(Minecraft launcher, String... steps)
	{
		String state = "";
		for (String step : steps)
			if (step.startsWith("?")) assertTrue(state.contains(step.substring(1)), state);
			else state = launcher.run(step);
		return launcher;
	}

	@Test
	void theKeyTogglesAndSavesAndTheConfigIsReadAtStart() throws Exception
	{
		// With no file, one press must show Disabled and save false.
		play(start(null), "join vanilla", "key", "tick", "?[Immortality] Disabled");
		assertTrue(Files.readString(CLIENT_CONFIG).contains("false"));
		play(start("{\"enabled\": false}"), "join vanilla", "key", "tick", "?Enabled");
		// An unreadable config is expected to behave like no file.
		play(start("{"), "join vanilla", "key", "tick", "?Disabled");
	}

	@Test
	void theServerFollowsTheToggleAndKeepsThePlayerAlive() throws Exception
	{
		// hurt before join sets 5 health, food 2, saturation 0 and poison; ticks must undo all.
		String immortal = "?invulnerable=true health=20.0 food=20 saturation=20.0 effects=[]";
		// -73 lies below the stub world's minimum of -64.
		play(start(null), "hurt", "join", "tick", immortal, "hurt", "tick", immortal, "key", "tick", "?invulnerable=false",
			"key", "y -73", "tick", immortal + " y=32.0", "leave", "tick", "?invulnerable=false");
	}

	@Test
	void aTotemGoesToTheOffhandOnAServerWithoutTheMod() throws Exception
	{
		// The shield must end where the totem was, hotbar or main.
		for (int slot : new int[] {3, 20})
			assertEquals(SHIELD, play(start(null), "join vanilla", "totem " + slot, "tick", "?offhand=totem_of_undying").player.getInventory().getItem(slot));
		// An open screen must hold off the swap until it closes.
		play(start(null), "join vanilla", "tick", "totem 3", "screen", "tick", "?offhand=shield", "screen", "tick", "?offhand=totem_of_undying");
	}

	@Test
	void onADedicatedServerOnlyListedPlayersBecomeImmortal() throws Exception
	{
		start(null);
		// An unreadable server config must admit no one.
		Files.writeString(SERVER_CONFIG, "{");
		play(new Minecraft("Alex", true), "join", "tick", "?invulnerable=false");
		String bob = new ServerPlayer("Bob").getStringUUID().toUpperCase();
		// Lower-case name, upper-case UUID: both matches must ignore case.
		Files.writeString(SERVER_CONFIG, "{\"allowedPlayerNames\": [\"alex\"], \"allowedPlayerUuids\": [\"" + bob + "\"]}");
		play(new Minecraft("Alex", true), "join", "tick", "?invulnerable=true");
		play(new Minecraft("Bob", true), "join", "tick", "?invulnerable=true");
		// The lists must not admit Alex on Host's singleplayer server.
		assertFalse(ImmortalityServerConfig.load().isAllowed(new MinecraftServer(new ServerPlayer("Host").nameAndId()), new ServerPlayer("Alex")));
	}
}
