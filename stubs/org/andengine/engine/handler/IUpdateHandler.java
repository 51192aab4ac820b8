/* Stand-in for AndEngine's IUpdateHandler (the engine is on no registry here): called once a frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
