package com.facebook.ads;

/** Stand-in for Facebook's banner view (an ad service): only a field's type, never created. */
public class AdView {
}
