/*
 * Stand-in for AndEngine's VertexBufferObjectManager: nothing is rendered, so there is nothing for it to manage.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
