// Stand-in for AndEngine's org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject: a tiled sprite's own
// vertex buffer. No GL buffers exist here, so it has nothing to hold.
package org.andengine.entity.sprite.vbo;

public interface ITiledSpriteVertexBufferObject {
}
