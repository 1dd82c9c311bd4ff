/*
 * Rewraps text by starting a new line before any word that would push the running character count
 * past symbolsLength.
 */
package com.jaltatec.bubblepiratequest.utils;

public class StringSplitter {
	
	public static String setNewlinesAccordingToLength(String stringToSplit, int symbolsLength){
		
		String[] words = stringToSplit.split(" ");
		StringBuilder sb = new StringBuilder();
		int currentStringLength = 0;
		
		for (String string : words) {
			int currentWordLength = string.length();
			// Trace "ab cd ef" with limit 5. "ab" gives " ab" (count 3). "cd" makes 3+2=5, not
			// over, so the text is " ab cd" (count 6). "ef" makes 8 > 5, so the result is " ab
			// cd\nef". The output starts with a space unless the first word alone exceeds the
			// limit.
			if(currentStringLength + currentWordLength > symbolsLength){
				sb.append("\n").append(string);
				currentStringLength = currentWordLength;
			}else{
				sb.append(" ").append(string);
				currentStringLength = currentStringLength + currentWordLength + 1;
			}
		}
		
		return sb.toString();
	}

}
