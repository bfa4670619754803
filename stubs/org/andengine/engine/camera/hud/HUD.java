/*
 * Stand-in for AndEngine's HUD: a camera scene laid over the shown scene in screen coordinates.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene
{
}
