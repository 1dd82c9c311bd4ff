/*
 * Turns tip strings that use "#10" markers into displayable text, and splits text on newlines into
 * separate strings or labels. It also measures the widest line with a font, so a tooltip can size
 * its box.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

public class TipTextProcessor {
	
	/**
	 * Inside a name, each "#10" marker becomes a space, so the name stays on one line.
	 */
	public static String prepareTipName(String name)
	{
		name = name.replace("#10", " ");
		
		return name;
	}
	
	/**
	 * Inside tip text, each "#10" marker becomes a newline, which the split methods then use to
	 * break lines.
	 */
	public static String prepareTipText(String tip)
	{
		tip = tip.replace("#10", "\n");
		
		return tip;
	}
	
	public static ArrayList<Label> splitTipTextIntoLabels(final CharSequence tip, final Label.LabelStyle lblStyle)
	{
		return splitTipTextIntoLabels(tip, lblStyle, null);
	}
	
	/**
	 * The text is cut at each newline, and the newline itself is dropped. For example, "A\n\nB"
	 * gives the labels "A", "" and "B", while "A\n" gives only "A", because the loop stops once
	 * startPos reaches the length. Empty text gives an empty list.
	 */
	public static ArrayList<Label> splitTipTextIntoLabels(final CharSequence tip, final Label.LabelStyle lblStyle, final String name)
	{
		final ArrayList<Label> labels = new ArrayList<Label>();
		int startPos = 0;
		int endPos = 0;
		final int count = tip.length();
        while(startPos < count)
        {
            endPos = tipTextIndexOf(tip, '\n', startPos);
			final Label lbl = new Label(((tip.subSequence(startPos, endPos)).toString()), lblStyle, name);
			labels.add(lbl);
            startPos = endPos + 1;
        }
        
		return labels;
	}
	
	/**
	 * Splits the same way as splitTipTextIntoLabels, but returns plain strings, for example "A\nB"
	 * gives "A" and "B".
	 */
	public static ArrayList<String> splitTipTextIntoStrings(final CharSequence tip)
	{
		final ArrayList<String> strs = new ArrayList<String>();
		int startPos = 0;
		int endPos = 0;
		final int count = tip.length();
        while(startPos < count)
        {
            endPos = tipTextIndexOf(tip, '\n', startPos);
            final String str = ((tip.subSequence(startPos, endPos)).toString());
    		strs.add(str);
            startPos = endPos + 1;
        }
        
		return strs;
	}
	
	/**
	 * A null list gives 0. A non-null list must hold at least one string, because the first entry
	 * seeds the maximum. Each width is truncated to an int before it is compared.
	 */
	public static int getTipTextStringsMaxWidth(final ArrayList<String> strs, final BitmapFont font)
	{
		int wmax = 0;
		if (strs != null)
		{
			wmax = (int) (font.getBounds(strs.get(0))).width;
			
			for (String str : strs)
			{
				int w = (int) (font.getBounds(str)).width;
				if (w >= wmax)
				{
					wmax = w;
				}
			}
		}
		
		return wmax;
	}
	
	/**
	 * Returns the index of ch at or after startPos. When ch is not found it returns the length, so
	 * the caller's subsequence runs to the end of the text.
	 */
	private static int tipTextIndexOf(final CharSequence tip, char ch, int startPos)
	{
		int resultIndex = -1;
		final int count = tip.length();
		while(startPos < count)
		{
			if (tip.charAt(startPos) == ch)
			{
				resultIndex = startPos;
				break;
			}
			startPos += 1;
		}
		if (resultIndex == -1)
		{
			resultIndex = count;
		}
		
		return resultIndex;
	}

}
