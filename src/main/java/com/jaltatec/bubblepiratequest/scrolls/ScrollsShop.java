/*
 * Runs a paged shop of scroll items that shows three entries at a time in fixed cell rectangles,
 * paged by two arrow buttons that read and move scrollPointer. createScrolls must run after
 * construction. It loads the item list from the database adapter, turns matching entries into
 * ScrollItemClosed, ScrollItemOpened or ScrollItemPurchased objects depending on purchase state
 * and the player's star total, and shows the first page. purchaseScroll checks the purchase limit
 * and coin balance, records the sale through the adapter and swaps the bought entry in place.
 * Tooltips use a SpriteBatch the shop creates on first need and disposes in dispose.
 */
package com.jaltatec.bubblepiratequest.scrolls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.interfaces.IBoostsPurchaseListener;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrollsShop 
{
	public static final int SCROLL_PURCHASED=1;
	public static final int SCROLL_NOT_PURCHASED=0;
	/**
	 * Number of visible cells. The pointer range, showItems and updateItems all work on three
	 * consecutive items starting at scrollPointer.
	 */
	private static final int SHOP_CELLS_CNT=3;
	private int scrollsCnt=0;
	/**
	 * Index of the item shown in the first cell. The move methods keep it between 0 and scrollsCnt
	 * - 3.
	 */
	private int scrollPointer=0;
	private ArrayList<ScrollItem> scrolls;
	private IBoostsPurchaseListener boostsPurchaseListener;
	private Stage stage;
	private ScrollsNavigationButton arrowDown;
	private ScrollsNavigationButton arrowUp;
	private ArrayList<Rectangle> cells;
	private IDbAdapter dbAdapter;
	private Texture slotTex;
	private Texture icTex;
	private Texture shineTex;
	private Texture tipTex;
	private int shineRgnW;
	private int shineRgnH;
	private int slotRgnW;
	private int slotRgnH;
	float scaleCoef;
	private BitmapFont numFont;
	private BitmapFont tipFont;
	private SpriteBatch batch;
	
	
	public ScrollsShop(IBoostsPurchaseListener boostsPurchaseListener, Stage stage, float arrowsScaleCoef, Texture arrowDownTex, int arrowDownRgnW, int arrowDownRgnH, int arrowDownPosX, int arrowDownPosY, Texture arrowUpTex, int arrowUpRgnW, int arrowUpRgnH, int arrowUpPosX, int arrowUpPosY, Rectangle cell1Bounds, Rectangle cell2Bounds, Rectangle cell3Bounds)
	{
		this.boostsPurchaseListener=boostsPurchaseListener;
		this.stage=stage;
		this.arrowDown=new ScrollsNavigationButton(boostsPurchaseListener, stage, this, ScrollsNavigationButton.navigationType.SCROLL_DOWN, arrowDownTex, arrowDownRgnW, arrowDownRgnH, arrowDownPosX, arrowDownPosY, arrowsScaleCoef);
		this.arrowUp=new ScrollsNavigationButton(boostsPurchaseListener, stage, this, ScrollsNavigationButton.navigationType.SCROLL_UP, arrowUpTex, arrowUpRgnW, arrowUpRgnH, arrowUpPosX, arrowUpPosY, arrowsScaleCoef);
		this.createCells(cell1Bounds, cell2Bounds, cell3Bounds);
	}
	private void createCells(Rectangle cell1Bounds, Rectangle cell2Bounds, Rectangle cell3Bounds)
	{
		this.cells=new ArrayList<Rectangle>();
			this.cells.add(cell1Bounds);
			this.cells.add(cell2Bounds);
			this.cells.add(cell3Bounds);
	}
	public void createScrolls(IDbAdapter dbAdapter, Texture lockTex, int lockRgnW, int lockRgnH, Texture slotTex, int slotRgnW, int slotRgnH, Texture icTex, Texture icDisTex, Texture shineTex, int shineRgnW, int shineRgnH, Texture priceTex, int priceRgnW, int priceRgnH, Texture buyTex, int buyRgnW, int buyRgnH, float scaleCoef, BitmapFont numFont, String buyText, BitmapFont buyTextFont, Texture tipTex, BitmapFont tipFont)
	{
		this.dbAdapter=dbAdapter;
		this.slotTex=slotTex;
		this.icTex=icTex;
		this.tipTex=tipTex;
		this.shineTex=shineTex;
		this.shineRgnW=shineRgnW;
		this.shineRgnH=shineRgnH;
		this.slotRgnW=slotRgnW;
		this.slotRgnH=slotRgnH;
		this.scaleCoef=scaleCoef; 
		this.numFont=numFont;
		this.tipFont=tipFont;
		this.scrolls=dbAdapter.getScrollsData();
		// With no data the list stays null and nothing is shown. The other methods that read
		// scrolls check for null first.
		if (this.scrolls==null) {return;}
		else
		{
			int pieces=dbAdapter.getTotalStars();
			for (int i=0; i<this.scrolls.size(); ++i)
			{
				InventoryUtils.ScrollTypes scrollType=InventoryUtils.ScrollTypes.getScrollTypeByOrderNum(this.scrolls.get(i).getId());
				// An entry is shown locked when it is unbought, none are held, and it needs more
				// stars than the player has. For example, unlockStars 30 with 25 stars gives a
				// locked item, while 30 stars gives a buyable one. Entries matching none of the
				// three tests keep the object the adapter returned.
				if (this.scrolls.get(i).getStat()==0&&this.scrolls.get(i).getCnt()==0&&this.scrolls.get(i).getUnlockStars()>pieces)
				{
					ScrollItemClosed tmpScroll=new ScrollItemClosed();
					tmpScroll.create(i, this.scrolls.get(i), scrollType);
					tmpScroll.fill(boostsPurchaseListener, lockTex, lockRgnW, lockRgnH, scaleCoef, tipTex, tipFont);
					this.scrolls.set(i, tmpScroll);
				}
				else if (this.scrolls.get(i).getStat()==0&&this.scrolls.get(i).getCnt()==0&&this.scrolls.get(i).getUnlockStars()<=pieces)
				{
					ScrollItemOpened tmpScroll=new ScrollItemOpened();
					tmpScroll.create(i, this.scrolls.get(i), scrollType);
					tmpScroll.fill(boostsPurchaseListener, this, slotTex, slotRgnW, slotRgnH, icDisTex, (int)scrollType.getScrollBounds().x, (int)scrollType.getScrollBounds().y, (int)scrollType.getScrollBounds().width, (int)scrollType.getScrollBounds().height, shineTex, shineRgnW, shineRgnH, priceTex, priceRgnW, priceRgnH, buyTex, buyRgnW, buyRgnH, scaleCoef, numFont, buyText, buyTextFont, tipTex, tipFont);
					this.scrolls.set(i, tmpScroll);
				}
				else if (this.scrolls.get(i).getStat()==ScrollsShop.SCROLL_PURCHASED&&this.scrolls.get(i).getCnt()>0)
				{
					ScrollItemPurchased tmpScroll=new ScrollItemPurchased();
					tmpScroll.create(i, this.scrolls.get(i), scrollType);
					tmpScroll.fill(boostsPurchaseListener, slotTex, slotRgnW, slotRgnH, icTex, (int)scrollType.getScrollBounds().x, (int)scrollType.getScrollBounds().y, (int)scrollType.getScrollBounds().width, (int)scrollType.getScrollBounds().height, shineTex, shineRgnW, shineRgnH, scaleCoef, numFont, tipTex, tipFont);
					this.scrolls.set(i, tmpScroll);
				}
			}
			this.scrollsCnt=this.scrolls.size();
			// Start one step down so that moving up lands on the first item and shows it
			this.scrollPointer=1;
			this.moveItemsUp();
		}
	}
	public void moveItemsUp()
	{
		this.scrollPointer--;
		// Clamping leaves the page as it was, so showItems runs only when the pointer really
		// moved.
		if (this.scrollPointer<0) {this.scrollPointer=0;}
		else 
		{
			this.showItems();
		}
	}
	public void moveItemsDown()
	{
		this.scrollPointer++;
		// The upper bound is scrollsCnt - 3. With 5 items the pointer stops at 2, showing items 2,
		// 3 and 4, and a further press sets it back to 2 without redrawing.
		if (this.scrollPointer>scrollsCnt-ScrollsShop.SHOP_CELLS_CNT) {this.scrollPointer=scrollsCnt-ScrollsShop.SHOP_CELLS_CNT;}
		else 
		{
			this.showItems();
		}	
	}
	public void updateItems(float deltaTime)
	{
		if (this.scrolls!=null)
		{
			// Only the three visible items are advanced each frame. Hidden ones are not updated
			// until they are paged in.
			this.scrolls.get(scrollPointer).update(deltaTime);
			this.scrolls.get(scrollPointer+1).update(deltaTime);
			this.scrolls.get(scrollPointer+2).update(deltaTime);
		}
	}
	private void showItems()
	{
		if (this.scrolls!=null)
		{
			// Every item is hidden first, so an item that sat in another cell on the previous page
			// is not left on the stage.
			this.hideItems();
				this.scrolls.get(scrollPointer).show(stage, this.cells.get(0));
				this.scrolls.get(scrollPointer+1).show(stage, this.cells.get(1));
				this.scrolls.get(scrollPointer+2).show(stage, this.cells.get(2));
		}
	}
	private void hideItems()
	{
		if (this.scrolls!=null)
		{
			for (int i=0; i<scrolls.size(); ++i)
			{
				this.scrolls.get(i).hide(stage);
			}
		}
	}
	public void showTooltip()
	{
		if (this.scrolls!=null)
		{
			for (int i=0; i<this.scrolls.size(); ++i)
			{
				if (this.scrolls.get(i).isNeedShowTooltip()) 
				{
					// The batch is created on the first tooltip and kept for reuse until dispose.
					// Each tooltip gets its own begin/end pair.
					if (batch==null) {this.batch=new SpriteBatch();}
					this.batch.begin();
					this.scrolls.get(i).presentTooltip(batch, this.tipFont); 
					this.batch.end();
				}
			}
		}
	}
	public void hideTooltip()
	{
		if (this.scrolls!=null)
		{
			// Clears every tooltip that is currently flagged as showing.
			for (int i=0; i<this.scrolls.size(); ++i)
				if (this.scrolls.get(i).isNeedShowTooltip()) 
					{this.scrolls.get(i).hideTooltip();}
		}
	}
	public void purchaseScroll(int ind)
	{
		// A missing list or an out-of-range index is ignored without notifying the listener.
		if (this.scrolls!=null&&ind>=0&&ind<this.scrolls.size())
		{
			int curPurchasedScrollsCnt=getAlreadyPurchasedScrollsCnt();
			int maxPurchasedScrollsCnt=dbAdapter.getBoostsPurchaseLimit();
			// The limit counts owned scroll types, not copies. With a limit of 2 and two owned, 2
			// + 1 > 2 rejects the purchase before coins are checked.
			if (curPurchasedScrollsCnt+1>maxPurchasedScrollsCnt) 
			{
				boostsPurchaseListener.itemClicked();
				boostsPurchaseListener.boostsPurchasedLimitReached();
				return;
			}
			int curCoins=dbAdapter.getMoney();
			// A shortfall only notifies the listener. No state is changed.
			if (curCoins<this.scrolls.get(ind).getPrice()) 
			{
				System.out.println("Not enough money to buy this scroll");
				boostsPurchaseListener.noMoneyToPurchaseBoost();
			}
			else 
			{
				boostsPurchaseListener.itemBought(this.scrolls.get(ind).getId());
				List<Chest> buyedChests=dbAdapter.getPurchasedChests();
				// An owned scrolls chest grants one extra scroll per purchase
				int cntToSet=3;
				if (buyedChests.contains(Chest.SCROLLS))
					cntToSet=4;
				// The price goes to the adapter negated, together with the count to store, in a
				// single call.
				dbAdapter.purchaseScroll(this.scrolls.get(ind).getId(), -this.scrolls.get(ind).getPrice(), cntToSet);
				ScrollItemPurchased tmpScroll=new ScrollItemPurchased();
				// The replacement is built from the old item's data and type before that item is
				// disposed below.
				tmpScroll.create(ind, this.scrolls.get(ind), this.scrolls.get(ind).getType());
				tmpScroll.setStat(ScrollsShop.SCROLL_PURCHASED);
				tmpScroll.setCnt(cntToSet);
				tmpScroll.fill(boostsPurchaseListener, slotTex, slotRgnW, slotRgnH, icTex, (int)this.scrolls.get(ind).getType().getScrollBounds().x, (int)this.scrolls.get(ind).getType().getScrollBounds().y, (int)this.scrolls.get(ind).getType().getScrollBounds().width, (int)this.scrolls.get(ind).getType().getScrollBounds().height, shineTex, shineRgnW, shineRgnH, scaleCoef, numFont, tipTex, tipFont);
				// All items are hidden before the old item is disposed, so it leaves the stage
				// while still intact. showItems then places the new item in the same cell.
				this.hideItems();
				this.scrolls.get(ind).dispose();
				this.scrolls.set(ind, tmpScroll);
				this.showItems();
			}
		}
	}
	public void dispose()
	{
		if (this.scrolls!=null) 
		{
			for (int i=0; i<scrolls.size(); ++i)
				scrolls.get(i).dispose();
			// Items are disposed one by one before the list is cleared and dropped.
			scrolls.clear();
			scrolls=null;
		}
		if (this.cells!=null) {this.cells.clear(); this.cells=null;}
		if (this.arrowDown!=null) {this.arrowDown.dispose(); this.arrowDown=null;}
		if (this.arrowUp!=null) 	{this.arrowUp.dispose();   this.arrowUp=null;}
		this.stage=null;
		this.slotTex=null;
		this.icTex=null;
		this.shineTex=null;
		this.tipTex=null;
		this.numFont=null;
		this.tipFont=null;
		// The SpriteBatch was created by this class, so it is disposed here. Textures and fonts
		// were passed in and are only dereferenced.
		if (this.batch!=null) {this.batch.dispose(); this.batch=null;}
		this.boostsPurchaseListener=null;
	}
	public int getScrollPointer()
	{
		return this.scrollPointer;
	}
	public int getScrollPointerMinValue()
	{
		return 0;
	}
	public int getScrollPointerMaxValue()
	{
		// This is negative with fewer than three scrolls. The down arrow fades while the pointer
		// equals this value.
		return this.scrollsCnt-ScrollsShop.SHOP_CELLS_CNT;
	}
	public boolean areAvailableScrolls()
	{
		boolean result=false;
		if (this.scrolls==null) {result=false;}
		else
		{
			if (this.scrolls.size()>0)
			{
				int acStars=dbAdapter.getTotalStars();
				for (int i=0; i<this.scrolls.size(); ++i)
				{
					// This test is the exact negation of the locked condition in createScrolls,
					// read against a fresh star total. It returns true as soon as one item is
					// owned, held or unlockable.
					if (this.scrolls.get(i).getStat()!=0||this.scrolls.get(i).getCnt()!=0||this.scrolls.get(i).getUnlockStars()<=acStars) {return true;}
				}
			}
			else {result=false;}
		}
		return result;
	}
	/**
	 * Counts owned scroll types with the same test createScrolls uses for purchased items, one per
	 * item however many copies it holds.
	 */
	private int getAlreadyPurchasedScrollsCnt()
	{
		int cnt=0;
		if (this.scrolls==null||this.scrolls.size()<=0) {}
		else
		{
			for (int i=0; i<this.scrolls.size(); ++i)
				if (this.scrolls.get(i).getStat()==ScrollsShop.SCROLL_PURCHASED&&this.scrolls.get(i).getCnt()>0) cnt++;
		}
		return cnt;
	}
}
