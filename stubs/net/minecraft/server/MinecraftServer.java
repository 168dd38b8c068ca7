// Stand-in for the game's MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public record MinecraftServer(PlayerList getPlayerList, ServerPlayer.NameAndId owner)
{
	public MinecraftServer(ServerPlayer.NameAndId owner)
	{
		this(new PlayerList(new ArrayList<>()), owner);
	}

	public boolean isSingleplayer()
	{
		// True whenever an owner was given, while the game decides this by server kind.
		return owner != null;
	}

	public boolean isSingleplayerOwner(ServerPlayer.NameAndId nameAndId)
	{
		return nameAndId.equals(owner);
	}

	public record PlayerList(List<ServerPlayer> getPlayers)
	{
	}
}
