// Stand-in for Minecraft's TypedActionResult (intermediary class_1271): a result and the value it holds.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
	public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
		return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.CONSUME, value);
	}
}
