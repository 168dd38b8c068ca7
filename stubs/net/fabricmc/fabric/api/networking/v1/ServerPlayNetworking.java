// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking
{
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<?, Context>> RECEIVERS = new HashMap<>();

	/**
	 * Replaces an earlier handler; Fabric keeps it and returns false.
	 */
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler)
	{
		RECEIVERS.put(type, handler);
	}

	public record Context(ServerPlayer player, MinecraftServer server)
	{
	}
}
