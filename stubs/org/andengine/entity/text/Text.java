// Stand-in for AndEngine's Text (GLES2 branch), served by no registry: a shape whose size is its
// text measured with the font. Nothing draws.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		// AndEngine throws once text outgrows the first text's length; not here.
		this.mText = pText;
		this.mWidth = this.mFont.measureText(pText);
	}
}
