/*
 * Accessor pair for one TagIOContainer-typed value: getContainer reads it and setContainer
 * replaces it.
 */
package unnamed;

import de.quavarix.api.TagIOContainer;

public interface ContainerHolder<IOContainer extends TagIOContainer> {

    IOContainer getContainer();

    void setContainer(IOContainer content);
}
