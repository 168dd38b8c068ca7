// Stand-in for the game's Items; an Item is also a stack.
package net.minecraft.world.item;

public final class Items
{
	public static final Item AIR = new Item("air");
	public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");

	public record Item(String id)
	{
		public boolean is(Item other)
		{
			return equals(other);
		}
	}
}
