// Stand-in for Minecraft's FireballEntity (intermediary class_1674): flies by its velocity and calls
// method_7488 where it meets a block or another entity; the game's own collision stays, plain.
package net.minecraft;

public class class_1674 extends class_1297 {
	private class_1297 owner;

	public class_1674(class_1299<? extends class_1674> type, class_1937 world) {
		super(type, world);
	}

	public void method_7432(class_1297 owner) {
		this.owner = owner;
	}

	public class_1297 method_24921() {
		return owner;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Moves in steps of at most half a block, so that a fast fireball still meets a thin wall.
		class_243 velocity = method_18798();
		int steps = (int) Math.ceil(velocity.method_1033() / 0.5);
		for (int step = 0; step < steps && !isRemoved(); step++) {
			method_5814(method_23317() + velocity.field_1352 / steps, method_23318() + velocity.field_1351 / steps,
					method_23321() + velocity.field_1350 / steps);
			if (method_37908().method_8320(method_24515()).method_26204() != class_2246.AIR) {
				method_7488(new class_239(class_239.class_240.BLOCK));
				return;
			}
			for (class_1297 entity : method_37908().method_8335(this, method_5829())) {
				if (entity != owner) {
					method_7488(new class_3966(entity));
					return;
				}
			}
		}
	}

	public void method_7488(class_239 hitResult) {
		if (hitResult.method_17783() == class_239.class_240.field_1331) {
			method_7454((class_3966) hitResult);
		}
		if (!method_37908().method_8608()) {
			method_37908().method_8537(this, method_23317(), method_23318(), method_23321(), 1.0f, true, class_1937.class_7867.field_40890);
			method_31472();
		}
	}

	public void method_7454(class_3966 entityHitResult) {
		if (!method_37908().method_8608()) {
			entityHitResult.method_17782().method_5643(method_48923().method_48804(this, owner), 6.0f);
		}
	}
}
