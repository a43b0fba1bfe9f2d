// Stand-in for Minecraft's Item (intermediary class_1792): using an item does nothing of its own.
package net.minecraft;

public class class_1792 {
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return new class_1271<>(class_1269.PASS, user.method_5998(hand));
	}
}
