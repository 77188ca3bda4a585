// Stand-in for AndEngine's org.andengine.opengl.shader.ShaderProgram: a GL shader. Nothing is drawn here, so it only
// exists as the type that sprite constructors take.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
