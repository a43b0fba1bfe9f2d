// Stand-in for Minecraft's MinecraftServer: loading the world makes an empty server-side world.
package net.minecraft.server;

import net.minecraft.class_1937;
import net.minecraft.class_5819;

public class MinecraftServer {
	private class_1937 world;

	public void method_3735() {
		world = new class_1937(false, new class_5819(0));
	}

	public class_1937 getWorld() {
		return world;
	}
}
