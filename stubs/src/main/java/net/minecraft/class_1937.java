// Stand-in for Minecraft's World (intermediary class_1937): blocks by position (air where none is set),
// a list of entities that a tick ticks once each, and the explosions it was asked for, which break
// and hurt nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	public final class_5819 field_9229;
	public final List<Explosion> explosions = new ArrayList<>();
	private final boolean client;
	private final Map<class_2338, class_2248> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();

	public class_1937(boolean client, class_5819 random) {
		this.client = client;
		field_9229 = random;
	}

	public boolean method_8608() {
		return client;
	}

	public class_2680 method_8320(class_2338 pos) {
		return new class_2680(blocks.getOrDefault(pos, class_2246.AIR));
	}

	public void setBlock(class_2338 pos, class_2248 block) {
		blocks.put(pos, block);
	}

	public boolean method_22352(class_2338 pos, boolean drop) {
		return blocks.remove(pos) != null;
	}

	public List<class_1297> method_8335(class_1297 except, class_238 box) {
		return entities.stream().filter(entity -> entity != except && !entity.isRemoved() && entity.method_5829().method_994(box)).toList();
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public List<class_1297> entities() {
		return entities;
	}

	public void tick() {
		for (class_1297 entity : new ArrayList<>(entities)) {
			if (!entity.isRemoved()) {
				entity.method_5773();
			}
		}
		entities.removeIf(class_1297::isRemoved);
	}

	public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean fire, class_7867 type) {
		explosions.add(new Explosion(new class_243(x, y, z), power, fire, type));
	}

	public record Explosion(class_243 pos, float power, boolean fire, class_7867 type) {
	}

	// The explosion's source type: field_40888 (none) keeps blocks; field_40890 (mob), as the game's own
	// fireball asks, breaks them where the mob griefing rule is on.
	public enum class_7867 {
		field_40888,
		field_40890
	}
}
