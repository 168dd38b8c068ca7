// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking
{
	// Null unless joined to a server with the mod.
	public static ServerPlayNetworking.Context connection;

	public static boolean canSend(CustomPacketPayload.Type<?> type)
	{
		return connection != null && ServerPlayNetworking.RECEIVERS.containsKey(type);
	}

	/**
	 * Calls the server receiver directly on this thread; Fabric sends a packet, handled later.
	 */
	public static void send(CustomPacketPayload payload)
	{
		StreamCodec codec = PayloadTypeRegistry.CODECS.get(payload.type());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		((BiConsumer) ServerPlayNetworking.RECEIVERS.get(payload.type())).accept(codec.decode(buffer), connection);
	}
}
