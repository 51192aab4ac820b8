/* Stand-in for AndEngine's FillResolutionPolicy (the engine is on no registry here): the camera is stretched
 * over the whole surface, which is how Engine maps touches. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's policy sizes the render view.
 */
public class FillResolutionPolicy {
}
