/*
 * Stand-in for AndEngine's TextMenuItem: a text in a font, as wide and high as the font makes it.
 */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextMenuItem extends RectangularShape implements IMenuItem
{
	private final int mID;
	private final String mText;

	public TextMenuItem(final int pID, final Font pFont, final String pText, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(0, 0, pFont.getStringWidth(pText), pFont.getLineHeight());
		this.mID = pID;
		this.mText = pText;
	}

	@Override
	public int getID()
	{
		return this.mID;
	}

	public String getText()
	{
		return this.mText;
	}
}
