// Stand-in for the Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public record FabricLoader(Path getConfigDir)
{
	public static FabricLoader getInstance()
	{
		// Fabric gives the game directory's config folder instead.
		return new FabricLoader(Path.of("config"));
	}
}
