/* Stand-in for AndEngine's ScreenOrientation (the engine is on no registry here). */
package org.andengine.engine.options;

/**
 * AndEngine declares several orientations; this stub has only this one.
 */
public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
