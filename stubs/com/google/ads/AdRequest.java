// Stand-in for the ad library's ad request (see AdView): it carries nothing.
package com.google.ads;

public class AdRequest {
}
