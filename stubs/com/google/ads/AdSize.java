// Stand-in for the old AdMob SDK's AdSize, served by no registry.
package com.google.ads;

public enum AdSize {
	BANNER
}
