// Stand-in for Minecraft's LivingEntity (intermediary class_1309): an entity with health that damage lowers.
package net.minecraft;

public class class_1309 extends class_1297 {
	private float health = 20;

	public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		health -= amount;
		return true;
	}

	public float getHealth() {
		return health;
	}
}
