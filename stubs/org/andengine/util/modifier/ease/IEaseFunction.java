/*
 * Stand-in for AndEngine's IEaseFunction: names an easing; the modifiers using it stay inert.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction
{
}
