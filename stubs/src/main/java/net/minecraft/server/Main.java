// Stand-in for the dedicated server's start, as the loader runs it: the mods' "main" entrypoints,
// then the server and its world, then one short scene of the host's: a player throws a fire charge
// at a wall with a mob beside it and the world ticks until no fireball is left. With
// -Dfabric-api.datagen it runs the "fabric-datagen" entrypoints instead and loads no world.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class Main {
	public static void main(String[] args) throws Exception {
		if (System.getProperty("fabric-api.datagen") != null) {
			StandInLoader.invokeEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class,
					entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));
			System.out.println("Data generation done: nothing was generated");
			return;
		}
		StandInLoader.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
		MinecraftServer server = new MinecraftServer();
		server.method_3735();
		class_1937 world = server.getWorld();

		// A wall at x 16 of two listed blocks, with obsidian, which no list holds, at (16, 65, 1)
		for (int y = 61; y <= 69; y++) {
			for (int z = -4; z <= 4; z++) {
				world.setBlock(new class_2338(16, y, z), y == 65 && z == 1 ? class_2246.OBSIDIAN
						: (y + z) % 2 == 0 ? class_2246.field_10340 : class_2246.field_10161);
			}
		}
		class_1309 mob = new class_1309(class_1299.PIG, world);
		mob.method_5814(15, 64, 2);
		world.method_8649(mob);
		class_1657 player = new class_1657(world, new GameProfile("Alex"));
		player.method_5814(10, 64, 0);
		player.aim(1, 0, 0);
		class_1799 charges = new class_1799(class_1802.field_8814, 16);
		player.setStackInHand(class_1268.MAIN_HAND, charges);
		world.method_8649(player);

		class_1271<class_1799> used = charges.method_7909().method_7836(world, player, class_1268.MAIN_HAND);
		int ticks = 0;
		while (world.entities().stream().anyMatch(entity -> entity instanceof class_1674)) {
			world.tick();
			ticks++;
		}

		System.out.println("Fire charge used: " + used.result() + ", charges left: " + charges.getCount());
		System.out.println("Fireball gone after " + ticks + " ticks; explosions: " + world.explosions);
		int near = 0, nearBroken = 0, far = 0, farBroken = 0;
		for (int y = 61; y <= 69; y++) {
			for (int z = -4; z <= 4; z++) {
				class_2248 block = world.method_8320(new class_2338(16, y, z)).method_26204();
				if (y == 65 && z == 1) {
					System.out.println("Obsidian at (16, 65, 1) standing: " + (block == class_2246.OBSIDIAN));
				} else if ((y - 65) * (y - 65) + z * z <= 9) {
					near++;
					nearBroken += block == class_2246.AIR ? 1 : 0;
				} else {
					far++;
					farBroken += block == class_2246.AIR ? 1 : 0;
				}
			}
		}
		System.out.println("Listed blocks within 3 of the impact broken: " + nearBroken + " of " + near + "; farther: " + farBroken + " of " + far);
		System.out.println("Mob velocity " + mob.method_18798() + ", health " + mob.getHealth());
	}
}
