/*
 * Stand-in for AndEngine's TextureManager: nothing is rendered, so there is nothing for it to manage.
 */
package org.andengine.opengl.texture;

public class TextureManager
{
}
