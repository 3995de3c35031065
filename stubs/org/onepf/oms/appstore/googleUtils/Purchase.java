// Stand-in for OpenIAB (org.onepf.oms), which no registry serves; not the real library. It answers unpaid.
package org.onepf.oms.appstore.googleUtils;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
