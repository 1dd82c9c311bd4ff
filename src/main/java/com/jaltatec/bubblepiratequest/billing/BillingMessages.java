/*
 * Returns a fixed billing message, in Russian or in English by locale, using the message constant
 * as an index into parallel arrays.
 */
package com.jaltatec.bubblepiratequest.billing;

import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class BillingMessages {
	public static final int    STR_BILLING_NOT_SUPPORTED = 0;
		
	private static final String [] STRINGS_RU = {
		"Покупка из приложения \nсейчас не работает",
	};

	private static final String [] STRINGS_EN = {
		"In-app Billing is \nnot supported now",
	};
	
	/**
	 * `type` indexes both arrays, so only 0 is valid; any locale other than Russian gets English.
	 */
	public static String getMessage(int type, GameUtils.localeType locale){
		if(locale.equals(GameUtils.localeType.Russian))
			return STRINGS_RU[type];
		else
			return STRINGS_EN[type];
	}
}
