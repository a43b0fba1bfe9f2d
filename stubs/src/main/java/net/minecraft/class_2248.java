// Stand-in for Minecraft's Block (intermediary class_2248): a kind of block, told apart by identity.
package net.minecraft;

public class class_2248 {
}
