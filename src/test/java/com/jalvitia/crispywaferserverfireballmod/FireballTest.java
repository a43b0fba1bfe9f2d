/*
 * Exercises a fireball's tick and hits in stub worlds whose random roll is fixed. On the server a
 * fireball must lose gravity, speed up to a cap and be discarded at age 600. It must explode
 * without fire or hurting living things, breaking listed blocks within three only when the roll is
 * under 0.7. It must ignore other fireballs, go off when a falling living entity meets it, and
 * have its damage refused. On a client it must do none of this. world, fireball and mob build the
 * pieces, and mob logs each damage amount into the damage list.
 */
package com.jalvitia.crispywaferserverfireballmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class FireballTest {
	/**
	 * JUnit makes a new test instance for each method, so each test starts with an empty list.
	 */
	private final List<Float> damage = new ArrayList<>();

	/** A world whose random always rolls the given value. */
	private static class_1937 world(boolean client, float roll) {
		// Every method_43057 call returns roll, so in the block-hit test the parameter alone
		// decides whether blocks break.
		return new class_1937(client, new class_5819(0) {
			@Override
			public float method_43057() {
				return roll;
			}
		});
	}

	private static class_1674 fireball(class_1937 world, double x, double y, double z, double speed) {
		class_1674 fireball = new class_1674(class_1299.field_6066, world);
		fireball.method_5814(x, y, z);
		fireball.method_18800(speed, 0, 0);
		world.method_8649(fireball);
		return fireball;
	}

	/** A living entity that notes the damage it is dealt. */
	private class_1309 mob(class_1937 world, double x, double y, double z, double velocityY) {
		// The override logs every amount it is asked for, even when the call then returns false,
		// so a zero-damage hit shows up as 0f.
		class_1309 mob = new class_1309(class_1299.PIG, world) {
			@Override
			public boolean method_5643(class_1282 source, float amount) {
				damage.add(amount);
				return super.method_5643(source, amount);
			}
		};
		mob.method_5814(x, y, z);
		mob.method_18800(0, velocityY, 0);
		world.method_8649(mob);
		return mob;
	}

	private static void assertVelocity(double x, double y, double z, class_1297 entity) {
		class_243 velocity = entity.method_18798();
		assertEquals(x, velocity.field_1352, 1e-3);
		assertEquals(y, velocity.field_1351, 1e-3);
		assertEquals(z, velocity.field_1350, 1e-3);
	}

	@Test
	void serverFireballFliesWithoutGravityAndSpeedsUpToTheCap() {
		class_1937 world = world(false, 0);
		class_1674 fireball = fireball(world, 0, 100, 0, 1.5);
		world.tick();
		assertTrue(fireball.method_5740());
		// Worked numbers: speed grows by 5% a tick, from 1.5 to 1.575. After 20 ticks it is 1.5 ×
		// 1.05^20 ≈ 3.980, still under 4. The 21st tick brings it to about 4.179, after which it
		// must stay put.
		assertEquals(1.575, fireball.method_18798().method_1033(), 1e-9);
		for (int tick = 2; tick <= 20; tick++) {
			world.tick();
		}
		assertTrue(fireball.method_18798().method_1033() < 4.0);
		world.tick();
		double capped = fireball.method_18798().method_1033();
		assertTrue(capped > 4.0);
		world.tick();
		assertEquals(capped, fireball.method_18798().method_1033(), 1e-9);
	}

	@Test
	void fireballIsDiscardedAtAge600OnTheServerOnly() {
		class_1937 world = world(false, 0);
		class_1674 fireball = fireball(world, 0, 100, 0, 1.5);
		class_1309 mob = mob(world, 0, 0, 50, 0);
		// Starting at 599, the first tick must keep the fireball and the second must remove it.
		// The mob is 50 blocks away so nothing hits it, and its age of 600 shows that only
		// fireballs are discarded.
		fireball.field_6012 = 599;
		mob.field_6012 = 600;
		world.tick();
		assertFalse(fireball.isRemoved());
		world.tick();
		assertTrue(fireball.isRemoved());
		assertFalse(mob.isRemoved());

		class_1937 client = world(true, 0);
		class_1674 clientFireball = fireball(client, 0, 100, 0, 1.5);
		clientFireball.field_6012 = 600;
		client.tick();
		assertFalse(clientFireball.isRemoved() || clientFireball.method_5740());
		assertEquals(1.5, clientFireball.method_18798().method_1033(), 1e-9);
	}

	@ParameterizedTest
	@ValueSource(floats = {0.69f, 0.7f})
	void blockHitBreaksListedBlocksWithinThreeAndThrowsLivingThingsUnhurt(float roll) {
		class_1937 world = world(false, roll);
		List<class_2338> near = List.of(new class_2338(0, 64, 0), new class_2338(3, 64, 0), new class_2338(2, 66, 0));
		near.forEach(pos -> world.setBlock(pos, class_2246.field_10340));
		world.setBlock(new class_2338(2, 66, 2), class_2246.field_10340);
		world.setBlock(new class_2338(1, 64, 0), class_2246.OBSIDIAN);
		class_1657 owner = new class_1657(world, new GameProfile("Alex"));
		owner.method_5814(-1, 64, 0.5);
		world.method_8649(owner);
		class_1309 mob = mob(world, 2, 64.5, 0.5, 0);
		// Moving 1.5 a tick in three half-block steps, the fireball goes from x -1.5 to -1.0, -0.5
		// and then 0.0, where the stone at (0, 64, 0) stops it; the owner check skips the owner it
		// overlaps on the way.
		class_1674 fireball = fireball(world, -1.5, 64.5, 0.5, 1.5);
		fireball.method_7432(owner);

		world.tick();

		assertTrue(fireball.isRemoved());
		for (class_2338 pos : near) {
			// From block (0, 64, 0) the three listed stones lie 0, 3 and about 2.83 away, while
			// the stone at (2, 66, 2), about 3.46 away, and the obsidian must stay whatever the
			// roll.
			assertEquals(roll < 0.7f, world.method_8320(pos).method_26204() == class_2246.AIR, pos.toString());
		}
		assertEquals(class_2246.field_10340, world.method_8320(new class_2338(2, 66, 2)).method_26204());
		assertEquals(class_2246.OBSIDIAN, world.method_8320(new class_2338(1, 64, 0)).method_26204());
		assertEquals(1, world.explosions.size());
		class_1937.Explosion explosion = world.explosions.get(0);
		assertEquals(fireball.method_23317(), explosion.pos().field_1352, 1e-9);
		// The stub's own method_7488 asks for a fire explosion of type field_40890, so these
		// checks expect power 1.0, no fire and field_40888 instead.
		assertEquals(1.0f, explosion.power());
		assertFalse(explosion.fire());
		assertEquals(class_1937.class_7867.field_40888, explosion.type());
		// The mob two blocks ahead is thrown up and away with one logged hit of 0 and keeps full
		// health, while the owner, one block behind, is not moved.
		assertVelocity(2.451, 1.690, 0, mob);
		assertTrue(mob.field_6037);
		assertEquals(List.of(0f), damage);
		assertEquals(20, mob.getHealth());
		assertVelocity(0, 0, 0, owner);
	}

	@Test
	void fireballHittingAFireballDoesNothingAndTheClientBreaksNothing() {
		class_1937 world = world(false, 0);
		class_1674 first = fireball(world, 0, 100, 0, 1.5);
		// In three half-block steps the first fireball reaches x 1.5, where its 1.0 box overlaps
		// the still second one, yet both must stay and nothing may explode.
		class_1674 second = fireball(world, 2, 100, 0, 0);
		world.tick();
		assertFalse(first.isRemoved() || second.isRemoved());
		assertTrue(world.explosions.isEmpty());

		class_1937 client = world(true, 0);
		client.setBlock(new class_2338(1, 100, 0), class_2246.field_10340);
		// The stone at (1, 100, 0) is reached on the second step and must stay on the client.
		fireball(client, 0, 100.5, 0.5, 1.5);
		client.tick();
		assertEquals(class_2246.field_10340, client.method_8320(new class_2338(1, 100, 0)).method_26204());
	}

	@Test
	void fallingLivingEntityMeetingAFireballSetsItOffOnce() {
		class_1937 world = world(false, 0);
		class_1657 owner = new class_1657(world, new GameProfile("Alex"));
		owner.method_5814(0, 100.5, 0);
		owner.method_18800(0, -0.5, 0);
		world.method_8649(owner);
		class_1309 mob = mob(world, 0, 100.5, 0, -0.5);
		// With speed 0 the fireball's own tick takes no step, so only the falling owner and mob
		// meeting it can set it off.
		class_1674 fireball = fireball(world, 0, 100, 0, 0);
		fireball.method_7432(owner);

		world.tick();

		assertTrue(fireball.isRemoved());
		assertEquals(1, world.explosions.size());
		assertEquals(class_1937.class_7867.field_40888, world.explosions.get(0).type());
		assertVelocity(0, 1.5, 0, owner);
		assertVelocity(0, 3.7, 0, mob);
		assertEquals(20, owner.getHealth());
		assertEquals(20, mob.getHealth());
	}

	@Test
	void entityNotFallingOrNotLivingSetsOffNothing() {
		class_1937 world = world(false, 0);
		// A downward speed of 0.1 must not count as falling here, against 0.5 in the test above,
		// and the falling class_1297 is not living.
		mob(world, 0, 100.5, 0, -0.1);
		class_1297 falling = new class_1297(class_1299.PIG, world);
		falling.method_5814(0, 100.5, 0);
		falling.method_18800(0, -1, 0);
		world.method_8649(falling);
		class_1674 fireball = fireball(world, 0, 100, 0, 0);
		world.tick();
		assertFalse(fireball.isRemoved());
		assertTrue(world.explosions.isEmpty());
	}

	@Test
	void fireballDamageIsRefusedWhateverTheAmountAndOtherDamageLands() {
		class_1937 world = world(false, 0);
		class_1309 mob = mob(world, 0, 64, 0, 0);
		// A fireball source is refused even at 100, leaving health at 20, while 5 from a mob
		// source lands and leaves 15.
		assertFalse(mob.method_5643(new class_1282(fireball(world, 5, 64, 0, 0)), 100f));
		assertEquals(20, mob.getHealth());
		assertTrue(mob.method_5643(new class_1282(mob(world, 1, 64, 0, 0)), 5f));
		assertEquals(15, mob.getHealth());
	}

	@Test
	void fireballEntityHitIsZeroDamageOnLivingAndNoneOnFireballs() {
		class_1937 world = world(false, 0);
		class_1674 fireball = fireball(world, 0, 64, 0, 0);
		// Called directly, a living target gets one hit of 0, another fireball gets no call, and a
		// plain entity still gets the stub's 6.
		fireball.method_7454(new class_3966(mob(world, 5, 64, 0, 0)));
		assertEquals(List.of(0f), damage);

		List<Float> other = new ArrayList<>();
		class_1297 target = new class_1674(class_1299.field_6066, world) {
			@Override
			public boolean method_5643(class_1282 source, float amount) {
				return other.add(amount);
			}
		};
		fireball.method_7454(new class_3966(target));
		assertTrue(other.isEmpty());
		class_1297 plain = new class_1297(class_1299.PIG, world) {
			@Override
			public boolean method_5643(class_1282 source, float amount) {
				return other.add(amount);
			}
		};
		fireball.method_7454(new class_3966(plain));
		assertEquals(List.of(6f), other);
	}
}
