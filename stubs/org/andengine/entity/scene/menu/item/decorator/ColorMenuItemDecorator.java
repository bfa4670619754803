/*
 * Stand-in for AndEngine's ColorMenuItemDecorator: wraps a menu item (attached as its child) and
 * takes its size and ID; the selected and unselected colours are kept (nothing is drawn).
 */
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.color.Color;

public class ColorMenuItemDecorator extends RectangularShape implements IMenuItem
{
	private final IMenuItem mMenuItem;
	private final Color mSelectedColor;
	private final Color mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor, final Color pUnselectedColor)
	{
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = pSelectedColor;
		this.mUnselectedColor = pUnselectedColor;
		this.attachChild((Entity) pMenuItem);
	}

	@Override
	public int getID()
	{
		return this.mMenuItem.getID();
	}
}
