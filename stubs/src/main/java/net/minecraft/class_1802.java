// Stand-in for Minecraft's Items (intermediary class_1802): the fire charge.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8814 = new class_1778();
}
