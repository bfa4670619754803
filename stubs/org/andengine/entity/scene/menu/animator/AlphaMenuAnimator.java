/*
 * Stand-in for AndEngine's AlphaMenuAnimator: lays the items out one under another, the given
 * spacing apart, centred on the screen. The fade itself stays inert (nothing is drawn).
 */
package org.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.andengine.entity.scene.menu.item.IMenuItem;

public class AlphaMenuAnimator
{
	private final float mMenuItemSpacing;

	public AlphaMenuAnimator(final float pMenuItemSpacing)
	{
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight)
	{
		float height = -this.mMenuItemSpacing;
		for (final IMenuItem menuItem : pMenuItems)
		{
			height += menuItem.getHeight() + this.mMenuItemSpacing;
		}
		float y = (pCameraHeight - height) * 0.5f;
		for (final IMenuItem menuItem : pMenuItems)
		{
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) * 0.5f, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
