// Stand-in for Minecraft's DamageSources (intermediary class_8109): makes a fireball's damage source.
package net.minecraft;

public class class_8109 {
	public class_1282 method_48804(class_1674 fireball, class_1297 attacker) {
		return new class_1282(fireball);
	}
}
