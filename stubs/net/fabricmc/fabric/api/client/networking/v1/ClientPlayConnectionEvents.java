// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents
{
	public static final Event<Join> JOIN = new Event<>();
	public static final Event<BiConsumer<Object, Minecraft>> DISCONNECT = new Event<>();

	public interface Join
	{
		/**
		 * Handler and sender are plain Object here, unlike Fabric API's listener and sender types.
		 */
		void onPlayReady(Object handler, Object sender, Minecraft client);
	}
}
