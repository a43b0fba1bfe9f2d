// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a living entity with a profile,
// abilities, a stack in each hand and a spectator flag.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
	public boolean spectator;
	private final GameProfile profile;
	private final class_1656 abilities = new class_1656();
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

	public class_1657(class_1937 world, GameProfile profile) {
		super(class_1299.PLAYER, world);
		this.profile = profile;
	}

	@Override
	public void method_5773() {
		super.method_5773();
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands.get(hand);
	}

	public void setStackInHand(class_1268 hand, class_1799 stack) {
		hands.put(hand, stack);
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public boolean method_7325() {
		return spectator;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public class_1269 method_7287(class_1297 entity, class_1268 hand) {
		return class_1269.PASS;
	}
}
