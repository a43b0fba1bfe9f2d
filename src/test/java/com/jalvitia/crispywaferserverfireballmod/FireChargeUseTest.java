/*
 * Checks a fire charge used three ways (in the air, on a block and on a pig) against server and
 * client worlds. On a server each way must succeed, leave exactly one fireball 1.5 blocks before
 * the player's eyes, and take one of the 16 charges unless the player is creative. On a client
 * nothing is spawned or used. A null player, a spectator or another item must get PASS. player
 * builds the setup, use runs one way, and charges reads the count left.
 */
package com.jalvitia.crispywaferserverfireballmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1778;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class FireChargeUseTest {
	enum Use { AIR, BLOCK, ENTITY }

	private static class_1657 player(boolean client, boolean creative, class_1792 item) {
		// Each player gets its own new world with random seed 0, so that world's entity list holds
		// only what this one use spawns.
		class_1657 player = new class_1657(new class_1937(client, new class_5819(0)), new GameProfile("Alex"));
		player.method_5814(10, 64, 0);
		// Facing along +x is what puts the fireball at x 11.5 and gives it x velocity 1.5 in the
		// server test.
		player.aim(1, 0, 0);
		player.method_31549().field_7477 = creative;
		player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item, 16));
		return player;
	}

	private static class_1269 use(Use way, class_1657 player) {
		class_1937 world = player.method_37908();
		return switch (way) {
			case AIR -> {
				class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
				class_1271<class_1799> result = stack.method_7909().method_7836(world, player, class_1268.MAIN_HAND);
				// The item must hand back the very stack held, so the count it lowers is the one
				// charges reads.
				assertSame(stack, result.value());
				yield result.result();
			}
			// field_8814 is typed as class_1792, hence the cast to reach the block-use method.
			case BLOCK -> ((class_1778) class_1802.field_8814).method_7884(new class_1838(world, player, class_1268.MAIN_HAND));
			// The pig is never passed to method_8649, so it is not counted among the world's
			// entities.
			case ENTITY -> player.method_7287(new class_1309(class_1299.PIG, world), class_1268.MAIN_HAND);
		};
	}

	private static int charges(class_1657 player) {
		return player.method_5998(class_1268.MAIN_HAND).getCount();
	}

	@ParameterizedTest
	@EnumSource(Use.class)
	void serverThrowsAFireballInFrontOfThePlayerForOneChargeUnlessCreative(Use way) {
		for (boolean creative : new boolean[] {false, true}) {
			class_1657 player = player(false, creative, class_1802.field_8814);
			assertEquals(way == Use.AIR ? class_1269.CONSUME : class_1269.field_5812, use(way, player));
			assertEquals(creative ? 16 : 15, charges(player));
			List<class_1297> spawned = player.method_37908().entities();
			assertEquals(1, spawned.size());
			class_1674 fireball = (class_1674) spawned.get(0);
			// Worked numbers: the player stands at (10, 64, 0) with eye height 1.62 and looks
			// along +x, so the fireball must sit at x 11.5 and y 65.62.
			assertEquals(11.5, fireball.method_23317(), 1e-9);
			assertEquals(65.62, fireball.method_23318(), 1e-6);
			assertEquals(0, fireball.method_23321(), 1e-9);
			assertEquals(1.5, fireball.method_18798().field_1352, 1e-9);
			assertSame(player, fireball.method_24921());
			class_238 box = fireball.method_5829();
			// The fireball type field_6066 gives a 1.0 box, so these checks expect the box to be
			// 2.0 wide and tall instead.
			assertEquals(2.0, box.maxX() - box.minX(), 1e-9);
			assertEquals(2.0, box.maxY() - box.minY(), 1e-9);
		}
	}

	@ParameterizedTest
	@EnumSource(Use.class)
	void clientSpawnsAndUsesNothing(Use way) {
		class_1657 player = player(true, false, class_1802.field_8814);
		// On the client a block use passes, while the air and entity uses report field_5812, still
		// keeping all 16 charges.
		assertEquals(way == Use.BLOCK ? class_1269.PASS : class_1269.field_5812, use(way, player));
		assertEquals(16, charges(player));
		assertTrue(player.method_37908().entities().isEmpty());
	}

	@Test
	void blockUseWithoutAPlayerKeepsTheGamesOwn() {
		class_1937 world = new class_1937(false, new class_5819(0));
		assertEquals(class_1269.PASS, ((class_1778) class_1802.field_8814).method_7884(new class_1838(world, null, class_1268.MAIN_HAND)));
		assertTrue(world.entities().isEmpty());
	}

	@Test
	void spectatorOrAnotherItemKeepsTheGamesOwn() {
		class_1657 spectator = player(false, false, class_1802.field_8814);
		spectator.spectator = true;
		assertEquals(class_1269.PASS, use(Use.ENTITY, spectator));
		class_1657 other = player(false, false, new class_1792());
		assertEquals(class_1269.PASS, use(Use.ENTITY, other));
		assertEquals(class_1269.PASS, use(Use.AIR, other));
		assertTrue(spectator.method_37908().entities().isEmpty() && other.method_37908().entities().isEmpty());
		assertEquals(16, charges(spectator));
	}
}
