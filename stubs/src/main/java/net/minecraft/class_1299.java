// Stand-in for Minecraft's EntityType (intermediary class_1299): an entity's size and eye height.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1674> field_6066 = new class_1299<>(1.0f, 1.0f, 0.85f);
	public static final class_1299<class_1657> PLAYER = new class_1299<>(0.6f, 1.8f, 1.62f);
	public static final class_1299<class_1309> PIG = new class_1299<>(0.9f, 0.9f, 0.765f);

	final float width;
	final float height;
	final float eyeHeight;

	private class_1299(float width, float height, float eyeHeight) {
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}
}
