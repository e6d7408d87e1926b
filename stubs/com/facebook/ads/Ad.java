/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no network and
 * no real ads, only what this app calls.
 */
package com.facebook.ads;

/**
 * An ad, as the listeners receive it.
 */
public interface Ad {
}
