package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteSelector {
    public final HttpAddress address;

    public final FailedRouteStore routeDatabase;

    public final HttpCall call;

    public final CallEventListener eventListener;

    public List<Proxy> proxies;

    public int nextProxyIndex;

    public List<InetSocketAddress> inetSocketAddresses;

    public final List<RouteInfo> failedRoutes = new ArrayList<>();

    public RouteSelector(HttpAddress address, FailedRouteStore routeDatabase, HttpCall call, CallEventListener eventListener) {
        this.proxies = Collections.emptyList();
        this.inetSocketAddresses = Collections.emptyList();
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        HttpUrlInfo url = address.url;
        Proxy proxy = address.proxy;
        if (proxy != null) {
            this.proxies = Collections.singletonList(proxy);
        } else {
            List<Proxy> selected = address.proxySelector.select(url.uri());
            List<Proxy> resolved;
            if (selected != null && !selected.isEmpty()) {
                resolved = CollectionUtil.immutableList(selected);
            } else {
                resolved = CollectionUtil.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            }

            this.proxies = resolved;
        }

        this.nextProxyIndex = 0;
    }

    public void connectFailed(RouteInfo brokenRoute, IOException failure) {
        if (brokenRoute.proxy.type() != Proxy.Type.DIRECT) {
            HttpAddress address = this.address;
            ProxySelector proxySelector = address.proxySelector;
            if (proxySelector != null) {
                proxySelector.connectFailed(address.url.uri(), brokenRoute.proxy.address(), failure);
            }
        }

        FailedRouteStore database = this.routeDatabase;
        synchronized(database) {
            database.failedRoutes.add(brokenRoute);
        }
    }

    public boolean hasNext() {
        return this.hasNextProxy() || !this.failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    public static final class RouteSelection {
        public final List<RouteInfo> routes;

        public int nextRouteIndex = 0;

        public RouteSelection(List<RouteInfo> routes) {
            super();
            this.routes = routes;
        }

        public boolean hasNextRoute() {
            return this.nextRouteIndex < this.routes.size();
        }
    }
}
