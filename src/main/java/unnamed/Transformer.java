package unnamed;

/**
 * Turns an upstream source into a downstream flow of a possibly different element type.
 */
public interface Transformer<Upstream, Downstream> {
    Flow<Downstream> apply(Source<Upstream> upstream);
}
