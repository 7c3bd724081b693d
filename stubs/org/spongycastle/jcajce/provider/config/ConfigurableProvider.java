// Stand-in for org.spongycastle.jcajce.provider.config.ConfigurableProvider (spongycastle prov,
// not served: only spongycastle core is). Only the members the app's callers use.
package org.spongycastle.jcajce.provider.config;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface ConfigurableProvider {
    void addAlgorithm(String key, String value);

    void addAlgorithm(String type, ASN1ObjectIdentifier oid, String className);
}
