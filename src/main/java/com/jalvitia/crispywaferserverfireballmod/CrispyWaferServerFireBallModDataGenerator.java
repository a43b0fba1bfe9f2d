/*
 * Fabric data-generation entry point; its callback adds nothing to the FabricDataGenerator it is
 * given.
 */
package com.jalvitia.crispywaferserverfireballmod;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class CrispyWaferServerFireBallModDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
