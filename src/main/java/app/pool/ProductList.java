package app.pool;

/** The one-time ("inapp") products whose purchases are verified. */
public final class ProductList {
    private ProductList() {
    }

    public static final class ProductEntry {
        public final String productId;

        public ProductEntry(String productId) {
            this.productId = productId;
        }
    }
}
