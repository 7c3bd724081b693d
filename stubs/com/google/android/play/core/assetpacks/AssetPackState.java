package com.google.android.play.core.assetpacks;

/** Stand-in for Play Core's com.google.android.play.core.assetpacks.AssetPackState (asset packs, not served). */
public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();

    public abstract int updateAvailability();
}
