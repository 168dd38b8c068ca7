/*
 * Defines the single client-to-server message of the toggle: a payload carrying one boolean, its
 * namespaced type ID, and a stream codec that writes and reads that boolean. The client sender and
 * the server receiver both use it, and both must register the same ID.
 */
package lanrano.immortalityclient;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ImmortalityNetworking
{
	public static final String MOD_ID = "immortalityclient";
	public static final String MESSAGE_PREFIX = "[Immortality] ";

	private ImmortalityNetworking()
	{
	}

	public record ToggleImmortalityPayload(boolean enabled) implements CustomPacketPayload
	{
		public static final Type<ToggleImmortalityPayload> ID =
			CustomPacketPayload.createType(MOD_ID + ":toggle_immortality");
		public static final StreamCodec<RegistryFriendlyByteBuf, ToggleImmortalityPayload> CODEC =
			StreamCodec.composite(
				ByteBufCodecs.BOOL,
				ToggleImmortalityPayload::enabled,
				ToggleImmortalityPayload::new
			);

		@Override
		public Type<ToggleImmortalityPayload> type()
		{
			return ID;
		}
	}
}
