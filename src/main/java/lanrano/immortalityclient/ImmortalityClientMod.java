/*
 * Client-side toggle that keeps a saved on/off flag and, each tick, either sends it to a server
 * able to receive the toggle payload or, when the server can't, moves a totem of undying into the
 * offhand itself. A key press flips and saves the flag and marks it for sending. Joining,
 * disconnecting or having no player also marks it, so each session sends the current value once,
 * while the totem fallback repeats on every enabled tick.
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

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Items;

public class ImmortalityClientMod implements ClientModInitializer
{
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("immortality-client.json");
	private static final String MESSAGE_PREFIX = "[Immortality] ";
	private static final int OFFHAND_SLOT_ID = 45;

	private static KeyMapping toggleKey;
	private static Config config;
	/**
	 * Set whenever the server may not know the current flag; cleared only after a payload has
	 * actually been sent.
	 */
	private static boolean needsServerSync;

	@Override
	public void onInitializeClient()
	{
		config = loadConfig();
		toggleKey = KeyMappingHelper.registerKeyMapping(
			new KeyMapping(
				"key.immortalityclient.toggle",
				73,
				KeyMapping.Category.MISC
			)
		);
		ClientPlayConnectionEvents.JOIN.register((listener, sender, client) -> resetSessionState());
		ClientPlayConnectionEvents.DISCONNECT.register((listener, client) -> resetSessionState());
		ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
	}

	// Each client tick: handle the toggle key, sync the enabled state to the server when it
	// supports the payload, and otherwise fall back to equipping a totem in the offhand.
	private void onEndTick(Minecraft minecraft)
	{
		LocalPlayer player = minecraft.player;
		if (player == null)
		{
			// While no player exists, the flag is marked again every tick, so the first tick in a
			// world sends the state.
			resetSessionState();
			return;
		}
		// Drains every press queued since the last tick; two presses in one tick leave the flag
		// unchanged but still saved and marked.
		while (toggleKey.consumeClick())
		{
			config.enabled = !config.enabled;
			saveConfig(config);
			needsServerSync = true;
			player.sendOverlayMessage(Component.literal(MESSAGE_PREFIX + (config.enabled ? "Enabled" : "Disabled")));
		}

		if (!config.enabled)
		{
			// A disabled state is still sent so the server can drop its effect, but the totem
			// fallback is skipped.
			syncServerStateIfPossible();
			return;
		}
		if (!syncServerStateIfPossible()) tryEquipTotem(minecraft);
	}

	private static boolean syncServerStateIfPossible()
	{
		// Returns true whenever the channel exists, even if nothing was sent, and that is what
		// stops the totem fallback on servers that handle the toggle.
		if (!ClientPlayNetworking.canSend(ImmortalityNetworking.ToggleImmortalityPayload.ID)) return false;
		if (needsServerSync)
		{
			ClientPlayNetworking.send(new ImmortalityNetworking.ToggleImmortalityPayload(config.enabled));
			needsServerSync = false;
		}
		return true;
	}

	// Fallback for servers without the mod: swap a totem (if not already in the offhand) to offhand.
	private static boolean tryEquipTotem(Minecraft minecraft)
	{
		LocalPlayer player = minecraft.player;
		MultiPlayerGameMode gameMode = minecraft.gameMode;
		if (player == null || gameMode == null || minecraft.screen != null) return false;
		Inventory inventory = player.getInventory();
		if (inventory.getItem(40).is(Items.TOTEM_OF_UNDYING)) return true;
		int inventoryIndex = findTotemSlot(inventory);
		if (inventoryIndex < 0) return false;
		int sourceSlotId = toScreenSlotId(inventoryIndex);
		if (sourceSlotId < 0) return false;
		int containerId = player.containerMenu.containerId;
		// Three pickups swap the stacks: take the totem, drop it on slot 45 while taking what was
		// there, then put that back; a totem at index 3 goes through slot 39.
		gameMode.handleContainerInput(containerId, sourceSlotId, 0, ContainerInput.PICKUP, player);
		gameMode.handleContainerInput(containerId, OFFHAND_SLOT_ID, 0, ContainerInput.PICKUP, player);
		gameMode.handleContainerInput(containerId, sourceSlotId, 0, ContainerInput.PICKUP, player);
		return true;
	}

	private static int findTotemSlot(Inventory inventory)
	{
		for (int index = 0; index < inventory.getNonEquipmentItems().size(); index++)
			if (inventory.getNonEquipmentItems().get(index).is(Items.TOTEM_OF_UNDYING)) return index;
		return -1;
	}

	// Convert an Inventory index (0-8 hotbar, 9-35 main) to the player screen slot_id used by
	// handleContainerInput for the inventory menu.
	private static int toScreenSlotId(int inventoryIndex)
	{
		// Hotbar indices come after the main grid, so 0 becomes 36 and 8 becomes 44, while 9 to 35
		// stay unchanged; anything else gives -1 and the equip attempt stops.
		if (inventoryIndex >= 0 && inventoryIndex <= 8) return 36 + inventoryIndex;
		if (inventoryIndex >= 9 && inventoryIndex <= 35) return inventoryIndex;
		return -1;
	}

	private static Config loadConfig()
	{
		// A missing file is written with the defaults; an empty file parsed to null, or a read or
		// parse error, falls back to defaults without rewriting the file.
		if (!Files.exists(CONFIG_PATH))
		{
			Config created = new Config();
			saveConfig(created);
			return created;
		}
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH))
		{
			Config loaded = GSON.fromJson(reader, Config.class);
			return loaded == null ? new Config() : loaded;
		} catch (IOException | JsonParseException exception)
		{
			return new Config();
		}
	}

	private static void saveConfig(Config configToSave)
	{
		// Write failures are ignored, leaving the toggled state only in memory.
		try
		{
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH))
			{
				GSON.toJson(configToSave, writer);
			}
		} catch (IOException ignored)
		{
		}
	}

	private static void resetSessionState()
	{
		needsServerSync = true;
	}

	private static final class Config
	{
		private boolean enabled = true;
	}
}
