package com.google.android.play.core.assetpacks;

/** Stand-in for Play Core asset packs' internal (obfuscated) exception com.google.android.play.core.assetpacks.bv (not served). */
public class bv extends RuntimeException {
}
