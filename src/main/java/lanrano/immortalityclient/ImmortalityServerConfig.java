/*
 * Server allowlist for the toggle, read once from a JSON file in the config directory and matching
 * players by name or UUID. Loading writes an empty file when none exists, so on a dedicated server
 * nobody is allowed until entries are added; in singleplayer only the host passes and the lists
 * are ignored.
 */
package lanrano.immortalityclient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.MinecraftServer;

public final class ImmortalityServerConfig
{
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("immortality-server.json");

	private List<String> allowedPlayerNames = new ArrayList<>();
	private List<String> allowedPlayerUuids = new ArrayList<>();

	public static ImmortalityServerConfig load()
	{
		if (!Files.exists(CONFIG_PATH))
		{
			ImmortalityServerConfig created = new ImmortalityServerConfig();
			created.save();
			return created;
		}
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH))
		{
			ImmortalityServerConfig loaded = GSON.fromJson(reader, ImmortalityServerConfig.class);
			// normalize runs only on a parsed object; a read or parse error gives empty lists
			// without touching the file.
			return loaded == null ? new ImmortalityServerConfig() : loaded.normalize();
		} catch (IOException | JsonParseException exception)
		{
			return new ImmortalityServerConfig();
		}
	}

	public void save()
	{
		try
		{
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH))
			{
				// Serializes both lists, so a new file holds two empty arrays.
				GSON.toJson(this, writer);
			}
		} catch (IOException ignored)
		{
		}
	}

	private ImmortalityServerConfig normalize()
	{
		// A list written as null in the JSON would otherwise break the loops in isAllowed.
		if (this.allowedPlayerNames == null) this.allowedPlayerNames = new ArrayList<>();
		if (this.allowedPlayerUuids == null) this.allowedPlayerUuids = new ArrayList<>();
		return this;
	}

	public boolean isAllowed(MinecraftServer server, ServerPlayer player)
	{
		if (server.isSingleplayer()) return isSingleplayerHost(server, player);
		String playerName = player.getScoreboardName();
		String playerUuid = player.getStringUUID().toLowerCase(Locale.ROOT);
		// Names match ignoring case and UUIDs are lowercased on both sides, so an upper-case UUID
		// entry still matches; null entries are skipped.
		for (String allowedName : this.allowedPlayerNames)
		{
			if (allowedName != null && allowedName.equalsIgnoreCase(playerName)) return true;
		}
		for (String allowedUuid : this.allowedPlayerUuids)
		{
			if (allowedUuid != null && allowedUuid.toLowerCase(Locale.ROOT).equals(playerUuid)) return true;
		}
		return false;
	}

	private static boolean isSingleplayerHost(MinecraftServer server, ServerPlayer player)
	{
		return server.isSingleplayerOwner(player.nameAndId());
	}
}
