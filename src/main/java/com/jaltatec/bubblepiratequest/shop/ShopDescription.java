/*
 * Reads a screen layout from an XML file and turns its entries into libGDX texture regions,
 * buttons and layout numbers. loadFromXML must run first: it parses the file into root and
 * collects the texture elements, and every other lookup reads from those two fields. Texture
 * entries are found by their name attribute and cut from textures supplied by BPQGameLoader. Their
 * titles and item text are chosen by the current locale. A root-level scaleM factor resizes cells,
 * images and buttons whenever it is not exactly 1.
 */
package com.jaltatec.bubblepiratequest.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.esotericsoftware.tablelayout.Cell;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.widgets.OverlayActors;
import com.jaltatec.bubblepiratequest.widgets.ScrollButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShopDescription {

	/**
	 * Parsed document root, set by loadFromXML and cleared by dispose; every lookup reads it, so
	 * it must be loaded first.
	 */
	private XmlReader.Element root;
	private Array<XmlReader.Element> textures;
	/**
	 * Offsets from the optional shifts element, taken from its left_pad and bottom_pad, or 0 when
	 * that element is absent.
	 */
	private int shiftX;
	private int shiftY;

	public boolean loadFromXML(String path) {
		boolean result = false;
		XmlReader reader = new XmlReader();
		try {
			InputStream is = Gdx.files.internal(path).read();
			// The file is decoded as UTF-8 so localized text survives parsing.
			BufferedReader readerBuffer = new BufferedReader(new InputStreamReader(is, "utf8"));
			root = reader.parse(readerBuffer);
			textures = root.getChildrenByName("texture");
			XmlReader.Element shifts = root.getChildByName("shifts");
			if (shifts != null) {
				shiftX = shifts.getInt("left_pad");
				shiftY = shifts.getInt("bottom_pad");
			} else {
				shiftX = 0;
				shiftY = 0;
			}
			result = true;
		} catch (IOException e) {
			result = false;
		}

		return result;
	}

	public TextureRegionDescription getTextureRegionDescription(String key) {
		// Returns a wrapper for the first texture element whose name attribute equals key, or null
		// when none matches. The builders below use the result directly, so their keys must exist.
		TextureRegionDescription region = null;
		for (XmlReader.Element elem : textures) {
			if (key.equals(elem.get("name"))) {
				region = new TextureRegionDescription(elem);
				break;
			}
		}
		return region;
	}

	public int getShiftX() {
		return shiftX;
	}

	public int getShiftY() {
		return shiftY;
	}

	/**
	 * Each item getter looks up the first child element named key, which must exist, and reads one
	 * integer attribute from it.
	 */
	public int getItemLeftPad(String key) {
		return root.getChildByName(key).getInt("left_pad");
	}

	public int getItemRightPad(String key) {
		return root.getChildByName(key).getInt("right_pad");
	}

	public int getItemTopPad(String key) {
		return root.getChildByName(key).getInt("top_pad");
	}

	public int getItemYCoord(String key) {
		// The y coordinate is top_pad plus the debug bottom offset truncated to int; for example,
		// top_pad 40 with an offset of 12.7 gives 52.
		return root.getChildByName(key).getInt("top_pad") + (int) GameUtils.getBottomOffsetForDebug();
	}

	/**
	 * The x coordinate reuses right_pad unchanged.
	 */
	public int getItemXCoord(String key) {
		return root.getChildByName(key).getInt("right_pad");
	}

	public int getItemBottomPad(String key) {
		return root.getChildByName(key).getInt("bottom_pad");
	}

	public String getItemText(String key) {
		XmlReader.Element flickArea = root.getChildByName(key);
		// text tag in the xml for the current locale, e.g. text_ge or text_en
		String nameText = getTextTagByLocaleCode(GameUtils.getCurLocale());
		// The child element named by that tag must exist for the current locale.
		return flickArea.getChildByName(nameText).getText();
	}

	private String getTextTagByLocaleCode(GameUtils.localeType value) {
		// Maps a locale to the child tag that holds its text: German gives text_ge, Russian the
		// bare tag text, and any locale not listed falls back to text_en.
		String nameText;
		switch (value) {
			case German:
				nameText = "text_ge";
				break;

			case Spanish:
				nameText = "text_sp";
				break;
			case Italian:
				nameText = "text_it";
				break;

			case Portuguese:
				nameText = "text_po";
				break;
			case French:
				nameText = "text_fr";
				break;
			case Russian:
				nameText = "text";
				break;
			default:
				nameText = "text_en";
				break;
		}
		return nameText;
	}

	private String getTitleTagByLocale(GameUtils.localeType value) {
		// Same mapping as the text tags, but for title attributes;
		// TextureRegionDescription.getTitle uses it.
		String nameTitle;
		switch (value) {
			case German:
				nameTitle = "title_ge";
				break;

			case Spanish:
				nameTitle = "title_sp";
				break;
			case Italian:
				nameTitle = "title_it";
				break;

			case Portuguese:
				nameTitle = "title_po";
				break;
			case French:
				nameTitle = "title_fr";
				break;
			case Russian:
				nameTitle = "title";
				break;
			default:
				nameTitle = "title_en";
				break;
		}
		return nameTitle;
	}

	public int getRows() {
		return root.getInt("rows");
	}

	public int getCols() {
		return root.getInt("cols");
	}

	public float getScaleM() {
		// scaleM is a required root attribute and is read again from the element on each call.
		return root.getFloat("scaleM");
	}

	public List<String> getAllTextureNames() {
		// Collects every texturePath element anywhere in the tree, keeping the first occurrence of
		// each path in document order and skipping empty ones. It returns null when there are no
		// such elements, but an empty list when all of them are empty.
		List<String> result = null;
		Array<XmlReader.Element> textureElements = root.getChildrenByNameRecursively("texturePath");
		if ((textureElements != null) && (textureElements.size != 0)) {
			result = new ArrayList<>();
			for (XmlReader.Element elem : textureElements) {
				if (!result.contains(elem.getText()) && (elem.getText().length() > 0)) {
					result.add(elem.getText());
				}
			}
		}
		return result;
	}

	public TextureRegion getTextureRegion(String key, BPQGameLoader gameLoader) {
		TextureRegionDescription textureRegionDescription = getTextureRegionDescription(key);
		String texturePath = textureRegionDescription.getTexturePath();
		// The texture comes from the loader by the description's path, then the rx, ry, rw and rh
		// attributes cut the region out of it.
		Texture texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegion =
						new TextureRegion(texture, textureRegionDescription.getRx(),
								textureRegionDescription.getRy(), textureRegionDescription.getRw(),
								textureRegionDescription.getRh());
		return textureRegion;
	}

	public TextureRegion getTextureRegionForFSBackground(String key, BPQGameLoader gameLoader) {
		TextureRegionDescription textureRegionDescription = getTextureRegionDescription(key);
		String texturePath = textureRegionDescription.getTexturePath();
		Texture texture = gameLoader.getTexture2(texturePath);
		// Crops the region by the right and bottom offsets, half from each side: with rx 0, rw 800
		// and a right offset of 80, the region starts at x 40 and is 720 wide.
		int rWidth =(int) GameUtils.getRightOffset();
		int rHeight = (int) GameUtils.getBottomOffset();
		TextureRegion textureRegion =
			new TextureRegion(texture, textureRegionDescription.getRx() + rWidth / 2,
								textureRegionDescription.getRy() + rHeight / 2, textureRegionDescription.getRw() - rWidth,
								textureRegionDescription.getRh() - rHeight);
		return textureRegion;
	}

	public boolean modifyCellSize(Cell cell, float width, float height) {
		boolean result = false;
		float mapM = getScaleM();
		// Compares exactly against 1, so any other scale, even one close to 1, resizes the cell to
		// the truncated scaled size (100 at 1.5 becomes 150). The return value tells whether a
		// change was made.
		if (Float.compare(mapM, 1.0F) != 0) {
			cell.width((int) (width * mapM));
			cell.height((int) (height * mapM));
			result = true;
		}
		return result;
	}

	public boolean modifyImageSize(Image image) {
		boolean result = false;
		float mapM = getScaleM();
		if (Float.compare(mapM, 1.0F) != 0) {
			// Scales the image through its scale fields rather than its size, under the same check
			// as modifyCellSize.
			image.scaleX = mapM;
			image.scaleY = mapM;
			result = true;
		}
		return result;
	}

	public void dispose() {
		// Drops the parsed document, so loadFromXML must run again before any further lookup.
		root = null;
		if (textures != null) {
			textures.clear();
			textures = null;
		}
	}

	/**
	 * Inner rather than static because getTitle uses the outer getTitleTagByLocale; it reads
	 * attributes of a single texture element.
	 */
	public class TextureRegionDescription {

		private final XmlReader.Element root;

		public TextureRegionDescription(XmlReader.Element root) {
			this.root = root;
		}

		public String getTexturePath() {
			return root.get("texturePath");
		}

		public int getRx() {
			return root.getInt("rx");
		}

		public int getRy() {
			return root.getInt("ry");
		}

		public int getRw() {
			return root.getInt("rw");
		}

		public int getRh() {
			return root.getInt("rh");
		}


		public String getTitle() {
			String nameTitle = getTitleTagByLocale(GameUtils.getCurLocale());
			// Returns null when the element has no title for the current locale; otherwise each
			// #10 marker becomes a line break, so titles can span lines.
			String result = root.get(nameTitle, null);
			if (result != null) {
				result = result.replace("#10", "\n");
			}
			return result;
		}

		/**
		 * Method to get scaleFactor of the texture
		 *
		 * @return scaleFactor, 1 if not set
		 */
		public float getScaleFactor() {

			return root.getFloat("scaleFactor", 1.0f);

		}

		public float getLeftPad() {
			// Each pad getter returns -100 when its attribute is absent, unlike getFloat below,
			// which falls back to 0.
			return root.getFloat("left_pad", -100.0F);
		}

		public float getRightPad() {
			return root.getFloat("right_pad", -100.0F);
		}

		public float getTopPad() {
			return root.getFloat("top_pad", -100.0F);
		}


		public float getBottomPad() {
			return root.getFloat("bottom_pad", -100.0F);
		}

		public float getFloat(String string) {
			return root.getFloat(string, 0);
		}
	}

	public OverlayActors getImageWithText(String key, BPQGameLoader gameLoader, BitmapFont font, Color fontColor,
					int bottomPad, int rightPad) {
		// Cuts the named region and passes it to a new OverlayActors together with its localized
		// title, which may be null, and the given font settings.
		TextureRegionDescription textureRegionDescription = getTextureRegionDescription(key);
		String texturePath = textureRegionDescription.getTexturePath();
		Texture texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegion =
						new TextureRegion(texture, textureRegionDescription.getRx(),
								textureRegionDescription.getRy(), textureRegionDescription.getRw(),
								textureRegionDescription.getRh());
		String title = textureRegionDescription.getTitle();
		OverlayActors overlayActors = new OverlayActors(key, textureRegion, title, font, fontColor, bottomPad, rightPad);
		return overlayActors;
	}

	public ScrollButton getScrollButton(String keyForUp, String keyForPressed, String keyForInactive,
					BPQGameLoader gameLoader) {
		// Each of the three states is looked up separately and may lie in a different texture; all
		// three keys must name texture elements.
		TextureRegionDescription textureRegionDescriptionForUp = getTextureRegionDescription(keyForUp);
		String texturePath = textureRegionDescriptionForUp.getTexturePath();
		Texture texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegionUp =
						new TextureRegion(texture, textureRegionDescriptionForUp.getRx(),
								textureRegionDescriptionForUp.getRy(), textureRegionDescriptionForUp.getRw(),
								textureRegionDescriptionForUp.getRh());

		TextureRegionDescription textureRegionDescriptionForPressed = getTextureRegionDescription(keyForPressed);
		texturePath = textureRegionDescriptionForPressed.getTexturePath();
		texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegionPressed =
						new TextureRegion(texture, textureRegionDescriptionForPressed.getRx(),
								textureRegionDescriptionForPressed.getRy(),
								textureRegionDescriptionForPressed.getRw(), textureRegionDescriptionForPressed.getRh());

		TextureRegionDescription textureRegionDescriptionForInactive = getTextureRegionDescription(keyForInactive);
		texturePath = textureRegionDescriptionForInactive.getTexturePath();
		texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegionInactive =
						new TextureRegion(texture, textureRegionDescriptionForInactive.getRx(),
								textureRegionDescriptionForInactive.getRy(),
								textureRegionDescriptionForInactive.getRw(), textureRegionDescriptionForInactive.getRh());
		// The up-state key also serves as the button's key.
		return new ScrollButton(keyForUp, textureRegionUp, textureRegionPressed, textureRegionInactive, getScaleM());
	}

	public ImageButton getImageButton(String keyForUp, String keyForPressed, BPQGameLoader gameLoader) {
		TextureRegionDescription textureRegionDescriptionForUp = getTextureRegionDescription(keyForUp);
		String texturePath = textureRegionDescriptionForUp.getTexturePath();
		Texture texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegionUp =
						new TextureRegion(texture, textureRegionDescriptionForUp.getRx(),
								textureRegionDescriptionForUp.getRy(), textureRegionDescriptionForUp.getRw(),
								textureRegionDescriptionForUp.getRh());

		TextureRegionDescription textureRegionDescriptionForPressed = getTextureRegionDescription(keyForPressed);
		texturePath = textureRegionDescriptionForPressed.getTexturePath();
		texture = gameLoader.getTexture2(texturePath);
		TextureRegion textureRegionPressed =
						new TextureRegion(texture, textureRegionDescriptionForPressed.getRx(),
								textureRegionDescriptionForPressed.getRy(),
								textureRegionDescriptionForPressed.getRw(), textureRegionDescriptionForPressed.getRh());

		ImageButton ib = new ImageButton(textureRegionUp, textureRegionPressed);
		// The image cell is resized from the button's own width and height times scaleM, truncated
		// to int, and only when scaleM is not exactly 1.
		if (Float.compare(getScaleM(), 1.0F) != 0) {
			ib.getImageCell().width((int) (ib.width * getScaleM()));
			ib.getImageCell().height((int) (ib.height * getScaleM()));
		}
		return ib;
	}
}
