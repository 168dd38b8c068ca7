// Stand-in for the game's ServerPlayer, offline; the world's minimum Y is -64.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServerPlayer
{
	public final List<String> effects = new ArrayList<>();
	public boolean invulnerable;
	public float health = 20.0F;
	public float fallDistance;
	public double x, y, z;
	public double[] deltaMovement = new double[3];
	private final NameAndId nameAndId;
	private final FoodData foodData = new FoodData();

	public ServerPlayer(String name)
	{
		// getBytes() uses the default charset; the game hashes UTF-8 bytes.
		nameAndId = new NameAndId(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
	}

	public UUID getUUID()
	{
		return nameAndId.id();
	}

	public String getStringUUID()
	{
		return getUUID().toString();
	}

	public String getScoreboardName()
	{
		return nameAndId.name();
	}

	public NameAndId nameAndId()
	{
		return nameAndId;
	}

	public Level level()
	{
		return new Level(-64);
	}

	public FoodData getFoodData()
	{
		return foodData;
	}

	public void setInvulnerable(boolean invulnerable)
	{
		this.invulnerable = invulnerable;
	}

	public void removeAllEffects()
	{
		effects.clear();
	}

	public void setHealth(float health)
	{
		// Stores any value; the game clamps to 0..getMaxHealth().
		this.health = health;
	}

	public float getMaxHealth()
	{
		// Fixed; the game reads the max-health attribute.
		return 20.0F;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public void teleportTo(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setDeltaMovement(double x, double y, double z)
	{
		deltaMovement = new double[] {x, y, z};
	}

	public void resetFallDistance()
	{
		fallDistance = 0.0F;
	}

	public record NameAndId(UUID id, String name)
	{
	}

	public record Level(int getMinY)
	{
	}

	public static final class FoodData
	{
		public int foodLevel = 20;
		public float saturation = 5.0F;

		public void setFoodLevel(int foodLevel)
		{
			this.foodLevel = foodLevel;
		}

		public void setSaturation(float saturation)
		{
			this.saturation = saturation;
		}
	}
}
