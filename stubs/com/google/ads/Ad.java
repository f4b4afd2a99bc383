// Stand-in for the old AdMob SDK's Ad, served by no registry: something that shows ads.
package com.google.ads;

public interface Ad {
}
