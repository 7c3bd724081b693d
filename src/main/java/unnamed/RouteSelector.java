/*
 * Chooses the proxies for connecting to an HTTP address and tracks routes that failed. The
 * constructor fixes the proxy list once: the address's own proxy if it has one, otherwise what its
 * ProxySelector returns, falling back to a direct connection. connectFailed passes failures to the
 * ProxySelector and the RouteDatabase, and hasNext reports whether proxies or postponed failed
 * routes remain to try.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

public final class RouteSelector {
    public final Address address;

    public final RouteDatabase routeDatabase;

    public final Call call;

    public final EventListener eventListener;

    public List<Proxy> proxies;

    /**
     * Index into proxies of the next one to try; hasNextProxy compares it with the list size.
     */
    public int nextProxyIndex;

    public List<InetSocketAddress> inetSocketAddresses;

    /**
     * Routes kept aside to be tried last, after the fresh ones; hasNext still reports true while
     * any remain.
     */
    public final List<Route> failedRoutes = new ArrayList<>();

    public RouteSelector(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
        this.proxies = Collections.emptyList();
        this.inetSocketAddresses = Collections.emptyList();
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        HttpUrl url = address.url();
        Proxy proxy = address.proxy();
        if (proxy != null) {
            this.proxies = Collections.singletonList(proxy);
        } else {
            // A null or empty selection falls back to a single NO_PROXY entry, so the list always
            // has at least one element.
            List<Proxy> selected = address.proxySelector().select(url.uri());
            List<Proxy> resolved;
            if (selected != null && !selected.isEmpty()) {
                resolved = Util.immutableList(selected);
            } else {
                resolved = Util.immutableList(new Proxy[]{Proxy.NO_PROXY});
            }

            this.proxies = resolved;
        }

        this.nextProxyIndex = 0;
    }

    public void connectFailed(Route brokenRoute, IOException failure) {
        // Direct routes are not reported to the ProxySelector, which only deals in proxy
        // addresses.
        if (brokenRoute.proxy().type() != Proxy.Type.DIRECT) {
            Address address = this.address;
            ProxySelector proxySelector = address.proxySelector();
            if (proxySelector != null) {
                proxySelector.connectFailed(address.url().uri(), brokenRoute.proxy().address(), failure);
            }
        }

        RouteDatabase database = this.routeDatabase;
        // The route database is shared, so marking the route failed is done under its lock.
        synchronized(database) {
            database.failed(brokenRoute);
        }
    }

    public boolean hasNext() {
        return this.hasNextProxy() || !this.failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    /**
     * Routes for one proxy, consumed in order through nextRouteIndex.
     */
    public static final class RouteSelection {
        public final List<Route> routes;

        public int nextRouteIndex = 0;

        public RouteSelection(List<Route> routes) {
            super();
            this.routes = routes;
        }

        public boolean hasNextRoute() {
            return this.nextRouteIndex < this.routes.size();
        }
    }
}
