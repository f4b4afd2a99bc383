// Stand-in for the old AdMob SDK's AdRequest, served by no registry: a request for one ad.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
