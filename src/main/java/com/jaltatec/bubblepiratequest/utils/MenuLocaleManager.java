/*
 * Builds a new menu text provider for the current locale that GameUtils reports, choosing one of
 * six language subclasses and falling back to English for any other locale value.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleManager {
	
	public static MenuLocaleUtils getMenuLocaleUtils() {
		
		MenuLocaleUtils mu = null;
		
		switch (GameUtils.getCurLocale()) {
			
			case German:
				mu = new MenuLocaleUtils_German();
				break;
			
			case French:
				mu = new MenuLocaleUtils_French();
				break;
				
			case Italian:
				mu = new MenuLocaleUtils_Italian();
				break;
				
			case Portuguese:
				mu = new MenuLocaleUtils_Portuguese();
				break;
				
			case Russian:
				mu = new MenuLocaleUtils_Russian();
				break;
				
			case Spanish:
				mu = new MenuLocaleUtils_Spanish();
				break;
			
			default:
				mu = new MenuLocaleUtils_English();
				break;
		}
		
		return mu;
	}
}
