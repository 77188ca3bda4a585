// Stand-in for AndEngine's org.andengine.opengl.vbo.VertexBufferObjectManager: GL vertex buffers are not made here,
// so entities only carry this manager along.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
