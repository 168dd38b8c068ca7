// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface PayloadTypeRegistry
{
	Map<CustomPacketPayload.Type<?>, StreamCodec<?, ?>> CODECS = new HashMap<>();

	void register(CustomPacketPayload.Type<?> type, StreamCodec<?, ?> codec);

	static PayloadTypeRegistry serverboundPlay()
	{
		// Overwrites a type registered twice, unlike Fabric API, which rejects it.
		return CODECS::put;
	}
}
