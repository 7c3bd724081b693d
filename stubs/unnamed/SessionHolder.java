package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/** Stand-in for Play Core asset packs (com.google.android.play.core.assetpacks, not served): the asset-packs AssetPackService client. */
public class SessionHolder {
    public static CallbackTag logger;
    public static CallbackTag LOGGER;
    public Binding connection;
    public String packageName;
    public String name;
    public String clientName;

    public SessionHolder(Context context, ExecutorValue executor) {
    }

    public static Bundle createChunkArgs(int sessionId, String packName, String fileName, int chunkNumber) {
        return new Bundle();
    }

    public static Bundle createOptions() {
        return new Bundle();
    }

    public static Bundle options() {
        return new Bundle();
    }

    public static Bundle convertPacks(Map packs) {
        return new Bundle();
    }

    public void notifyModuleCompleted(int sessionId, String moduleName, int retriesLeft) {
    }

    /** The connection to the remote service. */
    public static class Binding {
        public AssetModuleService service;
        public AssetModuleService remote;

        public void disconnect() {
        }
    }
}
