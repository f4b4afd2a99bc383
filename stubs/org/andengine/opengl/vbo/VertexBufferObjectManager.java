// Stand-in for AndEngine's VertexBufferObjectManager (GLES2 branch), served by no registry: it holds
// GPU buffers, and nothing draws here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
