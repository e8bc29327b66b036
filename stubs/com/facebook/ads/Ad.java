// Stand-in for Audience Network's Ad (ad service, not rebuilt).
package com.facebook.ads;

public interface Ad {
}
