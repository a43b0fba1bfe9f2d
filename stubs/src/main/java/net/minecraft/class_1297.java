// Stand-in for Minecraft's Entity (intermediary class_1297): a position with a box of its type's size
// that moves with it, a velocity, a look vector, an age that each tick adds 1 to, a removed flag.
package net.minecraft;

public class class_1297 {
	public boolean field_6037;
	public int field_6012;
	private final class_1299<?> type;
	private final class_1937 world;
	private class_243 pos = new class_243(0, 0, 0);
	private class_243 velocity = pos;
	private class_243 look = new class_243(0, 0, 1);
	private class_238 box;
	private boolean noGravity;
	private boolean removed;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		box = new class_238(-type.width / 2, 0, -type.width / 2, type.width / 2, type.height, type.width / 2);
	}

	public void method_5773() {
		field_6012++;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_238 method_5829() {
		return box;
	}

	public void method_5857(class_238 box) {
		this.box = box;
	}

	public class_243 method_19538() {
		return pos;
	}

	public void method_5814(double x, double y, double z) {
		box = box.offset(x - pos.field_1352, y - pos.field_1351, z - pos.field_1350);
		pos = new class_243(x, y, z);
	}

	public double method_23317() {
		return pos.field_1352;
	}

	public double method_23318() {
		return pos.field_1351;
	}

	public double method_23321() {
		return pos.field_1350;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public float method_5739(class_1297 other) {
		return (float) other.pos.method_1020(pos).method_1033();
	}

	public float method_5751() {
		return type.eyeHeight;
	}

	public class_243 method_5720() {
		return look;
	}

	public void aim(double x, double y, double z) {
		look = new class_243(x, y, z).method_1029();
	}

	public boolean method_5740() {
		return noGravity;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/**
	 * Each call makes a new damage-source factory in this stub, unlike Minecraft, where an entity
	 * hands back its world's shared one.
	 */
	public class_8109 method_48923() {
		return new class_8109();
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public void method_31472() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
