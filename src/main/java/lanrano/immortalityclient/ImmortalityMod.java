/*
 * Server side of the toggle: players whose request is accepted are kept in a UUID set. Every
 * server tick refreshes invulnerability, health, food and effects for set members and clears
 * invulnerability on everyone else. A request is checked against the server config only when it
 * arrives. Disconnecting drops the player from the set, so a rejoining client must send again,
 * which the client's join handling provides.
 */
package lanrano.immortalityclient;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ImmortalityMod implements ModInitializer
{
	private static final Set<UUID> ACTIVE_IMMORTALS = ConcurrentHashMap.newKeySet();
	private static ImmortalityServerConfig serverConfig;

	@Override
	public void onInitialize()
	{
		serverConfig = ImmortalityServerConfig.load();
		// The payload type must be registered before a receiver for its ID.
		PayloadTypeRegistry.serverboundPlay()
			.register(ImmortalityNetworking.ToggleImmortalityPayload.ID, ImmortalityNetworking.ToggleImmortalityPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(
			ImmortalityNetworking.ToggleImmortalityPayload.ID,
			(payload, context) -> handleToggleRequest(context.server(), context.player(), payload.enabled())
		);
		ServerTickEvents.END_SERVER_TICK.register(this::onEndServerTick);
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			ACTIVE_IMMORTALS.remove(handler.player.getUUID());
			removeImmortality(handler.player);
		});
	}

	private void onEndServerTick(MinecraftServer server)
	{
		for (ServerPlayer player : server.getPlayerList().getPlayers())
		{
			// Non-members get setInvulnerable(false) every tick, whatever set it.
			if (ACTIVE_IMMORTALS.contains(player.getUUID())) applyImmortality(player);
			else removeImmortality(player);
		}
	}

	private static void handleToggleRequest(MinecraftServer server, ServerPlayer player, boolean enabled)
	{
		// A disable request and a refused enable request take the same path.
		if (enabled && serverConfig.isAllowed(server, player))
		{
			ACTIVE_IMMORTALS.add(player.getUUID());
			applyImmortality(player);
		} else
		{
			ACTIVE_IMMORTALS.remove(player.getUUID());
			removeImmortality(player);
		}
	}

	private static void applyImmortality(ServerPlayer player)
	{
		player.setInvulnerable(true);
		player.removeAllEffects();
		player.setHealth(player.getMaxHealth());
		player.getFoodData().setFoodLevel(20);
		player.getFoodData().setSaturation(20.0F);
		// Rescue players that fell below the world's minimum height.
		if (player.getY() < player.level().getMinY() - 8)
		{
			double safeY = player.level().getMinY() + 96.0;
			player.teleportTo(player.getX(), safeY, player.getZ());
			player.setDeltaMovement(0.0, 0.0, 0.0);
			player.resetFallDistance();
		}
	}

	private static void removeImmortality(ServerPlayer player)
	{
		player.setInvulnerable(false);
	}
}
