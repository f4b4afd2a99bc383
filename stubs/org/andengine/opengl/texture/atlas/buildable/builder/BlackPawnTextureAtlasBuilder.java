// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (GLES2 branch), served by no registry: it
// packs images into a GPU texture, and nothing draws here.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
