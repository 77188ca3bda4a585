// Stand-in for AndEngine's org.andengine.opengl.vbo.DrawType: how often a vertex buffer changes (kept only, no GL).
package org.andengine.opengl.vbo;

public enum DrawType {
    STATIC,
    DYNAMIC,
    STREAM
}
