// Stand-in for Fabric API's FabricDataGenerator: the generator a data generation run hands to its
// entrypoints; nothing is registered on it here, so a run generates nothing.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
