// Stand-in for the game's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload
{
	Type<? extends CustomPacketPayload> type();

	static <T extends CustomPacketPayload> Type<T> createType(String id)
	{
		// Keeps the raw string, while the game turns it into a namespaced identifier.
		return new Type<>(id);
	}

	record Type<T extends CustomPacketPayload>(String id)
	{
	}
}
