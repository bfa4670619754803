/*
 * Stand-in for AndEngine's FontManager: nothing is rendered, so there is nothing for it to manage.
 */
package org.andengine.opengl.font;

public class FontManager
{
}
