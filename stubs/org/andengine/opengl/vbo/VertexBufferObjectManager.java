/* Stand-in for AndEngine's VertexBufferObjectManager (the engine is on no registry here; no buffers are made). */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
