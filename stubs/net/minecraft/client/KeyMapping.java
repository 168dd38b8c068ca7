// Stand-in for the game's KeyMapping.
package net.minecraft.client;

public class KeyMapping
{
	private int clicks;

	/**
	 * Ignores all three arguments, unlike the game.
	 */
	public KeyMapping(String name, int keyCode, Category category)
	{
	}

	public void press()
	{
		clicks++;
	}

	public boolean consumeClick()
	{
		if (clicks == 0) return false;
		clicks--;
		return true;
	}

	public enum Category
	{
		MISC
	}
}
