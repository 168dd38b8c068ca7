// Stand-in for the game's RegistryFriendlyByteBuf: a queue of bytes.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf extends ArrayDeque<Byte>
{
}
