/*
 * Stand-in for AndEngine's ClickDetector: LevelCreator only declares a field of this type.
 */
package org.andengine.input.touch.detector;

public class ClickDetector
{
}
