// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the mod names, air and one
// block that no list of the mod holds.
package net.minecraft;

public class class_2246 {
	public static final class_2248 AIR = new class_2248();
	public static final class_2248 OBSIDIAN = new class_2248();
	/**
	 * Each block is a bare instance with no properties or registry entry, unlike the game's, which
	 * registers each with settings.
	 */
	public static final class_2248 field_10446 = new class_2248(), field_10095 = new class_2248(),
			field_10215 = new class_2248(), field_10294 = new class_2248(), field_10490 = new class_2248(),
			field_10028 = new class_2248(), field_10459 = new class_2248(), field_10423 = new class_2248(),
			field_10222 = new class_2248(), field_10619 = new class_2248(), field_10259 = new class_2248(),
			field_10514 = new class_2248(), field_10113 = new class_2248(), field_10170 = new class_2248(),
			field_10314 = new class_2248(), field_10146 = new class_2248(), field_10161 = new class_2248(),
			field_9975 = new class_2248(), field_10148 = new class_2248(), field_10334 = new class_2248(),
			field_10218 = new class_2248(), field_10075 = new class_2248(), field_10471 = new class_2248(),
			field_10340 = new class_2248(), field_10445 = new class_2248(), field_10102 = new class_2248(),
			field_9979 = new class_2248(), field_10255 = new class_2248(), field_10566 = new class_2248(),
			field_10219 = new class_2248();
}
