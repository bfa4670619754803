/*
 * Stand-in for AndEngine's MenuScene: a camera scene of menu items that its animator lays out. A
 * touch on an item is taken by the menu; when it ends (the click) the listener gets the item.
 */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene
{
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private AlphaMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera)
	{
		super(pCamera);
	}

	public void setMenuAnimator(final AlphaMenuAnimator pMenuAnimator)
	{
		this.mMenuAnimator = pMenuAnimator;
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener)
	{
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void addMenuItem(final IMenuItem pMenuItem)
	{
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void clearMenuItems()
	{
		for (final IMenuItem menuItem : this.mMenuItems)
		{
			this.detachChild((Entity) menuItem);
		}
		this.mMenuItems.clear();
		this.clearTouchAreas();
	}

	public void buildAnimations()
	{
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	@Override
	protected boolean onAreaTouched(final IAreaShape pTouchArea, final TouchEvent pSceneTouchEvent)
	{
		// The selected and unselected calls that AndEngine's MenuScene makes on the item for down,
		// move and up are skipped here; as there, only a release reaches the listener.
		if (pSceneTouchEvent.isActionUp() && this.mOnMenuItemClickListener != null)
		{
			return this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pSceneTouchEvent.getX() - pTouchArea.getX(), pSceneTouchEvent.getY() - pTouchArea.getY());
		}
		return true;
	}

	public interface IOnMenuItemClickListener
	{
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
