// Stand-in for the game's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Items;

public class MultiPlayerGameMode
{
	private Items.Item carried = Items.AIR;

	// A pickup swaps a menu slot (36-44 hotbar, 9-35 main, 45 offhand) with the cursor's stack.
	public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, LocalPlayer player)
	{
		// Ignores container, button and click type, which the game uses.
		int index = slotId == 45 ? 40 : slotId >= 36 ? slotId - 36 : slotId;
		Items.Item held = carried;
		carried = player.getInventory().getItem(index);
		player.getInventory().set(index, held);
	}
}
