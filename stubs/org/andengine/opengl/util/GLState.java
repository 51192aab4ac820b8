/* Stand-in for AndEngine's GLState (the engine is on no registry here; there is no GL context). */
package org.andengine.opengl.util;

public class GLState {
}
