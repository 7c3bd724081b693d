/*
 * Builds an AssetPackExtractor on demand from eight injected providers. Each get() call asks seven
 * of them for their dependency in constructor order and passes the results to a new extractor, so
 * every call yields a fresh instance. The Config provider is the exception: it is wrapped, not
 * resolved.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class AggregateProviderFactory implements Provider2 {
    public final Provider2<SessionStore> firstProvider;
    public final Provider2<Config> secondProvider;
    public final Provider2<ComponentImpl> thirdProvider;
    public final Provider2<SplitFileManager> fourthProvider;
    public final Provider2<PackValidator> fifthProvider;
    public final Provider2<AssetLocationService> sixthProvider;
    public final Provider2<AssetExtractionService> seventhProvider;
    public final Provider2<TimeService> eighthProvider;

    public AggregateProviderFactory(
            Provider2<SessionStore> firstProvider,
            Provider2<Config> secondProvider,
            Provider2<ComponentImpl> thirdProvider,
            Provider2<SplitFileManager> fourthProvider,
            Provider2<PackValidator> fifthProvider,
            Provider2<AssetLocationService> sixthProvider,
            Provider2<AssetExtractionService> seventhProvider,
            Provider2<TimeService> eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    /**
     * Returns Object through the raw Provider2 type, so callers must cast the result to
     * AssetPackExtractor.
     */
    @Override
    public final Object get() {
        SessionStore executor = this.firstProvider.get();
        // The Config provider is not called here. DoubleCheck.lazy wraps it so the extractor
        // resolves the config at most once, on first use, and each get() call makes its own Lazy.
        Lazy lazyConfig = DoubleCheck.lazy(this.secondProvider);
        ComponentImpl state = this.thirdProvider.get();
        SplitFileManager splitFileManager = this.fourthProvider.get();
        PackValidator packValidator = this.fifthProvider.get();
        AssetLocationService assetLocationService = this.sixthProvider.get();
        AssetExtractionService assetExtractionService = this.seventhProvider.get();
        TimeService timeService = this.eighthProvider.get();
        return new AssetPackExtractor(executor, lazyConfig, state, splitFileManager, packValidator, assetLocationService, assetExtractionService, timeService);
    }
}
