/*
 * Names five effect textures, each carrying a lookup key equal to its constant's name, returned by
 * getKey.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

public enum EffectsTextures {
	
	CHAIN_DIGITS ("CHAIN_DIGITS"),
	BARRELS_DIGITS ("BARRELS_DIGITS"),	
	BARRELS_FIREWORK ("BARRELS_FIREWORK"),
	DIGITS_BACK ("DIGITS_BACK"),
	BUBBLE_BANG ("BUBBLE_BANG");
	
	private String key;
	
	EffectsTextures (final String key){
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
	
	}
