// Stand-in for Minecraft's FireChargeItem (intermediary class_1778): using it on a block passes.
package net.minecraft;

public class class_1778 extends class_1792 {
	public class_1269 method_7884(class_1838 context) {
		return class_1269.PASS;
	}
}
