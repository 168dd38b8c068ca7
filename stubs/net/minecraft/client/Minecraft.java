// Stand-in for the game's Minecraft and the Fabric Loader: loads the mod, then plays one player from typed commands.
package net.minecraft.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

public class Minecraft
{
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	public Object screen;
	public final ServerPlayer serverPlayer;
	public final MinecraftServer server;

	public Minecraft(String name, boolean dedicated) throws Exception
	{
		serverPlayer = new ServerPlayer(name);
		server = new MinecraftServer(dedicated ? null : serverPlayer.nameAndId());
		server.getPlayerList().getPlayers().add(serverPlayer);
		// Each new instance runs every main, then every client, entrypoint from fabric.mod.json;
		// the real loader does this once per game.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
			.getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("main"))
			((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client"))
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
	}

	public static void main(String[] args) throws Exception
	{
		Minecraft launcher = new Minecraft(args.length > 0 ? args[0] : "Player", args.length > 1 && args[1].equals("dedicated"));
		Scanner input = new Scanner(System.in);
		for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("quit"); )
			System.out.println(launcher.run(line));
	}

	public String run(String line)
	{
		String[] words = line.split(" +");
		try
		{
			switch (words[0])
			{
				case "join" -> {
					// Any extra word, as in join vanilla, leaves connection null: a server without
					// the mod.
					ClientPlayNetworking.connection = words.length == 1 ? new ServerPlayNetworking.Context(serverPlayer, server) : null;
					ClientPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(null, null, this));
				}
				case "key" -> KeyMappingHelper.MAPPINGS.forEach(KeyMapping::press);
				case "tick" -> {
					ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.accept(this));
					// Client listeners, then server ones, on one thread; the game runs them on
					// separate threads.
					ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(server));
				}
				// Slots past 35 or non-numbers give the help text.
				case "totem" -> player.getInventory().getNonEquipmentItems().set(Integer.parseInt(words[1]), Items.TOTEM_OF_UNDYING);
				case "screen" -> screen = screen == null ? "screen" : null;
				case "hurt" -> {
					serverPlayer.health = 5.0F;
					serverPlayer.getFoodData().foodLevel = 2;
					serverPlayer.getFoodData().saturation = 0.0F;
					serverPlayer.effects.add("poison");
				}
				case "y" -> serverPlayer.y = Double.parseDouble(words[1]);
				case "leave" -> {
					ClientPlayNetworking.connection = null;
					ClientPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.accept(null, this));
					ServerPlayConnectionEvents.DISCONNECT.forEach(listener -> listener.accept(new ServerPlayConnectionEvents.Handler(serverPlayer), server));
				}
				default -> throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException exception)
		{
			return "commands: join [vanilla], key, tick, totem SLOT, screen, hurt, y VALUE, leave, quit";
		}
		return state();
	}

	public String state()
	{
		return "offhand=" + player.getInventory().getItem(40).id() + " overlay=" + player.overlayMessage
			+ " | invulnerable=" + serverPlayer.invulnerable + " health=" + serverPlayer.health + " food=" + serverPlayer.getFoodData().foodLevel
			+ " saturation=" + serverPlayer.getFoodData().saturation + " effects=" + serverPlayer.effects + " y=" + serverPlayer.y;
	}
}
