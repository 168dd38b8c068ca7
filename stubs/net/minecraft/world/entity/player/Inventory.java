// Stand-in for the game's Inventory: 0-8 hotbar, 9-35 main, 40 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Items;

public class Inventory extends ArrayList<Items.Item>
{
	public Inventory()
	{
		super(Collections.nCopies(41, Items.AIR));
	}

	public List<Items.Item> getNonEquipmentItems()
	{
		return subList(0, 36);
	}

	public Items.Item getItem(int slot)
	{
		// A slot above 40 throws here, while the game returns an empty stack.
		return get(slot);
	}
}
