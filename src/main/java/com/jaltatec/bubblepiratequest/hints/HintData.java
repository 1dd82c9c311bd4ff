/*
 * Mutable bean for one hint: id, type, order, linked invId, a texture path with rx/ry/rw/rh
 * values, and one description per language code, each filled through its setter. getHintText picks
 * the description that matches the locale currently set in GameUtils and falls back to desc_en.
 */
package com.jaltatec.bubblepiratequest.hints;

import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class HintData {
	/**
	 * Int codes for hint kinds; nothing in this class ties them to the type field or checks its
	 * value.
	 */
	public static final int GAME_HINT = 0;
	public static final int AMULET_HINT = 1;
	public static final int SCROLL_HINT = 2;
	
	private int id;
	private int type;
	private int invId;
	private String desc_ru;
	private String desc_en;
	private String desc_ge;
	private String desc_fr;
	private String desc_it;
	private String desc_po;
	private String desc_sp;
	private int rx;
	private int ry;
	private int rw;
	private int rh;
	private String texPath;
	private int order;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	public int getInvId() {
		return invId;
	}
	public void setInvId(int invId) {
		this.invId = invId;
	}
	
	public String getDesc_ru() {
		return desc_ru;
	}
	public void setDesc_ru(String desc_ru) {
		this.desc_ru = desc_ru;
	}
	
	public String getDesc_en() {
		return desc_en;
	}
	public void setDesc_en(String desc_en) {
		this.desc_en = desc_en;
	}
	
	public String getDesc_ge() {
		return desc_ge;
	}
	public void setDesc_ge(String desc_ge) {
		this.desc_ge = desc_ge;
	}
	
	public String getDesc_fr() {
		return desc_fr;
	}
	public void setDesc_fr(String desc_fr) {
		this.desc_fr = desc_fr;
	}
	
	public String getDesc_it() {
		return desc_it;
	}
	public void setDesc_it(String desc_it) {
		this.desc_it = desc_it;
	}
	
	public String getDesc_po() {
		return desc_po;
	}
	public void setDesc_po(String desc_po) {
		this.desc_po = desc_po;
	}
	
	public String getDesc_sp() {
		return desc_sp;
	}
	public void setDesc_sp(String desc_sp) {
		this.desc_sp = desc_sp;
	}
	
	public String getTexPath() {
		return texPath;
	}
	public void setTexPath(String texPath) {
		this.texPath = texPath;
	}
	
	public int getRx() {
		return rx;
	}
	public void setRx(int rx) {
		this.rx = rx;
	}
	
	public int getRy() {
		return ry;
	}
	public void setRy(int ry) {
		this.ry = ry;
	}
	
	public int getRw() {
		return rw;
	}
	public void setRw(int rw) {
		this.rw = rw;
	}
	
	public int getRh() {
		return rh;
	}
	public void setRh(int rh) {
		this.rh = rh;
	}

	/**
	 * Reads the code from GameUtils.getCurLocale() and tests it against "ru", "ge", "fr", "it",
	 * "po" and "sp" in that order, returning the first matching description. Any other code, such
	 * as "en" or "de", gives desc_en. For example, a current code of "it" fails the first three
	 * tests and returns desc_it. The result is null when the chosen field's setter was never
	 * called.
	 */
	public String getHintText(String localeCode) {
		
		return GameUtils.getCurLocale().getLocaleCode().equals("ru") ?  
				desc_ru
		: GameUtils.getCurLocale().getLocaleCode().equals("ge") ?  
				desc_ge
		: GameUtils.getCurLocale().getLocaleCode().equals("fr") ?  
				desc_fr
		: GameUtils.getCurLocale().getLocaleCode().equals("it") ?  
				desc_it
		: GameUtils.getCurLocale().getLocaleCode().equals("po") ?  
				desc_po
		: GameUtils.getCurLocale().getLocaleCode().equals("sp") ?  
				desc_sp
				: desc_en;
				
	}
}
