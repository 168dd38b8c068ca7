// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer
{
	public final Menu containerMenu = new Menu();
	public Component overlayMessage;
	private final Inventory inventory = new Inventory();

	public Inventory getInventory()
	{
		return inventory;
	}

	public void sendOverlayMessage(Component message)
	{
		overlayMessage = message;
		System.out.println(message.text());
	}

	public static final class Menu
	{
		public int containerId;
	}
}
