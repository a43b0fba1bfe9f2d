package com.jalvitia.crispywaferserverfireballmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class ServerStartTest {
	@Test
	void serverStartGreetsAndLoadsTheWorldThroughExampleMixin() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Output goes to a buffer for the greeting check, and the finally puts System.out back
		// even if an entrypoint throws.
		System.setOut(new PrintStream(log, true));
		try {
			StandInLoader.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("INFO crispywaferserverfireballmod - Hello Fabric world!"), log.toString());

		MinecraftServer server = new MinecraftServer();
		server.method_3735();
		assertNotNull(server.getWorld());
		assertTrue(Arrays.stream(MinecraftServer.class.getDeclaredMethods())
				.map(method -> method.getAnnotation(MixinMerged.class))
				.anyMatch(merged -> merged != null && merged.mixin().endsWith(".ExampleMixin")));
	}

	@Test
	void dataGenerationRunCallsTheModsGenerator() throws Exception {
		List<DataGeneratorEntrypoint> called = new ArrayList<>();
		StandInLoader.invokeEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> {
			entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
			called.add(entrypoint);
		});
		assertEquals(1, called.size());
		assertInstanceOf(CrispyWaferServerFireBallModDataGenerator.class, called.get(0));
	}
}
