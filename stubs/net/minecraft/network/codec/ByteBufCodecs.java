// Stand-in for the game's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs
{
	StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = new StreamCodec<>()
	{
		@Override
		public void encode(RegistryFriendlyByteBuf buffer, Boolean value)
		{
			buffer.add((byte) (value ? 1 : 0));
		}

		@Override
		public Boolean decode(RegistryFriendlyByteBuf buffer)
		{
			// Only 1 reads true; the game accepts nonzero.
			return buffer.remove() == 1;
		}
	};
}
