// Stand-in for AndEngine's ClickDetector (GLES2 branch), served by no registry: the game only names
// the type of a field it never sets.
package org.andengine.input.touch.detector;

public class ClickDetector {
}
